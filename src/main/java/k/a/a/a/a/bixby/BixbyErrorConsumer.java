/*
 * Adapts BixbyMusicProvider.onChannelError to an RxJava Consumer. Each item is cast to Throwable
 * and passed on with the captured context, store and listener, so it suits a channel stream's
 * error callback.
 */
package k.a.a.a.a.bixby;

import android.content.Context;

import fm.welvilin.audio.radio.podcast.bixby.BixbyMusicProvider;

import d.u.a.a.b.a.a;

import app.playback.player.Episode2;

import io.reactivex.functions.Consumer;

public final class BixbyErrorConsumer implements Consumer {
    private final BixbyMusicProvider musicProvider;
    private final Context context;
    private final a store;
    private final Episode2 listener;
    
    public BixbyErrorConsumer(final BixbyMusicProvider musicProvider, final Context context, final a store, final Episode2 listener) {
        this.musicProvider = musicProvider;
        this.context = context;
        this.store = store;
        this.listener = listener;
    }
    
    @Override
    public final void accept(final Object o) throws Exception {
        // An item that is not a Throwable fails the cast with ClassCastException.
        this.musicProvider.onChannelError(this.context, this.store, this.listener, (Throwable) o);
    }
}
