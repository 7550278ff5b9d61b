/*
 * Lets only one sync start at a time by using the SyncManager's syncing flag. The subscriber that
 * flips the flag from false to true logs, posts a ClearEvent, then receives 0 and completion; any
 * other subscriber gets an IllegalStateException. Nothing here sets the flag back.
 */
package app.sync;

import fm.welvilin.audio.radio.podcast.data.sync.SyncManager;

import app.playback.event.ClearEvent;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class SyncStartOnSubscribe<T> implements ObservableOnSubscribe<Integer> {
    public final SyncManager syncManager;
    public final String tag;

    public SyncStartOnSubscribe(SyncManager syncManager, String str) {
        this.syncManager = syncManager;
        this.tag = str;
    }

    @Override
    public final void subscribe(ObservableEmitter<Integer> emitter) {
        Intrinsics.checkParameterIsNotNull(emitter, "emmiter");
        // compareAndSet is atomic, so concurrent subscribers cannot both win.
        if (this.syncManager.syncing.compareAndSet(false, true)) {
            this.syncManager.log(this.tag, "sync start!", null);
            this.syncManager.getRxEventBus().post(new ClearEvent());
            if (SyncManager.Companion == null) {
                throw null;
            }
            emitter.onNext(0);
            emitter.onComplete();
            return;
        }
        this.syncManager.log(this.tag, "sync start error!", null);
        emitter.onError(new IllegalStateException("current is already syncing! waiting!!!"));
    }
}
