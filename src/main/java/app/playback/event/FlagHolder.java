/*
 * Mutable holder for one boolean that any code holding a reference may change.
 */
package app.playback.event;

public class FlagHolder {
    public boolean flag;

    public FlagHolder(boolean flag) {
        this.flag = flag;
    }

}
