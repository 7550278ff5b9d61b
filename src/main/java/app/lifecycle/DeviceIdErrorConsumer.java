/*
 * Shared stateless error consumer that casts the received item to Throwable and passes it to the
 * static AppLifecycle.logDeviceIdError.
 */
package app.lifecycle;

import io.reactivex.functions.Consumer;

public final class DeviceIdErrorConsumer implements Consumer {
    public static final DeviceIdErrorConsumer INSTANCE = new DeviceIdErrorConsumer();

    private DeviceIdErrorConsumer() {
    }

    @Override
    public final void accept(Object o) throws Exception {
        AppLifecycle.logDeviceIdError((Throwable) o);
    }
}
