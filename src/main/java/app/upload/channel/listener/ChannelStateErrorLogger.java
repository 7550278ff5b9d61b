/*
 * Stateless; hands each received Throwable to the static ChannelUpdateActivity.logBgColorError.
 */
package app.upload.channel.listener;

import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.upload.channel.ChannelUpdateActivity;

import o3.a.i0.g;

public final class ChannelStateErrorLogger implements g {
    /**
     * Single shared instance; the private constructor prevents any others.
     */
    public static final ChannelStateErrorLogger INSTANCE = new ChannelStateErrorLogger();

    private ChannelStateErrorLogger() {
    }

    @Override // o3.a.i0.g
    public final void accept(Object obj) throws Exception {
        ChannelUpdateActivity.logBgColorError((Throwable) obj);
    }
}
