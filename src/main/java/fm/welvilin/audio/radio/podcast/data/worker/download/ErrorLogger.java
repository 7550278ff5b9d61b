package fm.welvilin.audio.radio.podcast.data.worker.download;

import download.rx.AppLogger;

import o3.a.i0.g;

import p3.u.b.p;

public final class ErrorLogger<T> implements g {
    public static final ErrorLogger INSTANCE = new ErrorLogger<>();

    @Override
    public void accept(Object o) {
        // Expects a Throwable, and the warning passes it along so the cause is logged.
        Throwable error = (Throwable) o;
        p.a((Object) error, "it");
        AppLogger.instance.warn("AutoDownloadWorker", "auto download error!", error);
    }
}
