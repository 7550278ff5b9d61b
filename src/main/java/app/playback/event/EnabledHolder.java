/*
 * Immutable wrapper around a single boolean set once at construction.
 */
package app.playback.event;

public final class EnabledHolder {
    public final boolean enabled;

    public EnabledHolder(boolean enabledFlags) {
        this.enabled = enabledFlags;
    }
}
