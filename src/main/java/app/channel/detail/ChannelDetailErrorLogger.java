/*
 * Stateless Consumer that passes each Throwable to the static ChannelDetailActivity.ignoreError.
 * Since it holds no activity reference, one shared instance behind a private constructor serves
 * every caller.
 */
package app.channel.detail;

import fm.welvilin.audio.radio.podcast.ui.detail.ChannelDetailActivity;
import io.reactivex.functions.Consumer;

public final class ChannelDetailErrorLogger implements Consumer {
    public static final ChannelDetailErrorLogger instance = new ChannelDetailErrorLogger();

    private ChannelDetailErrorLogger() {
    }

    @Override
    public void accept(Object obj) throws Exception {
        ChannelDetailActivity.ignoreError((Throwable) obj);
    }
}
