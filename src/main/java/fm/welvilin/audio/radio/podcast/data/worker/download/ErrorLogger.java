/*
 * Error callback of AutoDownloadWorker's blocking subscription: it casts the received object to
 * Throwable and logs it as a warning with a fixed message, so the failure is recorded instead of
 * rethrown.
 */
package fm.welvilin.audio.radio.podcast.data.worker.download;

import download.rx.AppLogger;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorLogger<T> implements Consumer {
    public static final ErrorLogger INSTANCE = new ErrorLogger<>();

    @Override
    public void accept(Object o) {
        Throwable error = (Throwable) o;
        Intrinsics.checkExpressionValueIsNotNull((Object) error, "it");
        AppLogger.instance.warn("AutoDownloadWorker", "auto download error!", error);
    }
}
