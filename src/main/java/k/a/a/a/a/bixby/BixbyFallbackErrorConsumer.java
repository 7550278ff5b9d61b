package k.a.a.a.a.bixby;

import android.content.Context;

import fm.welvilin.audio.radio.podcast.bixby.BixbyMusicProvider;

import audio.assistant.sdk.voice.action.state.ActionStore;

import client.core.player.callback.ResultListener;

import io.reactivex.functions.Consumer;

/**
 * Sends each error to handleFallbackError rather than handleError, with the context, store and
 * listener fixed at construction.
 */
public final class BixbyFallbackErrorConsumer implements Consumer {
    private final BixbyMusicProvider musicProvider;
    private final Context context;
    private final ActionStore store;
    private final ResultListener listener;
    
    public BixbyFallbackErrorConsumer(final BixbyMusicProvider musicProvider, final Context context, final ActionStore store, final ResultListener listener) {
        this.musicProvider = musicProvider;
        this.context = context;
        this.store = store;
        this.listener = listener;
    }
    
    @Override
    public final void accept(final Object o) throws Exception {
        // The cast throws ClassCastException if a non-Throwable arrives.
        this.musicProvider.handleFallbackError(this.context, this.store, this.listener, (Throwable) o);
    }
}
