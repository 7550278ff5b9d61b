/*
 * Satisfies the adapter's OnEditChannelCallback by forwarding onEditEpisodes, with the view,
 * episode list and position it receives, to the fragment's onEditEpisodes; despite the class name,
 * that is the only method it implements.
 */
package app.quaberia.episode;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.detail.quaberia.QuaberiaChannelEpisodeAdapter.OnEditChannelCallback;
import fm.welvilin.audio.radio.podcast.ui.detail.quaberia.QuaberiaChannelEpisodeFragment;

import java.util.List;

public final class EpisodeItemLongClickListener implements OnEditChannelCallback {

    private final QuaberiaChannelEpisodeFragment fragment;

    public EpisodeItemLongClickListener(QuaberiaChannelEpisodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEditEpisodes(View view, List<Episode> data, int position) {
        fragment.onEditEpisodes(view, data, position);
    }
}
