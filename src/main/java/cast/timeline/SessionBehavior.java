/*
 * Holds a session state paired with an integer code in final fields, giving it value-style
 * equality, hashing and a readable string form.
 */
package cast.timeline;

import fm.welvilin.player.cast.internal.SessionState;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import player.cast.session.codes.SessionClosedCode;

public final class SessionBehavior {
    
    public final SessionState state;
    public final int code;
    
    /**
     * Only state and code are kept; the marker argument is not stored.
     */
    public SessionBehavior(SessionState state, int code, DefaultConstructorMarker marker) {
        this.state = state;
        this.code = code;
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SessionBehavior)) {
            return false;
        }
        SessionBehavior otherSession = (SessionBehavior) other;
        // State is compared null-safely, so two null states count as equal; codes must match
        // exactly.
        return Intrinsics.areEqual(state, otherSession.state)
                && code == otherSession.code;
    }
    
    @Override
    public int hashCode() {
        SessionState state = this.state;
        // A null state contributes 0, so null state with code 3 hashes to 3.
        return ((state != null) ? state.hashCode() : 0) * 31 + code;
    }
    
    @Override
    public String toString() {
        // The code is printed through SessionClosedCode.toString rather than as a raw number.
        return "SessionBehavior(state=" + state + ", code=" + SessionClosedCode.toString(code) + ')';
    }
}
