/*
 * Keeps user settings as Setting rows in a requery store, builds in-memory updates to them and
 * picks the rows to send for sync. saveSetting finds a setting in a caller-supplied map of loaded
 * settings or creates one, then stamps it with the current time and an operation code. It does not
 * write to the store, so the caller must persist the returned entity. getNeedSyncData queries rows
 * with a nonzero operation that are not marked ignore-sync, then removes names found in
 * excludedKeys.
 */
package k.a.a.a.a.b.p6.settings;

import fm.welvilin.audio.radio.podcast.data.localdb.base.BaseLocalDatabase;
import fm.welvilin.audio.radio.podcast.data.model.sync.settings.SettingRecord;

import io.requery.proxy.PropertyState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import data.localdb.extension.LocalDbExtensionsKt;
import app.sync.entity.Setting;
import app.live.room.setup.broadcaster.CollectionUtils;

import io.requery.BlockingEntityStore;
import io.requery.Persistable;
import io.requery.query.Condition;
import io.requery.query.LogicalCondition;
import io.requery.query.Result;
import io.requery.query.Selection;
import io.requery.reactivex.ReactiveEntityStore;

public final class SettingDatabase extends BaseLocalDatabase<Setting, SettingRecord> {
    // Settings with these names are never handed out for syncing
    public final Set<String> excludedKeys = CollectionUtils.setOf("usr_se");

    public SettingDatabase(ReactiveEntityStore<Persistable> database) {
        // The base constructor receives "usr_se", the same string held in excludedKeys, so a
        // setting named "usr_se" is dropped by getNeedSyncData.
        super(database, "usr_se");
    }

    /**
     * Bit 8 of mask forces the flag to false, whatever ignoreSync says. For example, mask 8 with
     * ignoreSync true saves with operation 1, while mask 0 with ignoreSync true saves with
     * operation 0.
     */
    public static Setting saveSettingDefault(SettingDatabase settingDatabase, Map map, String key, String value, boolean ignoreSync, int mask) {
      return settingDatabase.saveSetting(map, key, value, (mask & 8) != 0 ? false : ignoreSync);
    }

    @Override
    public int dataCount(BlockingEntityStore<Persistable> delegate) {
        // Counts every Setting row, including ignored and excluded ones.
        return delegate.count(Setting.class).get().value();
    }

    /**
     * Looks the setting up by key in the given map, so the result matches the store only if the
     * map holds the loaded settings. The value fields are set through the proxy with MODIFIED
     * state so requery sees them as changed.
     */
    public final Setting saveSetting(Map<String, ? extends Setting> keys, String key, String instId, boolean flag) {
        long now = System.currentTimeMillis();
        Setting setting = keys.get(key);
        // Only a new setting gets its name and createAt; an existing one keeps its creation time.
        if (setting == null) {
            setting = new Setting();
            setting.proxy.set(Setting.NAME, key, PropertyState.MODIFIED);
            setting.setCreateAt(now);
        }
        setting.proxy.set(Setting.VALUE, instId, PropertyState.MODIFIED);
        setting.proxy.set(Setting.VALUE_AT, now, PropertyState.MODIFIED);
        setting.proxy.set(Setting.IGNORE_SYNC, flag, PropertyState.MODIFIED);
        setting.setUpdateAt(now);
        int operation;
        // The stored code is the literal 0 when flag is true, which keeps the row out of
        // getNeedSyncData, and 1 otherwise.
        if (flag) {
            LocalDbExtensionsKt.getOPERATION_NONE();
            operation = 0;
        } else {
            LocalDbExtensionsKt.getOPERATION_MODIFY();
            operation = 1;
        }
        setting.setOperation(operation);
        return setting;
    }

    @Override
    public List<Setting> getAllData(BlockingEntityStore<Persistable> delegate) {
        // Returns all rows unfiltered; the ignore-sync and exclusion rules apply only in
        // getNeedSyncData.
        List list = delegate.select(Setting.class).get().toList();
        return list;
    }

    @Override
    public List<Setting> getNeedSyncData(BlockingEntityStore<Persistable> delegate) {
        Selection<? extends Result<Setting>> query = delegate.select(Setting.class);
        io.requery.meta.QueryAttribute<Setting, Integer> attribute = Setting.OPERATION;
        LocalDbExtensionsKt.getOPERATION_NONE();
        // A row qualifies only when both parts hold: its operation is not 0 and ignoreSync is not
        // true.
        Condition<?, ?> condition = attribute.notEqual(0).and(Setting.IGNORE_SYNC.notEqual(true));
        List list = query.where(condition).get().toList();
        // Copied into a new list so entries can be removed while iterating without changing the
        // query's own list.
        ArrayList arrayList = new ArrayList<>(list);
        Iterator iterator = arrayList.iterator();
        while (iterator.hasNext()) {
            Setting setting = (Setting) iterator.next();
            Set<String> set = this.excludedKeys;
            // Names are filtered in memory after the query, not in SQL.
            if (set.contains(setting.getName())) {
                iterator.remove();
            }
        }
        return arrayList;
    }

    /** saveSetting with the flag's default (false), as saveSettingDefault gives it; the Kotlin callers' form. */
    public final Setting saveSetting(Map<String, ? extends Setting> keys, String key, String instId) {
        return saveSetting(keys, key, instId, false);
    }
}
