package app.upload.channel.listener;

import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.upload.channel.ChannelUpdateActivity;

import io.reactivex.functions.Consumer;

/**
 * Holds no state, so one shared instance serves every caller, and the private constructor keeps it
 * single.
 */
public final class ChannelErrorLogger implements Consumer {
    public static final ChannelErrorLogger INSTANCE = new ChannelErrorLogger();

    private ChannelErrorLogger() {
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) throws Exception {
        ChannelUpdateActivity.ignoreError((Throwable) obj);
    }
}
