/*
 * Value object pairing a non-null string key with a list of records, with equals, hashCode and
 * toString all based on both fields.
 */
package app.sync.push.model;

import fm.welvilin.audio.radio.podcast.data.model.sync.base.BaseRecord;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SyncData {
    public final String key;
    public final List<BaseRecord> value;

    public SyncData(String key, List<? extends BaseRecord> value) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        this.key = key;
        // The caller's list is assigned directly, so later changes to it show through this object;
        // a null list is accepted.
        this.value = (List<BaseRecord>) value;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference is equal at once; otherwise both key and list must match under
        // Intrinsics.areEqual, which treats two nulls as equal.
        if (this != obj) {
            if (obj instanceof SyncData) {
                SyncData syncData = (SyncData) obj;
                if (Intrinsics.areEqual((Object) this.key, (Object) syncData.key) && Intrinsics.areEqual(this.value, syncData.value)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.key;
        int i = 0;
        // Result is 31 times the key hash plus the list hash, with 0 for a null field; a key
        // hashing to 2 and a list hashing to 5 give 67.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        List<BaseRecord> list = this.value;
        if (list != null) {
            i = list.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("SyncData(key=");
        sb.append(this.key);
        sb.append(", value=");
        sb.append(this.value);
        sb.append(")");
        return sb.toString();
    }
}
