package unnamed;

import io.reactivex.functions.Consumer;

import app.player.util.AppLogger;

/**
 * Logs a fixed warning under the tag WelviLinMediaFocus. The received error object is never read.
 * Kinds other than 0 and 1 throw NullPointerException.
 */
public final class MediaFocusErrorConsumer2<T> implements Consumer {
    public static final MediaFocusErrorConsumer2 LIVE_CONTEXT_ERROR = new MediaFocusErrorConsumer2<>(0);
    public static final MediaFocusErrorConsumer2 MEDITATION_STATE_ERROR = new MediaFocusErrorConsumer2<>(1);
    public final int errorKind;

    public MediaFocusErrorConsumer2(int kind) {
        this.errorKind = kind;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.errorKind) {
            case 0:
                AppLogger.INSTANCE.warn("WelviLinMediaFocus", "observeLiveContext ERROR", true);
                return;
            case 1:
                AppLogger.INSTANCE.warn("WelviLinMediaFocus", "observeMeditationStateChanged ERROR", true);
                return;
            default:
                throw null;
        }
    }
}
