package fm.welvilin.meditation.model;

import fm.welvilin.meditation.data.model.EngineState;
import fm.welvilin.meditation.utils.ErrorCause;
import fm.welvilin.meditation.utils.PlaybackState;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Metadata(d1 = {"\0.\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\b\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\0 \u001b2\u00020\u0001:\u0001\u001bB!\b\u0010\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\b\u0010\u0006\u001a\u0004\u0018\u00010\u0007\u00a2\u0006\u0002\u0010\bJ\b\u0010\u001a\u001a\u00020\u0007H\u0016R\u0011\u0010\t\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\n\u0010\u000bR\u0011\u0010\f\u001a\u00020\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\r\u0010\u000eR\u0011\u0010\u000f\u001a\u00020\u0010\u00a2\u0006\b\n\0\u001a\u0004\b\u0011\u0010\u0012R\u0011\u0010\u0013\u001a\u00020\u00078F\u00a2\u0006\u0006\u001a\u0004\b\u0014\u0010\u0015R\u0011\u0010\u0016\u001a\u00020\u00178F\u00a2\u0006\u0006\u001a\u0004\b\u0018\u0010\u0019\u00a8\u0006\u001c"}, d2 = {"Lfm/welvilin/meditation/model/MeditationState;", "", "id", "", "state", "Lfm/welvilin/meditation/data/model/EngineState;", "errorCode", "", "(ILfm/welvilin/meditation/data/model/EngineState;Ljava/lang/String;)V", "engineId", "getEngineId", "()I", "engineState", "getEngineState", "()Lfm/welvilin/meditation/data/model/EngineState;", "errorCause", "Lfm/welvilin/meditation/utils/ErrorCause;", "getErrorCause", "()Lfm/welvilin/meditation/utils/ErrorCause;", "extra", "getExtra", "()Ljava/lang/String;", "playbackState", "Lfm/welvilin/meditation/utils/PlaybackState;", "getPlaybackState", "()Lfm/welvilin/meditation/utils/PlaybackState;", "toString", "Companion", "app_gpRelease"}, mv = {1, 1, 16})
public final class MeditationState {
    public static final Companion Companion = new Companion(null);
    public static final MeditationState initializedState = new MeditationState(-1, EngineState.Companion.getInvalidEngineState(), ErrorCause.NO_ERROR.name());

    public final int engineId;
    public final EngineState engineState;
    public final ErrorCause errorCause;

    public MeditationState(int id, EngineState engineState, String errorCode) {
        Intrinsics.checkParameterIsNotNull(engineState, "state");
        this.engineId = id;
        this.engineState = engineState;
        ErrorCause errorCause = ErrorCause.NO_ERROR;
        if (errorCode != null) {
            try {
                errorCause = ErrorCause.valueOf(errorCode);
            } catch (Throwable unused) {
                // unknown error codes fall back to NO_ERROR
            }
        }
        this.errorCause = errorCause;
    }

    public final int getEngineId() {
        return this.engineId;
    }

    public final EngineState getEngineState() {
        return this.engineState;
    }

    public final ErrorCause getErrorCause() {
        return this.errorCause;
    }

    public final String getExtra() {
        return this.engineState.getExtra();
    }

    public final PlaybackState getPlaybackState() {
        return this.engineState.getState();
    }

    @Override
    public String toString() {
        return "MeditationState(engineId=" + this.engineId + ", playbackState=" + getPlaybackState() + ", errorCause=" + this.errorCause + ')';
    }

    @Metadata(d1 = {"\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u0011\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\u0007"}, d2 = {"Lfm/welvilin/meditation/model/MeditationState$Companion;", "", "()V", "initializedState", "Lfm/welvilin/meditation/model/MeditationState;", "getInitializedState", "()Lfm/welvilin/meditation/model/MeditationState;", "app_gpRelease"}, mv = {1, 1, 16})
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final MeditationState getInitializedState() {
            return MeditationState.initializedState;
        }
    }
}
