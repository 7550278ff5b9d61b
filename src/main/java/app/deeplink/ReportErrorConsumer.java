package app.deeplink;

import io.reactivex.functions.Consumer;

import w3.a.a.d_5;

public final class ReportErrorConsumer implements Consumer {
    public static final ReportErrorConsumer INSTANCE = new ReportErrorConsumer();

    private ReportErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        // Same body as the share package's LogErrorConsumer; the input must be a Throwable.
        d_5.a((Throwable) obj);
    }
}
