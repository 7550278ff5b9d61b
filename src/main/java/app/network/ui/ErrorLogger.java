package app.network.ui;

import o3.a.i0.g;
import w3.a.a.d_5;

public final class ErrorLogger implements g {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    private ErrorLogger() {
    }

    @Override // o3.a.i0.g
    public final void accept(Object obj) {
        d_5.a((Throwable) obj);
    }
}
