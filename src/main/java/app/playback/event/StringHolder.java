/*
 * Mutable holder for a single string, which may be null because nothing checks it.
 */
package app.playback.event;

public class StringHolder {
    public String text;

    public StringHolder(String text) {
        this.text = text;
    }

}
