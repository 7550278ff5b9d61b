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
import fm.app.audio.radio.podcast.db.SettingDBEntity;
import app.live.room.setup.broadcaster.CollectionUtils;

import o3.b.i;
import o3.b.p.j;
import o3.b.r.a0;
import o3.b.r.g0.k_2;
import o3.b.r.r;
import o3.b.r.v;
import o3.b.s.b;

/**
 * Stores setting records under "usr_se"; that same name is the only entry in excludedKeys, so a
 * setting with that name stays out of the sync list.
 */
public final class SettingDatabase extends BaseLocalDatabase<SettingDBEntity, SettingRecord> {
    // Settings with these names are never handed out for syncing
    public final Set<String> excludedKeys = CollectionUtils.setOf("usr_se");

    public SettingDatabase(b<i> database) {
        super(database, "usr_se");
    }

    /**
     * Bit 8 of mask overrides ignoreSync with false. For example, mask 8 or 9 saves with
     * ignoreSync false, and mask 0 keeps the value passed in.
     */
    public static SettingDBEntity saveSettingDefault(SettingDatabase settingDatabase, Map map, String key, String value, boolean ignoreSync, int mask) {
      return settingDatabase.saveSetting(map, key, value, (mask & 8) != 0 ? false : ignoreSync);
    }

    @Override
    public int dataCount(o3.b.a delegate) {
        return (Integer) ((o3.b.r.z) ((k_2) delegate.b(SettingDBEntity.class)).get()).value();
    }

    /**
     * Name and createAt are set only for a setting that is not already in keys. Value, valueAt and
     * updateAt always share one clock reading.
     */
    public final SettingDBEntity saveSetting(Map<String, ? extends SettingDBEntity> keys, String key, String instId, boolean flag) {
        long now = System.currentTimeMillis();
        SettingDBEntity setting = keys.get(key);
        if (setting == null) {
            setting = new SettingDBEntity();
            setting.proxy.a(SettingDBEntity.NAME, key, PropertyState.MODIFIED);
            setting.setCreateAt(now);
        }
        setting.proxy.a(SettingDBEntity.VALUE, instId, PropertyState.MODIFIED);
        setting.proxy.a(SettingDBEntity.VALUE_AT, now, PropertyState.MODIFIED);
        setting.proxy.a(SettingDBEntity.IGNORE_SYNC, flag, PropertyState.MODIFIED);
        setting.setUpdateAt(now);
        int operation;
        // Operation is 0 when sync is ignored and 1 otherwise.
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
    public List<SettingDBEntity> getAllData(o3.b.a<i> delegate) {
        List list = ((v) ((k_2) delegate.a(SettingDBEntity.class, new j[0])).get()).toList();
        return list;
    }

    @Override
    public List<SettingDBEntity> getNeedSyncData(o3.b.a<i> delegate) {
        a0 query = delegate.a(SettingDBEntity.class, new j[0]);
        o3.b.p.k_2 attribute = SettingDBEntity.OPERATION;
        LocalDbExtensionsKt.getOPERATION_NONE();
        o3.b.r.f condition = (o3.b.r.f) ((r) attribute.e(0)).b((o3.b.r.f) SettingDBEntity.IGNORE_SYNC.e(true));
        List list = ((v) ((k_2) query).c(condition).get()).toList();
        // Works on a copy so entries with excluded names can be dropped without changing the list
        // the query returned.
        ArrayList arrayList = new ArrayList<>(list);
        Iterator iterator = arrayList.iterator();
        while (iterator.hasNext()) {
            SettingDBEntity setting = (SettingDBEntity) iterator.next();
            Set<String> set = this.excludedKeys;
            if (set.contains(setting.getName())) {
                iterator.remove();
            }
        }
        return arrayList;
    }
}
