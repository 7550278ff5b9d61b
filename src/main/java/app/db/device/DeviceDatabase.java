package app.db.device;

import com.google.firebase.iid.FirebaseInstanceId;

import app.store.reducers.RootStore;
import app.sync.entity.Device;

import data.localdb.extension.LocalDbExtensionsKt;

import app.player.util.LogFormatter;

import fm.welvilin.audio.radio.podcast.data.localdb.base.BaseLocalDatabase;
import fm.welvilin.audio.radio.podcast.data.model.sync.device.DeviceRecord;

import io.requery.proxy.PropertyState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import o3.b.i;
import o3.b.p.j;
import o3.b.r.a0;
import o3.b.r.f;
import o3.b.r.g0.k_2;
import o3.b.r.v;
import o3.b.r.z;
import o3.b.s.b;

import app.data.prefs.BatchBuffer;

import p3.u.b.p;

/**
 * Local store for device rows in table "dev_info"; it never pulls, and creates this device's row
 * when the table is empty.
 */
public final class DeviceDatabase extends BaseLocalDatabase<Device, DeviceRecord> {

    public final RootStore rootStore;

    public DeviceDatabase(b<i> database, RootStore rootStore) {
        p.d(database, "database");
        p.d(rootStore, "rootStore");
        super(database, "dev_info");
        this.rootStore = rootStore;
    }

    @Override
    public int applyData(o3.b.a<i> delegate) {
        p.d(delegate, "delegate");
        Integer count = (Integer) ((z) ((k_2) delegate.b(Device.class)).get()).value();
        return count != null ? count.intValue() : 0;
    }

    /**
     * Device rows are only pushed, never pulled.
     */
    @Override
    public boolean needPull() {
        return false;
    }

    @Override
    public List<Device> getAllData(o3.b.a<i> delegate) {
        p.d(delegate, "delegate");
        int i = 2 >> 0;
        List<Device> list = ((v) ((k_2) delegate.a(Device.class, new j[0])).get()).toList();
        p.a((Object) list, "delegate.select(DeviceDB\u2026          .get().toList()");
        return list;
    }

    /**
     * With an empty table, registers this device from the messaging token and returns the
     * refresh's action-1 items; without a token it writes nothing and returns an empty list.
     * Otherwise returns rows selected by the operation column against 0.
     */
    @Override
    public List<Device> getNeedSyncData(o3.b.a<i> delegate) {
        p.d(delegate, "delegate");
        if (((Number) ((z) ((k_2) delegate.b(Device.class)).get()).value()).intValue() <= 0) {
            ArrayList arrayList = new ArrayList();
            FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance();
            p.a((Object) instanceId, "FirebaseInstanceId.getInstance()");
            String token = instanceId.getToken();
            if (token == null) {
                return arrayList;
            }
            p.a((Object) token, "FirebaseInstanceId.getIn\u2026().token ?: return result");
            LogFormatter.format("DeviceLocalDatabase", "Not found result! refresh! " + this.rootStore.getSyncState() + ": " + token);
            // The row key is the sync state's value, not the token.
            String deviceId = this.rootStore.getSyncState().value;
            p.a((Object) deviceId, "rootStore.deviceId.toString()");
            List<Device> list = (List) refreshDeviceInfo(delegate, deviceId, token).actionStream(1).e().a(arrayList).c();
            p.a((Object) list, "refreshDeviceInfo(delega\u2026           .blockingGet()");
            return list;
        }
        a0 query = delegate.a(Device.class, new j[0]);
        o3.b.p.k_2 operation = Device.operationAttr;
        LocalDbExtensionsKt.getOPERATION_NONE();
        List<Device> list2 = ((v) ((k_2) query).c((f) operation.e(0)).get()).toList();
        p.a((Object) list2, "delegate.select(DeviceDB\u2026          .get().toList()");
        return list2;
    }

    /**
     * Upserts this device's row with a fresh active time and marks every other stored device with
     * operation 2, reporting those as deleted. The current id is removed from the map first so it
     * is not marked too.
     */
    public final BatchBuffer<Device> refreshDeviceInfo(o3.b.a<i> delegate, String deviceId, String token) {
        BatchBuffer<Device> batchBuffer = new BatchBuffer<>();
        HashMap map = new HashMap<>(((v) ((k_2) delegate.a(Device.class, new j[0])).get()).a(Device.deviceIdAttr));
        long currentTimeMillis = System.currentTimeMillis();
        Device device = (Device) map.remove(deviceId);
        // Only a new row gets the token and the fixed push and platform types; an existing row
        // keeps its stored token even if it differs.
        if (device == null) {
            device = new Device();
            LocalDbExtensionsKt.getOPERATION_NONE();
            device.setOperation(0);
            device.setCreateTime(currentTimeMillis);
            device.proxy.a(Device.deviceIdAttr, deviceId, PropertyState.MODIFIED);
            device.proxy.a(Device.tokenAttr, token, PropertyState.MODIFIED);
            device.proxy.a(Device.pushTypeAttr, "fcm", PropertyState.MODIFIED);
            device.proxy.a(Device.platformTypeAttr, "android", PropertyState.MODIFIED);
        }
        p.a((Object) device, "map.remove(deviceId) ?: \u2026ype = \"android\"\n        }");
        device.proxy.a(Device.lastActiveTimeAttr, currentTimeMillis, PropertyState.MODIFIED);
        device.setUpdateTime(currentTimeMillis);
        LocalDbExtensionsKt.getOPERATION_MODIFY();
        // Set after creation, so even a brand-new row ends with operation 1, not 0.
        device.setOperation(1);
        LogFormatter.format("DeviceLocalDatabase", "Prepare UPSERT DeviceEntity :" + device);
        Object upserted = delegate.d(device);
        p.a(upserted, "delegate.upsert(deviceDBEntity)");
        Device device2 = (Device) upserted;
        LogFormatter.format("DeviceLocalDatabase", "deviceDBEntity:" + device2);
        // The upserted copy, not the local object, goes into the buffer under action 1.
        batchBuffer.addItem(1, device2);
        ArrayList arrayList = new ArrayList();
        // Other devices are upserted with operation 2 and the shared timestamp, not removed from
        // the table.
        for (Device devInfo : (Collection<Device>) map.values()) {
            p.a((Object) devInfo, "devInfo");
            devInfo.setUpdateTime(currentTimeMillis);
            devInfo.setOperation(2);
            arrayList.add(devInfo);
        }
        Iterable upsertedDevices = delegate.e(arrayList);
        // A null from the upsert leaves the buffer without deleted entries.
        if (upsertedDevices != null) {
            batchBuffer.addAllDeleted(upsertedDevices);
        }
        return batchBuffer;
    }
}
