/*
 * Relays a streaming mode chosen in StreamingModeAdapter to the owning SettingsFragment's
 * onStreamingModeSelected, passing the ChoiceMode through unchanged.
 */
package app.settings.listeners;

import fm.welvilin.audio.radio.podcast.ui.settings.StreamingModeAdapter;

public final class StreamingModeListener implements StreamingModeSelectionCallback {

    private final SettingsFragment owner;

    public StreamingModeListener(SettingsFragment owner) {

        super();
        this.owner = owner;

    }

    @Override
    public final void onModeSelected(StreamingModeAdapter.ChoiceMode mode) {
        owner.onStreamingModeSelected(mode);
    }
}
