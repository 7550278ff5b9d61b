/*
 * Plays the meditation mix. MeditationData holds the combination of up to three sounds and emits a
 * DataTrace on each change, and apply turns the new combination into play, pause or stop calls on
 * the three MeditationEngine slots, starts MeditationService and runs or pauses the sleep timer.
 * The public control methods only forward to MeditationData, so every change reaches the engines
 * through that one subscription. Engines report back through the callback methods: each slot's
 * state is kept in states and published as a copy on stateSubject, while timer events are posted
 * to the main thread and published on timerSubject, and an expired timer pauses the whole mix.
 */
package fm.welvilin.meditation.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.cache.ContentCache;
import app.data.AnalyticsLogger;
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import fm.welvilin.audio.radio.podcast.data.model.MeditationCombination;
import fm.welvilin.audio.radio.podcast.data.model.MeditationMusic;
import fm.welvilin.meditation.data.MeditationPreferences;
import fm.welvilin.meditation.data.model.EngineConfig;
import fm.welvilin.meditation.data.model.EngineState;
import fm.welvilin.meditation.model.MeditationState;
import fm.welvilin.meditation.player.MeditationEngine;
import fm.welvilin.meditation.player.MeditationEngineCallback;
import fm.welvilin.meditation.service.MeditationService;
import fm.welvilin.meditation.timer.MeditationTimer;
import fm.welvilin.meditation.utils.TimerAction;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

/**
 * The meditation player: the mix of three sound slots (MeditationData), one engine a slot that
 * follows the mix, and the sleep timer, which pauses the mix when it runs out.
 */
@Singleton
public class MeditationManager implements MeditationEngineCallback {
    public final Context context;
    public final PreferencesManager preferencesManager;
    public final AnalyticsLogger eventLogger;
    public final Gson gson;
    public final ContentCache stateCache;
    public final MeditationData data;
    public final MeditationTimer timer;
    /**
     * Main-looper handler, shared with MeditationData and used to move timer callbacks onto the
     * main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Slot i's engine gets id i, so onStateChanged can index states by engine.id; both arrays keep
     * that alignment.
     */
    private final MeditationEngine[] engines = new MeditationEngine[3];
    private final MeditationState[] states = new MeditationState[3];
    /**
     * Holds the latest snapshot of every slot and replays it to each new subscriber.
     */
    private final BehaviorSubject<MeditationState[]> stateSubject;
    private final PublishSubject<TimerInfo> timerSubject = PublishSubject.create();

    @Inject
    public MeditationManager(Context context, PreferencesManager preferencesManager, AnalyticsLogger eventLogger, Gson gson, ContentCache stateCache) {
        this.context = context;
        this.preferencesManager = preferencesManager;
        this.eventLogger = eventLogger;
        this.gson = gson;
        this.stateCache = stateCache;
        this.data = new MeditationData(stateCache, handler);
        for (int i = 0; i < engines.length; i++) {
            engines[i] = new MeditationEngine(i, context, this);
            // Every slot starts IDLE with no error cause until its engine first reports.
            states[i] = new MeditationState(i, EngineState.Companion.getInvalidEngineState(), null);
        }
        // A copy is published so later writes to states cannot change what subscribers already
        // received.
        this.stateSubject = BehaviorSubject.createDefault(states.clone());
        this.timer = new MeditationTimer(this, new TimerPreferences(preferencesManager));
        // The subscription comes last, after the engines, states and timer exist, because apply
        // uses all of them and may run as soon as it subscribes.
        data.getObservableData().subscribe(this::apply, Throwable::printStackTrace);
    }

    /** Each slot's engine follows its item: alive plays, stop stops, else paused. */
    private void apply(DataTrace trace) {
        List<MeditationMusic> items = trace.getNewData().getMeditationItemList();
        boolean playing = false;
        for (int i = 0; i < engines.length; i++) {
            // A list shorter than three, or no list, leaves the remaining slots stopped; for
            // example, two items stop engine 2.
            MeditationMusic music = items == null || i >= items.size() ? null : items.get(i);
            if (music != null && music.getAlive()) {
                engines[i].play(music.url);
                playing = true;
            } else if (music == null || music.isStop()) {
                engines[i].stop();
            } else {
                engines[i].pause();
            }
        }
        // The service and timer run if at least one slot plays; otherwise only the timer is
        // paused, and the service stops itself from its own data subscription.
        if (playing) {
            startService();
            timer.startOrUpdate();
        } else {
            timer.pause();
        }
    }

