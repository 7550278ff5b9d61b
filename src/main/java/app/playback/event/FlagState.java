/*
 * Mutable public boolean wrapper with the same shape as FlagHolder, but a separate type.
 */
package app.playback.event;

public class FlagState {
    public boolean flag;

    public FlagState(boolean flag) {
        this.flag = flag;
    }

}
