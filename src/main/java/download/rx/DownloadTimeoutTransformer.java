package download.rx;

import fm.welvilin.download.DownloadEngine;

import java.util.concurrent.TimeUnit;

import kotlin.reflect.KProperty;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import o3.a.w;
import o3.a.y;

import kotlin.jvm.internal.Intrinsics;

/**
 * One shared instance serves every caller; it holds no per-stream state.
 */
public final class DownloadTimeoutTransformer<Upstream, Downstream> implements w {
    public static final DownloadTimeoutTransformer instance = new DownloadTimeoutTransformer();

    public ObservableSource a(Observable upstream) {
        Intrinsics.checkParameterIsNotNull(upstream, "upstream");
        // The 100 here is paired with TimeUnit.SECONDS.
        Observable timedUpstream = upstream.d(100L, TimeUnit.SECONDS);
        p3.c schedulerLazy = DownloadEngine.schedulerDelegate;
        DownloadEngine.LooperProvider companion = DownloadEngine.companion;
        KProperty property = DownloadEngine.LooperProvider.delegatedProperties[1];
        // The scheduler is read on every transform call.
        return (ObservableSource) timedUpstream.a((y) schedulerLazy.getValue());
    }
}
