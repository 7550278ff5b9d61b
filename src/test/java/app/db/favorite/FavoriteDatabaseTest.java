/*
 * Builds a fresh requery store and inserts two favourite records that differ only in episode,
 * times and operation. FavoriteDatabase.prepareData must then emit one SyncData keyed fav_ep that
 * carries only the changed record, whose record key joins channel and episode as c1-e1.
 */
package app.db.favorite;

import static org.junit.Assert.assertEquals;

import app.sync.entity.DataStoreProvider;
import app.sync.push.model.SyncData;
import fm.welvilin.audio.radio.podcast.data.model.sync.favorite.FavoriteRecord;

import io.requery.Persistable;
import io.requery.reactivex.ReactiveEntityStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FavoriteDatabaseTest {

    @Test
    public void onlyTheFavouritesChangedSinceTheLastSyncArePushed() {
        // Nulling the static store makes getDataStore create one for this test's application
        // instead of returning one left from an earlier test.
        DataStoreProvider.dataStore = null;
        ReactiveEntityStore<Persistable> store = DataStoreProvider.getDataStore(RuntimeEnvironment.getApplication(), null);
        // operation 1: changed here; 0: in step with the server
        store.insert(new FavoriteRecord(1, "e1", "c1", 10L, 1, 10L, 10L, "fav_ep").toEntity()).blockingGet();
        store.insert(new FavoriteRecord(1, "e2", "c1", 20L, 0, 20L, 20L, "fav_ep").toEntity()).blockingGet();

        SyncData pushed = new FavoriteDatabase(store).prepareData().blockingFirst();

        assertEquals("fav_ep", pushed.key);
        assertEquals(1, pushed.value.size());
        assertEquals("c1-e1", pushed.value.get(0).getRecordKey());
    }
}
