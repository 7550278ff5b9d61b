/*
 * Shared stateless error consumer that casts the received item to Throwable and passes it to the
 * static AppLifecycle.logReportEventError.
 */
package app.lifecycle;

import io.reactivex.functions.Consumer;

public final class ReportEventErrorConsumer implements Consumer {
    public static final ReportEventErrorConsumer INSTANCE = new ReportEventErrorConsumer();

    private ReportEventErrorConsumer() {
    }

    @Override
    public final void accept(Object o) throws Exception {
        AppLifecycle.logReportEventError((Throwable) o);
    }
}
