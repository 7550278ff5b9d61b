/*
 * Picks the next segment to upload from a list that the caller keeps. On each Integer it scans the
 * list in order for the first segment still in INIT, marks that segment UPLOADING and emits it
 * alone. When no segment is in INIT, it returns an empty Observable.
 */
package app.live.upload.segment;

import fm.welvilin.live.ui.utils.upload.UploadStatus;

import java.util.Iterator;
import java.util.List;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class NextPendingSegmentMapper<T, R> implements io.reactivex.functions.Function {
    public final List segments;

    public NextPendingSegmentMapper(List list) {
        this.segments = list;
    }

    @Override
    public final Object apply(Object o) {
        Object t;
        // The Integer value itself is not used; only its arrival triggers a scan.
        Intrinsics.checkParameterIsNotNull((Integer) o, "it");
        Iterator it = this.segments.iterator();
        while (true) {
            if (!it.hasNext()) {
                t = null;
                break;
            }
            t = it.next();
            if (((SegmentFileData) t).status == UploadStatus.INIT) {
                break;
            }
        }
        SegmentFileData t2 = (SegmentFileData) t;
        if (t2 != null) {
            // The status changes in place before the segment is emitted, so the next scan skips
            // it; for example, with statuses [UPLOADING, INIT, INIT] the first call takes index 1
            // and the second takes index 2.
            t2.setStatus(UploadStatus.UPLOADING);
            return Observable.just(t2);
        }
        // When no INIT segment remains, the shared value io.reactivex.internal.operators.observable.ObservableEmpty.INSTANCE is returned instead of a
        // segment.
        Observable observable = io.reactivex.internal.operators.observable.ObservableEmpty.INSTANCE;
        return observable;
    }
}
