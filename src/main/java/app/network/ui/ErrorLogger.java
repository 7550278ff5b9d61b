package app.network.ui;

import io.reactivex.functions.Consumer;
import w3.a.a.d_5;

public final class ErrorLogger implements Consumer {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    private ErrorLogger() {
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        d_5.a((Throwable) obj);
    }
}
