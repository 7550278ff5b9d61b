/*
 * Pairs one pushed record with the result returned for it; SyncBatch collects these per table and
 * PushApplier logs them in chunks.
 */
package app.sync.push.model;

import fm.welvilin.audio.radio.podcast.data.model.sync.RecordResult;
import fm.welvilin.audio.radio.podcast.data.model.sync.base.BaseRecord;
import kotlin.jvm.internal.Intrinsics;

public final class SyncItem {
    public final BaseRecord request;
    public final RecordResult response;

    public SyncItem(BaseRecord request, RecordResult response) {
        // Both parts are required; a null for either throws here at construction instead of
        // surfacing later in logging or comparison.
        Intrinsics.checkParameterIsNotNull(request, "request");
        Intrinsics.checkParameterIsNotNull(response, "response");
        this.request = request;
        this.response = response;
    }

    @Override
    public boolean equals(Object obj) {
        // Equal when it is the same object, or another SyncItem whose request and response both
        // compare equal.
        if (this != obj) {
            if (obj instanceof SyncItem) {
                SyncItem other = (SyncItem) obj;
                if (Intrinsics.areEqual(this.request, other.request) && Intrinsics.areEqual(this.response, other.response)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        BaseRecord baseRecord = this.request;
        int i = 0;
        // The null guards cannot trigger for objects built by the constructor; the result is 31
        // times the request hash plus the response hash, so 3 and 4 give 97.
        int hashCode = (baseRecord != null ? baseRecord.hashCode() : 0) * 31;
        RecordResult recordResult = this.response;
        if (recordResult != null) {
            i = recordResult.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("SyncItem(request=");
        sb.append(this.request);
        sb.append(", response=");
        sb.append(this.response);
        sb.append(")");
        return sb.toString();
    }
}
