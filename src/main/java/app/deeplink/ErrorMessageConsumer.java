package app.deeplink;

import o3.a.i0.g;

/**
 * Only reads the message; the error gets no other handling here.
 */
public final class ErrorMessageConsumer implements g {
    public static final ErrorMessageConsumer INSTANCE = new ErrorMessageConsumer();

    private ErrorMessageConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        ((Throwable) obj).getMessage();
    }
}
