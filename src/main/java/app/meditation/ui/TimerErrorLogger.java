package app.meditation.ui;

import app.util.CommonHelpers;
import io.reactivex.functions.Consumer;

public final class TimerErrorLogger<T> implements Consumer<Throwable> {
    public static final TimerErrorLogger INSTANCE = new TimerErrorLogger();

    @Override // io.reactivex.functions.Consumer
    public void accept(Throwable th) {
        // Logs "timer error : " followed by the throwable's message from CommonHelpers.
        timber.log.Timber.e(CommonHelpers.appendThrowableMessage(th, CommonHelpers.newBuilderString("timer error : ")), new Object[0]);
    }
}
