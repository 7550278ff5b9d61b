/*
 * Consumer that binds one channel to an emitted color: each Integer it receives is passed, with
 * that channel, to the owning CoverColorListener's updateCoverColor.
 */
package app.channel.detail;

import fm.welvilin.audio.radio.podcast.data.model.Channel;

import io.reactivex.functions.Consumer;

public final class CoverColorConsumer implements Consumer {
    private final CoverColorListener owner;
    private final Channel channel;

    public CoverColorConsumer(CoverColorListener owner, Channel channel) {
        this.owner = owner;
        this.channel = channel;
    }

    @Override public final void accept(Object color) throws Exception {
        owner.updateCoverColor(channel, (Integer)color);
    }
}
