/*
 * Handles loaded episode data for the channel-episodes activity. It builds the episode list from
 * the activity's eid list and the loaded data, replaces the full list, refreshes the shown rows
 * and feeds the section headers.
 */
package app.newrelease.episodes;

import app.data.helpers.EpisodeUtils;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;
import fm.welvilin.audio.radio.podcast.ui.personal.release.NewReleaseAdapter;
import fm.welvilin.audio.radio.podcast.ui.personal.release.NewReleaseChannelEpisodesActivity;
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.SectionItemDecoration;

import java.util.List;

public final class LoadedEpisodesConsumer2 implements io.reactivex.functions.Consumer<LoadedEpisodes>{

    public final NewReleaseChannelEpisodesActivity activity;

    public LoadedEpisodesConsumer2(NewReleaseChannelEpisodesActivity activity) {
            this.activity = activity;
    }

        @Override
        public void accept(LoadedEpisodes loadedEpisodes)
        {
            // An empty batch is ignored, so the list already shown stays on screen.
            if (loadedEpisodes.size() > 0)
            {
                List<Episode> list = EpisodeUtils.loadEpisodes(activity.eidList, loadedEpisodes);
                // The full list is refilled in place rather than reassigned, so code holding this
                // list object sees the new contents. The download consumer copies from this list
                // when it refilters.
                activity.allEpisodeList.clear();
                activity.allEpisodeList.addAll(list);
                activity.updateData(list);

                // Headers receive the adapter's data after updateData, so they match the rows
                // actually shown. A missing decoration is skipped.
                SectionItemDecoration sectionItemDecoration = activity.itemDecoration;
                if (sectionItemDecoration != null)
                    sectionItemDecoration.setData(((NewReleaseAdapter) activity.mEpisodeAdapter).getData());
            }
        }
}
