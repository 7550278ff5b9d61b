/*
 * Turns a pulled subscription map into a record with RecordFactory, stores its entity, and builds
 * a record again from the stored row to check that the fields survive both ways. A second test
 * checks that three inputs give InvalidRecord.INSTANCE: an unknown table, a fav_ep map holding
 * only a numeric fid, and a null map.
 */
package fm.welvilin.audio.radio.podcast.data.model.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import app.sync.entity.DataStoreProvider;
import app.sync.entity.SubscribedChannel;
import fm.welvilin.audio.radio.podcast.data.model.sync.base.BaseRecord;
import fm.welvilin.audio.radio.podcast.data.model.sync.base.InvalidRecord;

import com.google.gson.Gson;

import io.requery.Persistable;
import io.requery.reactivex.ReactiveEntityStore;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecordFactoryTest {

    @Test
    public void aPulledSubscriptionIsStoredAndReadBackAsTheSameRecord() {
        DataStoreProvider.dataStore = null;
        ReactiveEntityStore<Persistable> store = DataStoreProvider.getDataStore(RuntimeEnvironment.getApplication(), null);
        // as Gson reads the server's JSON: numbers are Doubles
        Map<?, ?> pulled = new Gson().fromJson("{\"cid\":\"c7\",\"lastEid\":\"e3\",\"anchor\":1700000000123,"
                + "\"latestReleaseDateInMillis\":1700000000999,\"createAt\":5,\"updateAt\":9,\"operation\":2}", Map.class);

        // 1700000000123 is below 2^53, so Gson's Double holds it exactly and the stored anchor
        // keeps every digit.
        BaseRecord record = RecordFactory.INSTANCE.createRecord("sub_ch", pulled);
        store.upsert((SubscribedChannel) record.toEntity()).blockingGet();

        SubscribedChannel row = store.select(SubscribedChannel.class).where(SubscribedChannel.CID.eq("c7")).get().first();
        assertEquals(1700000000123L, row.getAnchor());
        assertEquals("e3", row.getLastEid());
        BaseRecord stored = RecordFactory.INSTANCE.createRecord(row);
        assertEquals("c7", stored.getRecordKey());
        assertEquals("sub_ch", stored.getTableName());
        // updateAt 9 from the pulled map comes back as the update timestamp.
        assertEquals(9L, stored.getUpdateTs());
        // a pulled record is already in step with the server
        assertEquals(0, stored.getOpt());
    }

    @Test
    public void anUnknownTableOrABrokenRecordGivesTheInvalidRecord() {
        // An unknown table name gives the invalid record even for an empty map.
        assertSame(InvalidRecord.INSTANCE, RecordFactory.INSTANCE.createRecord("nope", new Gson().fromJson("{}", Map.class)));
        assertSame(InvalidRecord.INSTANCE, RecordFactory.INSTANCE.createRecord("fav_ep", new Gson().fromJson("{\"fid\":1}", Map.class)));
        // A null map is accepted and also yields the invalid record instead of throwing.
        assertSame(InvalidRecord.INSTANCE, RecordFactory.INSTANCE.createRecord("ep_his", null));
    }
}
