package fm.welvilin.audio.radio.podcast.data.player.statistics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.sync.entity.ListeningRecord;

import io.requery.BlockingEntityStore;
import io.requery.Persistable;

import kotlin.jvm.functions.Function1;

/**
 * ListeningDataManager's upload result, run in a transaction: when the server processed the
 * uploaded records they are marked reported (state 2), so they are not sent again but still count
 * in the statistics until they expire; otherwise they stay unreported and go with the next upload.
 * Gives whether the upload was processed.
 */
public final class ListeningDataManager$handleUploadResult$1 implements Function1<BlockingEntityStore<Persistable>, Boolean> {
    public final boolean processed;
    public final Collection<ListeningRecord> records;

    public ListeningDataManager$handleUploadResult$1(boolean processed, Collection records) {
        this.processed = processed;
        this.records = records;
    }

    @Override
    public Boolean invoke(BlockingEntityStore<Persistable> store) {
        if (processed && !records.isEmpty()) {
            List<String> uuids = new ArrayList<>();
            for (ListeningRecord record : records) {
                uuids.add(record.getUuid());
            }
            store.update(ListeningRecord.class).set(ListeningRecord.STATE, 2)
                    .where(ListeningRecord.UUID.in(uuids)).get().value();
        }
        return processed;
    }
}
