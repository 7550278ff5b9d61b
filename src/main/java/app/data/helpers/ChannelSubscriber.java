/*
 * Drives a Maybe subscription by handing the captured string and the emitter to
 * ChannelHelper.loadChannelMaybe, leaving every signal on that emitter to that method; each new
 * subscription makes a fresh call.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;

public final class ChannelSubscriber implements io.reactivex.MaybeOnSubscribe {
    private final ChannelHelper channelHelper;

    private final String str;

    public ChannelSubscriber(ChannelHelper channelHelper, String str) {
        this.channelHelper = channelHelper;
        this.str = str;
    }

    @Override
    public final void subscribe(io.reactivex.MaybeEmitter emitter) throws Exception {
        channelHelper.loadChannelMaybe(this.str, emitter);
    }
}
