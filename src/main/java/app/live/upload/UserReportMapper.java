/*
 * Builds and posts a user report once a picture URL string arrives. The constructor fixes the data
 * manager, the target user id, the reason id and the note. apply wraps them with the picture in a
 * report_content map, sends it through the live API and returns its Completable.
 */
package app.live.upload;

import fm.welvilin.live.data.LiveDataManager;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class UserReportMapper<T, R> implements io.reactivex.functions.Function {
    public final LiveDataManager liveDataManager;
    public final String note;
    public final int reasonId;
    public final int targetId;

    public UserReportMapper(LiveDataManager liveDataManager2, int i, int i2, String str) {
        this.liveDataManager = liveDataManager2;
        this.targetId = i;
        this.reasonId = i2;
        this.note = str;
    }

    @Override
    public final Object apply(Object o) {
        String str = (String) o;
        Intrinsics.checkParameterIsNotNull(str, "it");
        LiveDataManager liveDataManager2 = this.liveDataManager;
        int i = this.targetId;
        int i2 = this.reasonId;
        String str2 = this.note;
        if (liveDataManager2 != null) {
            Intrinsics.checkParameterIsNotNull(str2, "note");
            Intrinsics.checkParameterIsNotNull(str, "pic");
            HashMap hashMap = new HashMap();
            hashMap.put("report_type", "user");
            // The int target id is sent as a string; for example, 42 becomes "42".
            hashMap.put("target_id", String.valueOf(i));
            // Reason ids of 0 or below are omitted, and so are an empty note and an empty picture.
            if (i2 > 0) {
                hashMap.put("reason_id", Integer.valueOf(i2));
            }
            if (str2.length() > 0) {
                hashMap.put("note", str2);
            }
            // The picture goes inside an extra map under the key pic, not at the top level of
            // report_content.
            if (str.length() > 0) {
                Map linkedHashMap = new LinkedHashMap();
                linkedHashMap.put("pic", str);
                hashMap.put("extra", linkedHashMap);
            }
            HashMap hashMap2 = new HashMap();
            hashMap2.put("report_content", hashMap);
            io.reactivex.Completable postReport = liveDataManager2.liveApi.postReport(hashMap2);
            Intrinsics.checkExpressionValueIsNotNull((Object) postReport, "liveApi.postReport(paramData)");
            return postReport;
        }
        // A null data manager ends here with a NullPointerException.
        throw null;
    }
}
