/*
 * Runs the requery data store on Robolectric's SQLite. One test writes a subscribed channel and
 * selects it back by its key. The other builds a version 44 database, puts old values in the
 * shared preferences file, and opens it at version 52 to check the setting rows the upgrade
 * writes.
 */
package app.sync.entity;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import io.requery.Persistable;
import io.requery.proxy.PropertyState;
import io.requery.reactivex.ReactiveEntityStore;
import io.requery.sql.EntityDataStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
// A plain Application: the program's own start would open the database before the test's migration does.
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class DataStoreProviderTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Clearing the static field means no store from an earlier test is held there when
        // getDataStore runs.
        DataStoreProvider.dataStore = null;
    }

    @Test
    public void aSubscribedChannelWrittenToTheStoreReadsBack() {
        ReactiveEntityStore<Persistable> store = DataStoreProvider.getDataStore(context, null);
        SubscribedChannel channel = new SubscribedChannel();
        // The key is set through the entity proxy with state MODIFIED, so requery counts it as a
        // changed value to write.
        channel.$proxy.set(SubscribedChannel.CID, "c42", PropertyState.MODIFIED);
        channel.setOperation(1);
        channel.setCreateAt(1000L);
        // blockingGet waits for the upsert to finish before the select below runs.
        store.upsert(channel).blockingGet();

        List<SubscribedChannel> rows = store.select(SubscribedChannel.class)
                .where(SubscribedChannel.CID.eq("c42")).get().toList();
        assertEquals(1, rows.size());
        assertEquals("c42", rows.get(0).getCid());
        assertEquals(1, rows.get(0).getOperation());
        assertEquals(1000L, rows.get(0).getCreateAt());
    }

    @Test
    public void upgradingFromVersion44TurnsTheOldPreferencesIntoSettingRows() {
        // Opening and closing at version 44 leaves a database of that version, so the open at 52
        // below has to upgrade it.
        new MigrationHelper(context, null, DatabaseModel.MODEL, 44).getWritableDatabase().close();
        context.getSharedPreferences("android_welvilin_pref_file", Context.MODE_PRIVATE).edit()
                .putBoolean("pref_auto_download_new", true)
                .putInt("pref_auto_download_default_count", 0)
                .putBoolean("pref_play_next", false)
                .commit();

        MigrationHelper helper = new MigrationHelper(context, null, DatabaseModel.MODEL, 52);
        helper.getWritableDatabase();
        EntityDataStore<Persistable> store = new EntityDataStore<>(helper.getConfiguration());

        Setting saveLimit = store.select(Setting.class)
                .where(Setting.NAME.eq("settings_auto_download_save_limit")).get().first();
        // The default count of 0 is expected back as the save limit Integer.MAX_VALUE, stored as
        // the text 2147483647.
        assertEquals(String.valueOf(Integer.MAX_VALUE), saveLimit.getValue());
        Setting skipPlayed = store.select(Setting.class)
                .where(Setting.NAME.eq("settings_skip_played")).get().first();
        // pref_play_next set to false is expected here as the value "0".
        assertEquals("0", skipPlayed.getValue());
        // switches left at their default (on) write no row
        assertEquals(0, store.count(Setting.class).where(Setting.NAME.eq("settings_auto_delete")).get().value().intValue());
        helper.close();
    }
}
