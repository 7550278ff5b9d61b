/*
 * Relays focus changes on its view to the episode update activity's onFocusChanged, together with
 * the view's new focus state.
 */
package app.upload.episode.listener;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.upload.episode.EpisodeUpdateActivity;

public final class EpisodeFocusListener implements View.OnFocusChangeListener {
    private final EpisodeUpdateActivity activity;

    public EpisodeFocusListener(EpisodeUpdateActivity episodeUpdateActivity) {
        this.activity = episodeUpdateActivity;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        // Per View.OnFocusChangeListener, z is true when the view has just gained focus and false
        // when it lost it.
        this.activity.onFocusChanged(view, z);
    }
}
