/*
 * RxJava consumer that casts each item to DeviceId and passes it to saveCountry on the
 * AppLifecycle captured at construction.
 */
package app.lifecycle;

import app.device.DeviceId;

import io.reactivex.functions.Consumer;

public final class DeviceIdConsumer implements Consumer {
    private final AppLifecycle app;

    public DeviceIdConsumer(AppLifecycle helper) {
        this.app = helper;
    }

    @Override
    public final void accept(Object o) throws Exception {
        this.app.saveCountry((DeviceId) o);
    }
}
