/*
 * Callable that defers getAdsInfo on the held AppLifecycle until call runs, so the work happens on
 * whichever thread invokes it.
 */
package app.lifecycle;

import java.util.concurrent.Callable;

public final class ValueCallable implements Callable {
    private final AppLifecycle app;

    public ValueCallable(AppLifecycle helper) {
        this.app = helper;
    }

    @Override
    public final Object call() throws Exception {
        return this.app.getAdsInfo();
    }
}
