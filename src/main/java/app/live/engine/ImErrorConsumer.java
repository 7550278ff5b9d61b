/*
 * RxJava Consumer that logs each Throwable it receives through LiveLogger.logThrowable with the
 * message "observeImState error!". It returns normally without rethrowing.
 */
package app.live.engine;

import app.live.log.LiveLogger;

import kotlin.jvm.internal.Intrinsics;

public final class ImErrorConsumer<T> implements io.reactivex.functions.Consumer<Throwable> {
    public static final ImErrorConsumer INSTANCE = new ImErrorConsumer<>();

    @Override
    public void accept(Throwable throwable) {
        Throwable error = throwable;
        LiveLogger liveLogger = LiveLogger.INSTANCE;
        Intrinsics.checkExpressionValueIsNotNull((Object) error, "it");
        LiveLogger.logThrowable(liveLogger, error, "observeImState error!", false, 4);
    }
}
