/*
 * Predicates over lists for RxJava filters. Kind 0 passes any non-empty list. Kind 1 passes a list
 * of SegmentFileData only when none of them has status INIT or UPLOADING. Any other kind throws
 * NullPointerException.
 */
package unnamed;

import app.live.upload.segment.SegmentFileData;
import fm.welvilin.live.ui.utils.upload.UploadStatus;

import java.util.List;

import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

public final class UploadListPredicate<T> implements Predicate {

    public UploadListPredicate(int kind) {
        this.kind = kind;
    }
    public static final UploadListPredicate nonEmptyTester = new UploadListPredicate<>(0);
    public static final UploadListPredicate pendingUploadTester = new UploadListPredicate<>(1);
    public final int kind;
    @Override
    public final boolean test(Object t) {
        boolean z=true;
    switch (kind){
        case 0:
            // A null input throws NullPointerException here, and an empty list is rejected.
            return !((List) t).isEmpty();
        case 1:
            // true when no segment is still waiting for or in upload
            List<SegmentFileData> list = (List<SegmentFileData>) t;
            Intrinsics.checkParameterIsNotNull(list, "list");
            SegmentFileData segmentFileData = null;
            // The loop stops at the first INIT or UPLOADING segment. An empty list never enters
            // the loop and returns true. A list whose first segment is UPLOADING returns false
            // after one step.
            for (SegmentFileData segFileData : list) {
                if (segFileData.status == UploadStatus.INIT || segFileData.status == UploadStatus.UPLOADING) {
                    segmentFileData = segFileData;
                    break;
                }
            }
            return segmentFileData != null?false:z;
        default:throw null;
    }
    }
}
