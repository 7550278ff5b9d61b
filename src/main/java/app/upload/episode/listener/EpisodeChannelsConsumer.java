package app.upload.episode.listener;

import fm.welvilin.audio.radio.podcast.data.store.mychannel.MyChannels;
import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.upload.episode.EpisodeUpdateActivity;

import io.reactivex.functions.Consumer;

public final class EpisodeChannelsConsumer implements Consumer {
    private final EpisodeUpdateActivity activity;

    public EpisodeChannelsConsumer(EpisodeUpdateActivity episodeUpdateActivity) {
        this.activity = episodeUpdateActivity;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) throws Exception {
        this.activity.onMyChannelsLoaded((MyChannels) obj);
    }
}
