/*
 * RxJava consumer that casts each emitted item to List and passes it to enqueueAutoDownload on the
 * scheduler given at construction. Its accept declares no checked exception, so that scheduler
 * call cannot throw one.
 */
package app.lifecycle;

import app.worker.v6.AutoDownloadScheduler;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class AutoDownloadConsumer implements Consumer {
    private final AutoDownloadScheduler scheduler;

    public AutoDownloadConsumer(AutoDownloadScheduler autoDownloadScheduler) {
        this.scheduler = autoDownloadScheduler;
    }

    @Override
    public final void accept(Object o) {
        this.scheduler.enqueueAutoDownload((List) o);
    }
}
