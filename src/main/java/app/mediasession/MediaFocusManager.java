/*
 * Keeps the store's media focus (Default, Meditation, Live) in step with what plays. Consumers
 * call postMode, which pushes a one-value Observable, delayed 200 ms, into modeSubject. start
 * subscribes to meditation data, to player state and to the switched stream of modeSubject, and
 * writes each emitted mode to multimediaStore only when it differs from the current focus. Because
 * switchOnNext follows only the newest inner Observable, a later post within 200 ms cancels an
 * earlier one. start must run before posted modes reach the store.
 */
package app.mediasession;

import android.view.KeyEvent;

import fm.welvilin.audio.radio.podcast.data.store.media.MediaFocus;
import fm.welvilin.live.mgr.LiveManager;
import fm.welvilin.live.ui.LiveEnv;
import fm.welvilin.meditation.manager.MeditationManager;
import fm.welvilin.player.WelviLinPlayer;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import kotlin.jvm.internal.Intrinsics;

import app.store.media.MediaFocusReducer;
import app.store.reducers.MediaFocusSource;
import timber.log.Timber;

@Singleton
public final class MediaFocusManager implements MediaSessionConnector.QueueEditor {

    public final MediaFocusSource multimediaStore;
    public final WelviLinPlayer player;
    public final LiveEnv liveEnv;

    public final BehaviorSubject<Observable<MediaFocus.Mode>> modeSubject;

    public CompositeDisposable disposables;

    public final LiveManager liveManager;
    public final MeditationManager meditationManager;

    @Inject
    public MediaFocusManager(MediaFocusSource multimediaStore,
                             WelviLinPlayer player,
                             LiveEnv liveEnv,
                             LiveManager liveManager,
                             MeditationManager meditationManager) {
        super();
        Intrinsics.checkParameterIsNotNull(multimediaStore, "multimediaStore");
        Intrinsics.checkParameterIsNotNull(player, "player");
        Intrinsics.checkParameterIsNotNull(liveEnv, "liveEnv");
        Intrinsics.checkParameterIsNotNull(liveManager, "liveManager");
        Intrinsics.checkParameterIsNotNull(meditationManager, "meditationManager");
        this.multimediaStore = multimediaStore;
        this.player = player;
        this.liveEnv = liveEnv;
        this.liveManager = liveManager;
        this.meditationManager = meditationManager;

        // Seeded with an immediate Default, so subscribing in start emits Default at once and
        // moves any other stored focus back to Default.
        BehaviorSubject<Observable<MediaFocus.Mode>> behaviorSubject = BehaviorSubject.createDefault(Observable.just(MediaFocus.Mode.Default));
        Intrinsics.checkExpressionValueIsNotNull(behaviorSubject, "BehaviorSubject.createDe…MediaFocus.Mode.Default))");
        modeSubject = behaviorSubject;
    }

    @Override
    public boolean onMediaButtonEvent(KeyEvent event) {
        // Returns true only while the store's focus is Default; any other focus makes it return
        // false.
        if (this.multimediaStore.currentFocus().mode != MediaFocus.Mode.Default) {
            return false;
        }

        return true;
    }

    // Emits the given mode after a 200 ms delay
    public static void postMode(MediaFocusManager manager, final MediaFocus.Mode mode) {
        // Example: Meditation posted at 0 ms and Default at 100 ms yield only Default, at 300 ms,
        // since the newer timer replaces the older one.
        Observable<MediaFocus.Mode> observable = Observable.timer(200, TimeUnit.MILLISECONDS).map(new ModeMapper<>(mode));
        manager.modeSubject.onNext(observable);
    }

    /**
     * Follows what plays: a mix that plays takes the focus (MeditationConsumer), the episode player
     * playing gives it back (PlayerStateConsumer); each mode that postMode posts reaches the store,
     * whose focus the mini bars follow.
     */
    public void start() {
        // An error ends that subscription after Timber logs it, so later changes from that source
        // are no longer followed.
        addDisposable(meditationManager.observeDataChanged().subscribe(new MeditationConsumer<>(this), error -> Timber.e(error)));
        addDisposable(player.getObservableState().subscribe(new PlayerStateConsumer<>(this), error -> Timber.e(error)));
        addDisposable(Observable.switchOnNext(modeSubject).subscribe(mode -> {
            // The comparison skips dispatching an action when the focus already holds this mode.
            if (multimediaStore.currentFocus().mode != mode) {
                multimediaStore.transform(new MediaFocusReducer.UpdateMediaFocusAction(mode)).subscribe();
            }
        }, error -> Timber.e(error)));
    }

    public void addDisposable(Disposable d) {
        CompositeDisposable a = this.disposables;
        // The CompositeDisposable is created on the first add, so disposables stays null until
        // then.
        if (a == null) {
            a = new CompositeDisposable();
            this.disposables = a;
        }

        a.add(d);
    }
}
