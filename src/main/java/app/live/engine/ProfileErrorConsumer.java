/*
 * Error handler for the user profile request. It sets the engine's state to 1, logs the throwable
 * with "getUserProfile error!", then hands the throwable to the onError callback.
 */
package app.live.engine;

import app.live.log.LiveLogger;

import fm.welvilin.live.core.LiveEngineWrapper;

import p3.u.a.Function1;
import p3.u.b.Intrinsics;

public final class ProfileErrorConsumer<T> implements o3.a.i0.Consumer<Throwable> {
    public final LiveEngineWrapper $engine;
    public final Function1 $onError;

    public ProfileErrorConsumer(LiveEngineWrapper liveEngineWrapper, Function1 onError) {
        this.$engine = liveEngineWrapper;
        this.$onError = onError;
    }

    @Override
    public void accept(Throwable throwable) {
        Throwable error = throwable;
        // The state is set before the callback runs, so onError already sees state 1.
        this.$engine.state = 1;
        LiveLogger liveLogger = LiveLogger.INSTANCE;
        Intrinsics.a((Object) error, "it");
        LiveLogger.logThrowable$default(liveLogger, error, "getUserProfile error!", false, 4);
        this.$onError.invoke(error);
    }
}
