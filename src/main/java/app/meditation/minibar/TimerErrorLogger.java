package app.meditation.minibar;

import o3.a.i0.g;
import app.util.CommonHelpers;
import w3.a.a.d_5;

public final class TimerErrorLogger<T> implements g {
    public static final TimerErrorLogger INSTANCE = new TimerErrorLogger<Object>();

    @Override // o3.a.i0.g
    public void accept(Object obj) {
        d_5.b(CommonHelpers.appendThrowableMessage((Throwable) obj, CommonHelpers.newBuilderString("timer error : ")), new Object[0]);
    }
}
