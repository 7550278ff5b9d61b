/*
 * Predicate that decides which episodes the channel-episodes activity shows. On each test it reads
 * the activity's current filter mask and download snapshot.
 */
package app.newrelease.episodes;

import app.data.helpers.EpisodeUtils;
import app.playback.player.Episode2;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.personal.release.NewReleaseChannelEpisodesActivity;

public final class DownloadedEpisodeFilter implements io.reactivex.functions.Predicate<Episode>{

    public final NewReleaseChannelEpisodesActivity activity;

    public DownloadedEpisodeFilter(NewReleaseChannelEpisodesActivity activity) {
            this.activity = activity;
    }
        @Override
        public boolean test(Episode episode) {
            // With mask 0 every episode passes.
            boolean bRet = true;
            // The mask is read on each call, so a filter change applies on the next pass without a
            // new predicate.
            int filter = activity.filter;
            // filter is a bit mask: bit 1 checks the episode, bit 2 keeps downloaded ones only
            if ((filter & 1) != 0)
            {
                // Bit 1 takes priority over bit 2. With mask 3 only this check applies, keeping
                // episodes that EpisodeUtils does not accept as valid.
                bRet = !EpisodeUtils.isValidEpisode(episode);
            }
            else if ((filter & 2) != 0)
            {
                bRet = activity.downloadEpisodes.isDownloaded(episode.getEid());
            }
            return bRet;
        }
}
