package app.meditation.minibar;

import io.reactivex.functions.Consumer;
import app.util.CommonHelpers;
import w3.a.a.d_5;

public final class TimerErrorLogger<T> implements Consumer {
    public static final TimerErrorLogger INSTANCE = new TimerErrorLogger<Object>();

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
        timber.log.Timber.e(CommonHelpers.appendThrowableMessage((Throwable) obj, CommonHelpers.newBuilderString("timer error : ")), new Object[0]);
    }
}
