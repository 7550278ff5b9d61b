/*
 * Logs a click on a radio episode from the home list through the fragment's ContentEventLogger,
 * tagging it with the content type radio, the episode's radio id and the source list_home.
 */
package app.ui.genre;

import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.data.model.RadioEpisode;
import fm.welvilin.audio.radio.podcast.ui.radio.TopRadioFragment;

import app.tracking.RadioEpisodeCallback;

import kotlin.jvm.internal.Intrinsics;

public final class HomeEpisodeClickListener implements RadioEpisodeCallback {
    public final TopRadioFragment fragment;

    public HomeEpisodeClickListener(TopRadioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRadioEpisodeClicked(RadioEpisode radioEpisode) {
        ContentEventLogger contentEventLogger = fragment.contentEventLogger;
        String radioId = radioEpisode.getRadioId();
        if (radioId != null) {
            contentEventLogger.logCustomClick("radio", radioId, "list_home");
            return;
        }
        // An episode with a null radio id is not logged; it throws a NullPointerException instead.
        Intrinsics.throwNpe();
        throw null;
    }
}
