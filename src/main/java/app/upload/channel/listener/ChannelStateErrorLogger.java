package app.upload.channel.listener;

import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.upload.channel.ChannelUpdateActivity;

import io.reactivex.functions.Consumer;

/**
 * Holds no state, so the single shared INSTANCE can be reused wherever this handler is needed.
 */
public final class ChannelStateErrorLogger implements Consumer {
    public static final ChannelStateErrorLogger INSTANCE = new ChannelStateErrorLogger();

    private ChannelStateErrorLogger() {
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) throws Exception {
        ChannelUpdateActivity.logBgColorError((Throwable) obj);
    }
}
