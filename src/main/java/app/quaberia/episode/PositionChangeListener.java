/*
 * Implements FilterPopupWindow's FilterItemClickListener by passing the selected position from
 * onItemSelected to the fragment's onPositionChanged, with no range check here.
 */
package app.quaberia.episode;

import fm.welvilin.audio.radio.podcast.ui.detail.quaberia.QuaberiaChannelEpisodeFragment;

import app.channel.episode.callbacks.FilterPopupWindow.FilterItemClickListener;

public final class PositionChangeListener implements FilterItemClickListener {

    private final QuaberiaChannelEpisodeFragment fragment;

    public PositionChangeListener(QuaberiaChannelEpisodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(int position) {
        fragment.onPositionChanged(position);
    }
}
