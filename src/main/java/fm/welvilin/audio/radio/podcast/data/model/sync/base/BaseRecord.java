/*
 * Contract for a sync record: two timestamps, an int opt, a record key, a table name, and
 * conversion to a requery Persistable.
 */
package fm.welvilin.audio.radio.podcast.data.model.sync.base;

import io.requery.Persistable;

public interface BaseRecord {
    long getCreateTs();

    int getOpt();

    String getRecordKey();

    String getTableName();

    long getUpdateTs();

    Persistable toEntity();
}
