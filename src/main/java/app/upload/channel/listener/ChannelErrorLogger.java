/*
 * Stateless; passes each received Throwable to the static ChannelUpdateActivity.ignoreError.
 */
package app.upload.channel.listener;

import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.upload.channel.ChannelUpdateActivity;

import o3.a.i0.g;

public final class ChannelErrorLogger implements g {
    /**
     * Single shared instance, and the private constructor keeps it the only one.
     */
    public static final ChannelErrorLogger INSTANCE = new ChannelErrorLogger();

    private ChannelErrorLogger() {
    }

    @Override // o3.a.i0.g
    public final void accept(Object obj) throws Exception {
        ChannelUpdateActivity.ignoreError((Throwable) obj);
    }
}
