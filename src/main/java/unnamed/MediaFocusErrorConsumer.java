/*
 * RxJava error consumers that log a Throwable through AppLogger under the "AppMediaFocus" tag.
 * Kind 0 logs at debug level for the mode stream, and kind 1 logs at warning level for the state
 * stream.
 */
package unnamed;

import app.player.util.AppLogger;

public final class MediaFocusErrorConsumer<T> implements io.reactivex.functions.Consumer {
    /**
     * Both instances are shared and hold no state, so one instance can serve every subscription.
     */
    public static final MediaFocusErrorConsumer OBSERVE_MODE = new MediaFocusErrorConsumer(0);
    public static final MediaFocusErrorConsumer OBSERVABLE_STATE = new MediaFocusErrorConsumer(1);
    // Selects which error is logged by this instance.
    public final int kind;

    public MediaFocusErrorConsumer(int i) {
        this.kind = i;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                Throwable throwable = (Throwable) obj;
                AppLogger.debugWithThrowable$default(AppLogger.INSTANCE, "AppMediaFocus", "observeMode error!", throwable, false, 8);
                return;
            case 1:
                Throwable throwable2 = (Throwable) obj;
                AppLogger appLogger = AppLogger.INSTANCE;
                // Only kind 1 checks the throwable for null, so a null value throws here instead
                // of reaching the logger.
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) throwable2, "it");
                AppLogger.warnWithThrowable$default(appLogger, "AppMediaFocus", "observableState error!", throwable2, false, 8);
                return;
            default:
                throw null;
        }
    }
}
