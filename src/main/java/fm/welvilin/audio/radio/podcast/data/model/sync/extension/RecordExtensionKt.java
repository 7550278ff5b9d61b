/*
 * Each static method takes a BaseRecord and returns the result of its same-named method, except
 * getEntity, which calls toEntity.
 */
package fm.welvilin.audio.radio.podcast.data.model.sync.extension;

import fm.welvilin.audio.radio.podcast.data.model.sync.base.BaseRecord;

import io.requery.Persistable;

public final class RecordExtensionKt {
    /**
     * No method here checks for null, so a null baseRecord throws NullPointerException.
     */
    public static final long getCreateTs(BaseRecord baseRecord) {
        return baseRecord.getCreateTs();
    }

    public static final Persistable getEntity(BaseRecord baseRecord) {
        return baseRecord.toEntity();
    }

    public static final int getOpt(BaseRecord baseRecord) {
        return baseRecord.getOpt();
    }

    public static final String getRecordKey(BaseRecord baseRecord) {
        return baseRecord.getRecordKey();
    }

    public static final String getTableName(BaseRecord baseRecord) {
        return baseRecord.getTableName();
    }

    public static final long getUpdateTs(BaseRecord baseRecord) {
        return baseRecord.getUpdateTs();
    }
}
