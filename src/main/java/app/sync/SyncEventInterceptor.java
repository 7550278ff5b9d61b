/*
 * Turns state events into delayed, merged table syncs. dispatch maps a StatusListEvent to table
 * sub_ch and a BooleanEvent to fl_tpc, and requestSync records the name and pushes a new
 * one-second timer into a subject. Nothing syncs until stateStream is subscribed, and each fired
 * timer passes the recorded names to directSync.
 */
package app.sync;

import android.text.TextUtils;

import fm.welvilin.audio.radio.podcast.data.sync.SyncManager;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.playback.event.BaseEvent;
import app.playback.event.BooleanEvent;
import app.playback.event.StatusListEvent;
import app.store.reducers.StateSource;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

@Singleton
public final class SyncEventInterceptor implements StateSource {
    public final SyncManager syncManager;
    /**
     * Guarded by this object's monitor; nothing in this class removes names from it.
     */
    public final HashSet<String> syncTableNames = new HashSet<>();
    /**
     * Carries one timer per request. Being a PublishSubject, it drops timers sent before
     * stateStream subscribes, though their table names stay recorded.
     */
    public final PublishSubject<Observable<Long>> syncSubject = PublishSubject.create();

    public final void addTable(String str) {
        synchronized (this) {
            this.syncTableNames.add(str);
        }
    }

    @Inject
    public SyncEventInterceptor(SyncManager syncManager) {
        Intrinsics.checkParameterIsNotNull(syncManager, "syncManager");
        this.syncManager = syncManager;
    }

    // Each request switches to the newest one-second timer, then syncs every table registered so far.
    @Override
    public io.reactivex.disposables.Disposable stateStream() {
        // Two requests at 0 s and 0.4 s leave only the second timer, so one sync runs at 1.4 s and
        // covers both tables.
        io.reactivex.disposables.Disposable disposable = Observable.switchOnNext(this.syncSubject).map(new Function() {
            @Override
            public Object apply(Object o) {
                Intrinsics.checkParameterIsNotNull((Long) o, "it");
                return getAllTables();
            }
        }).flatMap(new Function() {
            @Override
            public Object apply(Object o) {
                Collection collection = (Collection) o;
                Intrinsics.checkParameterIsNotNull(collection, "it");
                // A failed directSync emits 0 instead of an error, so later timers still trigger
                // syncs.
                return syncManager.directSync(collection, 0).onErrorReturnItem(Integer.valueOf(0));
            }
        }, false, Integer.MAX_VALUE).subscribe(SyncEventLogConsumer.INSTANCE, SyncErrorConsumer.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(disposable, "Observable.switchOnNext(\u2026ror!\")\n                })");
        return disposable;
    }

    @Override
    public void dispatch(BaseEvent baseEvent) {
        Intrinsics.checkParameterIsNotNull(baseEvent, "event");
        if (baseEvent instanceof StatusListEvent) {
            requestSync("sub_ch");
        } else if (baseEvent instanceof BooleanEvent) {
            requestSync("fl_tpc");
        }
    }

    /**
     * Null or empty names are ignored and start no timer.
     */
    public final void requestSync(String str) {
        if (!TextUtils.isEmpty(str)) {
            addTable(str);
            this.syncSubject.onNext(Observable.timer(1L, TimeUnit.SECONDS));
        }
    }

    /**
     * Copies the set under the lock so that directSync gets a snapshot that later addTable calls
     * cannot change.
     */
    public final Collection<String> getAllTables() {
        ArrayList<String> arrayList;
        synchronized (this) {
            arrayList = new ArrayList<>(this.syncTableNames);
        }
        return arrayList;
    }
}
