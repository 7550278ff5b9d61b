/*
 * Transformer shared through one instance that makes a download stream fail if it goes 100 seconds
 * without emitting. It then moves downstream delivery onto the scheduler held by DownloadEngine's
 * lazy delegate.
 */
package download.rx;

import fm.welvilin.download.DownloadEngine;

import java.util.concurrent.TimeUnit;

import kotlin.reflect.KProperty;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadTimeoutTransformer<Upstream, Downstream> implements ObservableTransformer {
    public static final DownloadTimeoutTransformer instance = new DownloadTimeoutTransformer();

    public ObservableSource apply(Observable upstream) {
        Intrinsics.checkParameterIsNotNull(upstream, "upstream");
        // The timeout restarts with each item, so a slow but steady stream keeps running; only a
        // 100-second gap signals a TimeoutException.
        Observable timedUpstream = upstream.timeout(100L, TimeUnit.SECONDS);
        kotlin.Lazy schedulerLazy = DownloadEngine.schedulerDelegate;
        DownloadEngine.LooperProvider companion = DownloadEngine.LooperProvider;
        // getValue creates the scheduler on first use and returns that same scheduler on every
        // later call.
        return (ObservableSource) timedUpstream.observeOn((Scheduler) schedulerLazy.getValue());
    }
}
