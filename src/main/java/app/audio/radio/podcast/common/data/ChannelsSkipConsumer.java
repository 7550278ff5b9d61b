package app.audio.radio.podcast.common.data;

import fm.welvilin.audio.radio.podcast.data.model.SharedChannelsInfo;

import io.reactivex.functions.Consumer;

/**
 * Stamps a page of shared channels with the offset it was requested at, so that the screen can
 * drop a page that arrives after a reload.
 */
public final class ChannelsSkipConsumer implements Consumer<Object> {
    public final int skip;

    public ChannelsSkipConsumer(int skip) {
        this.skip = skip;
    }

    @Override
    public void accept(Object obj) throws Exception {
        ((SharedChannelsInfo) obj).setSkip(this.skip);
    }
}
