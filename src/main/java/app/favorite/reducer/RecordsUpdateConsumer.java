/*
 * Applies one favourite from a batch to FavoritedRecords according to the batch's action code.
 * Code 3 removes the record by its key, 1 and 2 build a FavoriteRecord and upsert it, 5 clears
 * every record, and any other code changes nothing. reduce attaches one instance per batch action
 * through doOnNext, so accept runs once for each item.
 */
package app.favorite.reducer;

import fm.welvilin.audio.radio.podcast.data.model.sync.favorite.FavoriteRecord;
import fm.welvilin.audio.radio.podcast.data.store.favorite.FavoritedRecords;

import app.data.prefs.BatchBuffer;
import app.sync.entity.Favorite;

import io.reactivex.functions.Consumer;

public final class RecordsUpdateConsumer<T> implements Consumer {

    public final BatchBuffer.BatchAction action;
    public final FavoritedRecords records;

    public RecordsUpdateConsumer(BatchBuffer.BatchAction action, FavoritedRecords records){
        this.action = action;
        this.records = records;
    }

    @Override
    public void accept(Object o) {
        Favorite favorite = (Favorite) o;
        switch (action.action) {
            case 3:
                // Records are keyed as "<type>-<fid>".
                records.removeById(favorite.getType() + "-" + favorite.getFid());
                break;
            case 1:
            case 2:
                records.upsert(FavoriteRecord.Companion.build(favorite));
                break;
            case 5:
                this.records.clear();
                break;
        }

    }
}
