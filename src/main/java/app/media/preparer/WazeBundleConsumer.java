/*
 * Receives the loaded episodes of a Waze subscription channel and prepares the player with them
 * through the owning MediaPreparer. The start position is the first episode id from the store's
 * episode status that matches past the head of the list; otherwise playback starts at the top.
 */
package app.media.preparer;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.model.EpisodeBundle;

import java.util.List;

import app.data.store.EpisodeQueue;
import app.data.helpers.EpisodeUtils;

public final class WazeBundleConsumer<T> implements io.reactivex.functions.Consumer {

    public final MediaPreparer mediaPreparer;

    public WazeBundleConsumer(MediaPreparer mediaPreparer) {
        this.mediaPreparer = mediaPreparer;
    }

    @Override
    public void accept(Object o) {
        EpisodeBundle episodeBundle = (EpisodeBundle) o;
        List<Episode> episodeList = episodeBundle.getEpisodeList();
        if (episodeList != null) {
            episodeList.size();
        }
        // Start at the first stored episode id found past the head of the list.
        int eidIndex = 0;
        for (String it : this.mediaPreparer.rootStore.getEpisodeStatus().getEids()) {
            // A match at index 0 does not stop the loop, so a later id can still move the start;
            // if none lands above 0, the last result is kept and clamped, e.g. one id matching at
            // 0 and the next not matching at all give start 0.
            eidIndex = EpisodeUtils.indexOfEid(episodeList, it);
            if (eidIndex > 0) {
                break;
            }
        }
        int index = Math.max(eidIndex, 0);

        // The whole channel list is queued, so episodes before the start index stay in the queue
        // ahead of it.
        EpisodeQueue.EpisodeQueueBuilder epQueueBuilder = new EpisodeQueue.EpisodeQueueBuilder(episodeList, index);
        epQueueBuilder.autoPlay = true;
        epQueueBuilder.replaceList = true;
        epQueueBuilder.resetPosition = true;
        epQueueBuilder.showPlayer = false;

        MediaPreparer mediaPreparer = this.mediaPreparer;
        mediaPreparer.playerHelper.preparePlayer(mediaPreparer.context, epQueueBuilder.build(), "", "wa");
    }
}
