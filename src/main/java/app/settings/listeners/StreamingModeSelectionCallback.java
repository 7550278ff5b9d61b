/*
 * Single-method callback that receives the ChoiceMode the user picked.
 */
package app.settings.listeners;

import fm.welvilin.audio.radio.podcast.ui.settings.StreamingModeAdapter;

public interface StreamingModeSelectionCallback {
    void onModeSelected(StreamingModeAdapter.ChoiceMode choiceMode);
}
