/*
 * Reacts to each new download-state snapshot for the channel-episodes activity. It stores the
 * snapshot on the activity and forwards it to the adapter. It rebuilds the visible list only when
 * the download count changed while the filter is exactly 2.
 */
package app.newrelease.episodes;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes;
import fm.welvilin.audio.radio.podcast.ui.personal.release.NewReleaseAdapter;
import fm.welvilin.audio.radio.podcast.ui.personal.release.NewReleaseChannelEpisodesActivity;

import java.util.ArrayList;
import java.util.List;

public final class DownloadEpisodesConsumer2 implements io.reactivex.functions.Consumer<DownloadEpisodes>{

    public final NewReleaseChannelEpisodesActivity activity;

    public DownloadEpisodesConsumer2(NewReleaseChannelEpisodesActivity activity) {
            this.activity = activity;
    }
        @Override
        public void accept( DownloadEpisodes it)
        {
            // This must be computed before the field is overwritten, because the old snapshot's
            // count is needed to detect a change such as 3 downloads becoming 4.
            boolean dataUpdate = ( it.count() != activity.downloadEpisodes.count() );
            int filter = activity.filter;

            activity.downloadEpisodes = it;      // set new
            activity.mEpisodeAdapter.updateDownloadEpisodesChanged(it);

            // Under filter 2 the rows depend on download state, so a changed count can change
            // which rows appear. Other filters keep their rows.
            if (dataUpdate && (filter == 2))
            {
                // updateData receives a copy of the full list, not the activity's stored list
                // object.
                List<Episode> episodes =  new ArrayList<>(activity.allEpisodeList);
                activity.updateData(episodes);

                // When no rows are left, the empty view is set on the adapter.
                if( ((NewReleaseAdapter) activity.mEpisodeAdapter).getData().size() <= 0)  // empty list
                    ((NewReleaseAdapter) activity.mEpisodeAdapter).setEmptyView(activity.emptyView());
            }
        }

}
