/*
 * On each DeviceIdAction, replaces the held device id with a fresh one from the key's
 * createDeviceId, under this object's lock.
 */
package app.store.reducers;

import app.device.DeviceId;
import app.device.DeviceIdProvider;
import n3.rx.flow.Event;
import n3.rx.flow.Subject;

public final class ReducerW2 extends Subject<DeviceId, DeviceIdProvider> {

    public ReducerW2(DeviceId deviceId, DeviceIdProvider deviceIdProvider) {
        super(deviceId, deviceIdProvider);
    }

    @Override
    public void handle(Event event) {
        synchronized (this) {
            DeviceId deviceId = null;
            if (DeviceIdProvider.DeviceIdAction.class.isAssignableFrom(event.getClass())) {
                // The action's contents are not read, only its type triggers creation; a null id
                // keeps the old one.
                deviceId = ((DeviceIdProvider) this.key).createDeviceId();
            }
            if (deviceId != null) {
                setValue(deviceId);
            }
        }
    }
}
