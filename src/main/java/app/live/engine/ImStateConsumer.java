/*
 * Consumer of LiveState updates. For each update it writes a debug log line, then calls
 * LiveService.onStateChanged on the service given at construction; the LiveState value itself is
 * not passed along.
 */
package app.live.engine;

import app.live.log.LiveLogger;
import app.main.live.base.state.LiveState;

import fm.welvilin.live.core.LiveService;

public final class ImStateConsumer<T> implements o3.a.i0.Consumer<LiveState> {
    public final LiveService $service;

    public ImStateConsumer(LiveService liveService) {
        this.$service = liveService;
    }

    @Override
    public void accept(LiveState liveState) {
        LiveLogger.logDebug$default(LiveLogger.INSTANCE, "observeState Changed!", false, 2);
        LiveService.onStateChanged(this.$service);
    }
}
