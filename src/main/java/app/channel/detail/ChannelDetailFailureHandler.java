/*
 * Stateless Consumer that sends each Throwable to the static ChannelDetailActivity.logError. Since
 * it holds no activity, a single shared instance behind a private constructor is reused
 * everywhere.
 */
package app.channel.detail;

import fm.welvilin.audio.radio.podcast.ui.detail.ChannelDetailActivity;
import io.reactivex.functions.Consumer;

public final class ChannelDetailFailureHandler implements Consumer {
    public static final ChannelDetailFailureHandler instance = new ChannelDetailFailureHandler();

    private ChannelDetailFailureHandler() {
    }

    @Override
    public void accept(Object obj) throws Exception {
        ChannelDetailActivity.logError((Throwable) obj);
    }
}
