package app.deeplink;

import o3.a.i0.g;

import w3.a.a.d_5;

public final class ReportErrorConsumer implements g {
    public static final ReportErrorConsumer INSTANCE = new ReportErrorConsumer();

    private ReportErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        // Same body as the share package's LogErrorConsumer; the input must be a Throwable.
        d_5.a((Throwable) obj);
    }
}
