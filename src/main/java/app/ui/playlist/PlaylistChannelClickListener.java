/*
 * Hands a click on a playlist row to the adapter's onEpisodeClick with the view holder, the row
 * position and the clicked view.
 */
package app.ui.playlist;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.play.playlist.EpisodePlayerListAdapter;

public final class PlaylistChannelClickListener implements View.OnClickListener {
    private final EpisodePlayerListAdapter adapter;

    private final EpisodePlayerListAdapter.ChannelViewHolder holder;

    /**
     * Fixed at construction; if rows move without the listener being rebuilt, the click reports
     * the old index.
     */
    private final int position;

    public PlaylistChannelClickListener(EpisodePlayerListAdapter adapter,
                                        EpisodePlayerListAdapter.ChannelViewHolder holder,
                                        int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }


    @Override
    public final void onClick(View view) {
        adapter.onEpisodeClick(holder, position, view);
    }
}
