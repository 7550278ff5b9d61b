/*
 * Stateless Consumer that passes each Throwable to the static
 * ChannelDetailActivity.logReportError. One shared instance behind a private constructor serves
 * every caller.
 */
package app.channel.detail;

import fm.welvilin.audio.radio.podcast.ui.detail.ChannelDetailActivity;
import io.reactivex.functions.Consumer;

public final class ChannelDetailThrowableHandler implements Consumer {
    public static final ChannelDetailThrowableHandler instance = new ChannelDetailThrowableHandler();

    private ChannelDetailThrowableHandler() {
    }

    @Override
    public void accept(Object obj) throws Exception {
        ChannelDetailActivity.logReportError((Throwable) obj);
    }
}
