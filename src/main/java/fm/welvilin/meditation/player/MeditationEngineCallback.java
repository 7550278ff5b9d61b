package fm.welvilin.meditation.player;

import fm.welvilin.meditation.data.model.EngineConfig;
import fm.welvilin.meditation.data.model.EngineState;
import fm.welvilin.meditation.utils.ErrorCause;
import fm.welvilin.meditation.utils.TimerAction;

import kotlin.Metadata;

@Metadata(d1 = "\0:\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\t\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J\u0010\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H&J\u0018\u0010\u0006\u001a\u00020\u00032\u0006\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\nH&J(\u0010\u000b\u001a\u00020\u00032\u0006\u0010\f\u001a\u00020\r2\u0006\u0010\u000e\u001a\u00020\u000f2\u0006\u0010\u0010\u001a\u00020\u000f2\u0006\u0010\u0011\u001a\u00020\u0012H&\u00a8\u0006\u0013", d2 = {"Lfm/welvilin/meditation/player/MeditationEngineCallback;", "", "onConfigChanged", "", "config", "Lfm/welvilin/meditation/data/model/EngineConfig;", "onSleepTimerChanged", "action", "Lfm/welvilin/meditation/utils/TimerAction;", "time", "", "onStateChanged", "engine", "Lfm/welvilin/meditation/player/MeditationEngine;", "from", "Lfm/welvilin/meditation/data/model/EngineState;", "to", "errorCause", "Lfm/welvilin/meditation/utils/ErrorCause;", "meditation_release"}, mv = {1, 1, 16})
public interface MeditationEngineCallback {
    void onConfigChanged(EngineConfig engineConfig);

    void onSleepTimerChanged(TimerAction timerAction, long time);

    void onStateChanged(MeditationEngine meditationEngine, EngineState from, EngineState to, ErrorCause errorCause);
}
