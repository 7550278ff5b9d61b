/*
 * Casts each received object to MyChannels and passes it to the episode update activity's
 * onMyChannelsLoaded.
 */
package app.upload.episode.listener;

import fm.welvilin.audio.radio.podcast.data.store.mychannel.MyChannels;
import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.upload.episode.EpisodeUpdateActivity;

import o3.a.i0.g;

public final class EpisodeChannelsConsumer implements g {
    private final EpisodeUpdateActivity activity;

    public EpisodeChannelsConsumer(EpisodeUpdateActivity episodeUpdateActivity) {
        this.activity = episodeUpdateActivity;
    }

    @Override // o3.a.i0.g
    public final void accept(Object obj) throws Exception {
        // An object of any other type fails the cast with ClassCastException before the activity
        // is reached.
        this.activity.onMyChannelsLoaded((MyChannels) obj);
    }
}