    /** The mix plays in the foreground service (its notification and media buttons). */
    private void startService() {
        // startService can throw IllegalStateException when the app may not start a service from
        // the background; the failure is logged and the engines keep the commands already given.
        try {
            context.startService(new Intent(context, MeditationService.class));
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public boolean isPlaying() {
        // Reads the trace the data subject holds; true as soon as any item is alive, false for a
        // missing list.
        List<MeditationMusic> items = data.getObservableData().getValue().getNewData().getMeditationItemList();
        if (items == null) {
            return false;
        }
        for (MeditationMusic music : items) {
            if (music.getAlive()) {
                return true;
            }
        }
        return false;
    }

    public void playAll() {
        data.playAll();
    }

    public void pauseAll() {
        data.pauseAll();
    }

    public void stopAll() {
        data.stopAll();
    }

    public void pause(int index) {
        data.pause(index);
    }

    public void toggleMusic(int index) {
        data.toggleMusic(index);
    }

    public void addMusicCombination(MeditationCombination combination) {
        data.addMusicCombination(combination);
    }

    public int indexMusic(MeditationMusic music) {
        return data.indexMusic(music);
    }

    public void setVolume(Integer index, float volume) {
        // A null or out-of-range index is ignored; the engine clamps the volume to 0..1.
        if (index != null && index >= 0 && index < engines.length) {
            engines[index].setVolume(volume);
        }
    }

    public long getRemainingTime() {
        return timer.getRemainingTime();
    }

    public Observable<DataTrace> observeDataChanged() {
        return data.getObservableData();
    }

    public Observable<MeditationState[]> observeStateChanged() {
        return stateSubject;
    }

    public Observable<TimerInfo> observeTimer() {
        return timerSubject;
    }

    @Override
    public void onConfigChanged(EngineConfig engineConfig) {
    }

    @Override
    public void onSleepTimerChanged(TimerAction timerAction, long time) {
        // Posting to the main looper puts every timer emission, and the pause on expiry, on the
        // main thread whatever thread the timer calls from.
        handler.post(() -> {
            switch (timerAction) {
                case STARTED:
                    timerSubject.onNext(new TimerInfo(TimerInfo.Action.START, time));
                    break;
                case PAUSED:
                    // A paused timer is reported as an UPDATE with the time left.
                    timerSubject.onNext(new TimerInfo(TimerInfo.Action.UPDATE, time));
                    break;
                case ALMOST_EXPIRED:
                    timerSubject.onNext(new TimerInfo(TimerInfo.Action.ALMOST_COMPLETION, time));
                    break;
                case EXPIRED:
                    // Expiry pauses every slot through MeditationData, whose trace then runs apply
                    // and pauses the timer; the time left is reported as 0.
                    data.pauseAll();
                    timerSubject.onNext(new TimerInfo(TimerInfo.Action.COMPLETION, 0L));
                    break;
            }
        });
    }

    @Override
    public void onStateChanged(MeditationEngine engine, EngineState from, EngineState to, fm.welvilin.meditation.utils.ErrorCause errorCause) {
        // The lock pairs each slot write with the snapshot it publishes, so two engines reporting
        // at once cannot interleave.
        synchronized (states) {
            // The cause travels as its enum name, NO_ERROR for ordinary changes.
            states[engine.id] = new MeditationState(engine.id, to, errorCause.name());
            stateSubject.onNext(states.clone());
        }
    }

    /** A change of the sleep timer, with the time left in ms. */
    public static final class TimerInfo {
        public enum Action {
            START, UPDATE, ALMOST_COMPLETION, CANCEL, COMPLETION
        }

        public final Action action;
        public final long remaining;

        public TimerInfo(Action action, long remaining) {
            this.action = action;
            this.remaining = remaining;
        }

        public Action getAction() {
            return action;
        }

        public long getRemaining() {
            return remaining;
        }
    }

    /** The timer's duration in the app's settings; -1 (the setting's default) is no limit. */
    static final class TimerPreferences implements MeditationPreferences {
        private final PreferencesManager preferencesManager;

        TimerPreferences(PreferencesManager preferencesManager) {
            this.preferencesManager = preferencesManager;
        }

        @Override
        public Long getMeditationPlayerTimerDuration() {
            Long duration = preferencesManager.getMeditationPlayerTimerDuration();
            // Zero, negative and missing durations all read as null; for example, the stored -1
            // gives null.
            return duration == null || duration <= 0 ? null : duration;
        }

        @Override
        public void setMeditationPlayerTimerDuration(Long duration) {
            preferencesManager.setMeditationPlayerTimerDuration(duration);
        }
    }
}
