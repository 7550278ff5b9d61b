/*
 * Turns a picture URL string into a room report request. The constructor fixes the data manager,
 * room id, reason id and note. apply combines them with the picture into a report_content map,
 * posts it through the live API and returns the resulting Completable.
 */
package app.live.upload;

import fm.welvilin.live.data.LiveDataManager;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class RoomReportMapper<T, R> implements io.reactivex.functions.Function {
    public final LiveDataManager liveDataManager;
    public final String note;
    public final int reasonId;
    public final String roomId;

    public RoomReportMapper(LiveDataManager liveDataManager2, String str, int i, String str2) {
        this.liveDataManager = liveDataManager2;
        this.roomId = str;
        this.reasonId = i;
        this.note = str2;
    }

    @Override
    public final Object apply(Object o) {
        String str = (String) o;
        Intrinsics.checkParameterIsNotNull(str, "it");
        LiveDataManager liveDataManager2 = this.liveDataManager;
        String str2 = this.roomId;
        int i = this.reasonId;
        String str3 = this.note;
        if (liveDataManager2 != null) {
            Intrinsics.checkParameterIsNotNull(str2, "roomId");
            Intrinsics.checkParameterIsNotNull(str3, "note");
            Intrinsics.checkParameterIsNotNull(str, "pic");
            // report_type and target_id are set on every request; reason_id, note and the extra
            // map are added only when they carry a value.
            HashMap hashMap = new HashMap();
            hashMap.put("report_type", "room");
            hashMap.put("target_id", str2);
            // A reason id of 0 or below is left out; for example, 3 is sent while 0 is omitted.
            if (i > 0) {
                hashMap.put("reason_id", Integer.valueOf(i));
            }
            if (str3.length() > 0) {
                hashMap.put("note", str3);
            }
            // An empty picture string, such as the one ImageUploadMapper returns for an empty
            // path, means no extra map is sent.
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
        // A null data manager ends here, because throwing null raises a NullPointerException.
        throw null;
    }
}
