/*
 * Mapping function that casts each item to Long and returns the result of fetchSyncFlowable on the
 * held AppLifecycle for that value.
 */
package app.lifecycle;

import io.reactivex.functions.Function;

public final class ChannelIdMapper implements Function {
    private final AppLifecycle app;

    public ChannelIdMapper(AppLifecycle helper) {
        this.app = helper;
    }

    @Override
    public final Object apply(Object o) throws Exception {
        return this.app.fetchSyncFlowable((Long) o);
    }
}
