package app.quaberia.episode;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.detail.quaberia.QuaberiaChannelEpisodeFragment;

/**
 * Wrapper to forward channel click events to the fragment for handling
 */
public final class ChannelClickListener implements View.OnClickListener {

    /**
     * Held strongly, so this listener keeps the fragment reachable for as long as the view holds
     * it.
     */
    private final QuaberiaChannelEpisodeFragment fragment;

    public ChannelClickListener(QuaberiaChannelEpisodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onChannelClick(view);
    }
}
