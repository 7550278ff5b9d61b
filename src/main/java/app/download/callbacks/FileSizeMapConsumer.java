/*
 * Merges each batch of loaded file sizes into the activity's cached size map, then emits that
 * whole cached map through the activity's BehaviorSubject.
 */
package app.download.callbacks;

import fm.welvilin.audio.radio.podcast.ui.download.DownloadedActivity;

import java.util.Map;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * <p>
 * Caches the loaded file sizes and publishes the whole size map
 */
public final class FileSizeMapConsumer<T> implements Consumer {

    public final DownloadedActivity activity;
    public FileSizeMapConsumer(DownloadedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object t) {
        Map it = (Map) t;
        // A later batch overwrites earlier entries that have the same key.
        activity.mFileSizeMap.putAll(it);
        io.reactivex.subjects.BehaviorSubject<Map<String, Long>> subject = activity.mDownloadedFileSizeSubject;
        if (subject == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDownloadedFileSizeSubject");
            throw null;
        }
        // The activity's own map object is emitted, so subscribers hold the same map that later
        // batches merge into.
        subject.onNext(activity.mFileSizeMap);
    }
}
