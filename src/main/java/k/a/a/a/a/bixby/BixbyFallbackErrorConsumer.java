/*
 * Adapts BixbyMusicProvider.onEpisodeError to an RxJava Consumer. It has the same shape as
 * BixbyErrorConsumer, but the Throwable goes to the episode error handler instead of the channel
 * one, so it suits the fallback episode stream.
 */
package k.a.a.a.a.bixby;

import android.content.Context;

import fm.welvilin.audio.radio.podcast.bixby.BixbyMusicProvider;

import d.u.a.a.b.a.a;

import app.playback.player.Episode2;

import io.reactivex.functions.Consumer;

public final class BixbyFallbackErrorConsumer implements Consumer {
    private final BixbyMusicProvider musicProvider;
    private final Context context;
    private final a store;
    private final Episode2 listener;
    
    public BixbyFallbackErrorConsumer(final BixbyMusicProvider musicProvider, final Context context, final a store, final Episode2 listener) {
        this.musicProvider = musicProvider;
        this.context = context;
        this.store = store;
        this.listener = listener;
    }
    
    @Override
    public final void accept(final Object o) throws Exception {
        // The cast to Throwable is unchecked, so any other item throws ClassCastException.
        this.musicProvider.onEpisodeError(this.context, this.store, this.listener, (Throwable) o);
    }
}
