package player.cast.session.codes;

/**
 * Names the code a Cast session closed with: 0 is a normal end, anything else an error code.
 */
public final class SessionClosedCode {
    private SessionClosedCode() {
    }

    public static String toString(int code) {
        return code == 0 ? "SUCCESS" : "ERROR(" + code + ")";
    }
}
