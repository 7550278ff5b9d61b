package app.quaberia.episode;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.detail.quaberia.QuaberiaChannelEpisodeFragment;

/**
 * Wrapper to forward channel long click events to the fragment for handling
 */
public final class ChannelLongClickListener implements View.OnLongClickListener {

    private final QuaberiaChannelEpisodeFragment fragment;

    public ChannelLongClickListener(QuaberiaChannelEpisodeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The fragment's return value decides consumption. Returning true stops the platform from also
     * firing a normal click.
     */
    @Override
    public final boolean onLongClick(View view) {
        return fragment.onChannelLongClick(view);
    }
}
