/*
 * Logs a fixed completion message for each item it receives and ignores the item itself;
 * AutoDownloadWorker passes it as the item callback of its blocking subscription.
 */
package fm.welvilin.audio.radio.podcast.data.worker.download;

import download.rx.AppLogger;

import io.reactivex.functions.Consumer;

public final class CompletionLogger<T> implements Consumer {
    public static final CompletionLogger INSTANCE = new CompletionLogger<>();

    @Override
    public void accept(Object o) {
        AppLogger.instance.infoTagged("AutoDownloadWorker", "auto download worker completed!");
    }
}
