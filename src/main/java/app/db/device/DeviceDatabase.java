/*
 * Local device table for sync under "dev_info", holding one row per device id with its FCM token.
 * needPull returns false, and getNeedSyncData seeds the table when it is empty: it reads the
 * current FCM token and the device id from the RootStore sync state, then calls refreshDeviceInfo.
 * That method upserts the current device with operation 1, marks every other stored device with
 * operation 2, and collects the stored entities in a BatchBuffer. When the table has rows, those
 * whose operation is not 0 are returned instead.
 */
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

import io.requery.BlockingEntityStore;
import io.requery.Persistable;
import io.requery.reactivex.ReactiveEntityStore;

import app.data.prefs.BatchBuffer;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceDatabase extends BaseLocalDatabase<Device, DeviceRecord> {

    public final RootStore rootStore;

    public DeviceDatabase(ReactiveEntityStore<Persistable> database, RootStore rootStore) {
        super(database, "dev_info");
        this.rootStore = rootStore;
    }

    @Override
    public int dataCount(BlockingEntityStore<Persistable> delegate) {
        Intrinsics.checkParameterIsNotNull(delegate, "delegate");
        Integer count = delegate.count(Device.class).get().value();
        return count != null ? count.intValue() : 0;
    }

    @Override
    public boolean needPull() {
        return false;
    }

    @Override
    public List<Device> getAllData(BlockingEntityStore<Persistable> delegate) {
        Intrinsics.checkParameterIsNotNull(delegate, "delegate");
        int i = 2 >> 0;
        List<Device> list = delegate.select(Device.class).get().toList();
        Intrinsics.checkExpressionValueIsNotNull(list, "delegate.select(DeviceDB\u2026          .get().toList()");
        return list;
    }

    @Override
    public List<Device> getNeedSyncData(BlockingEntityStore<Persistable> delegate) {
        Intrinsics.checkParameterIsNotNull(delegate, "delegate");
        // Only an empty table takes this branch; with rows present the method falls through to the
        // plain operation != 0 query below.
        if (delegate.count(Device.class).get().value().intValue() <= 0) {
            ArrayList arrayList = new ArrayList();
            FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(instanceId, "FirebaseInstanceId.getInstance()");
            String token = instanceId.getToken();
            // Without a token nothing is written and the empty list is returned.
            if (token == null) {
                return arrayList;
            }
            Intrinsics.checkExpressionValueIsNotNull(token, "FirebaseInstanceId.getIn\u2026().token ?: return result");
            LogFormatter.format("DeviceLocalDatabase", "Not found result! refresh! " + this.rootStore.getSyncState() + ": " + token);
            String deviceId = this.rootStore.getSyncState().deviceId;
            Intrinsics.checkExpressionValueIsNotNull(deviceId, "rootStore.deviceId.toString()");
            // Blocks until the batch's stream for code 1, the code process gets for the current
            // device, is collected into a list; any stream error yields the empty list instead.
            List<Device> list = (List) refreshDeviceInfo(delegate, deviceId, token).dataStream(1).toList().onErrorReturnItem(arrayList).blockingGet();
            Intrinsics.checkExpressionValueIsNotNull(list, "refreshDeviceInfo(delega\u2026           .blockingGet()");
            return list;
        }
        io.requery.query.Selection<? extends io.requery.query.Result<Device>> query = delegate.select(Device.class);
        io.requery.meta.QueryAttribute<Device, Integer> operation = Device.operationAttr;
        LocalDbExtensionsKt.getOPERATION_NONE();
        List<Device> list2 = query.where(operation.notEqual(0)).get().toList();
        Intrinsics.checkExpressionValueIsNotNull(list2, "delegate.select(DeviceDB\u2026          .get().toList()");
        return list2;
    }

    public final BatchBuffer<Device> refreshDeviceInfo(BlockingEntityStore<Persistable> delegate, String deviceId, String token) {
        BatchBuffer<Device> batchBuffer = new BatchBuffer<>();
        // All stored devices keyed by device id, copied into a HashMap so the current device can
        // be removed from it.
        HashMap map = new HashMap<>(delegate.select(Device.class).get().toMap(Device.deviceIdAttr));
        long currentTimeMillis = System.currentTimeMillis();
        // Taking the current id out leaves only the other devices in the map, which the loop below
        // marks with operation 2.
        Device device = (Device) map.remove(deviceId);
        if (device == null) {
            // A new row starts with operation 0, the given id and token, and fixed push and device
            // types; the shared timestamp becomes its create time.
            device = new Device();
            LocalDbExtensionsKt.getOPERATION_NONE();
            device.setOperation(0);
            device.setCreateAt(currentTimeMillis);
            device.stateProxy.set(Device.deviceIdAttr, deviceId, PropertyState.MODIFIED);
            device.stateProxy.set(Device.tokenAttr, token, PropertyState.MODIFIED);
            device.stateProxy.set(Device.pushTypeAttr, "fcm", PropertyState.MODIFIED);
            device.stateProxy.set(Device.deviceTypeAttr, "android", PropertyState.MODIFIED);
        }
        Intrinsics.checkExpressionValueIsNotNull(device, "map.remove(deviceId) ?: \u2026ype = \"android\"\n        }");
        // New or found, the row gets tokenAt and updateAt set to the same timestamp and operation
        // 1 before the upsert.
        device.stateProxy.set(Device.tokenAtAttr, currentTimeMillis, PropertyState.MODIFIED);
        device.setUpdateAt(currentTimeMillis);
        LocalDbExtensionsKt.getOPERATION_MODIFY();
        device.setOperation(1);
        LogFormatter.format("DeviceLocalDatabase", "Prepare UPSERT DeviceEntity :" + device);
        // upsert returns the stored entity, and that instance, not the local one, goes into the
        // batch under code 1.
        Object upserted = delegate.upsert(device);
        Intrinsics.checkExpressionValueIsNotNull(upserted, "delegate.upsert(deviceDBEntity)");
        Device device2 = (Device) upserted;
        LogFormatter.format("DeviceLocalDatabase", "deviceDBEntity:" + device2);
        batchBuffer.process(1, device2);
        ArrayList arrayList = new ArrayList();
        // Example: stored devices A, B and C with current id B gives B upserted with operation 1,
        // and A and C with updateAt now and operation 2.
        for (Device devInfo : (Collection<Device>) map.values()) {
            Intrinsics.checkExpressionValueIsNotNull(devInfo, "devInfo");
            devInfo.setUpdateAt(currentTimeMillis);
            devInfo.setOperation(2);
            arrayList.add(devInfo);
        }
        // The other devices are upserted together and added with insertAll; a null result adds
        // nothing.
        Iterable upsertedDevices = delegate.upsert(arrayList);
        if (upsertedDevices != null) {
            batchBuffer.insertAll(upsertedDevices);
        }
        return batchBuffer;
    }

    /** The device transactions' name for refreshDeviceInfo. */
    public final BatchBuffer<Device> refreshDeviceInfo2(BlockingEntityStore<Persistable> delegate, String deviceId, String token) {
        return refreshDeviceInfo(delegate, deviceId, token);
    }
}
