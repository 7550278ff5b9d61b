package download.rx;

import fm.welvilin.download.DownloadStorage;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Hands every upstream to the shared local database scheduler, one instance for all callers.
 */
public final class DownloadStorageTransformer<Upstream, Downstream> implements ObservableTransformer {

    public static final DownloadStorageTransformer instance = new DownloadStorageTransformer();

    public ObservableSource apply(Observable upstream) {
        Intrinsics.checkParameterIsNotNull(upstream, "upstream");
        DownloadStorage.Companion companion = DownloadStorage.companion;
        return (ObservableSource) upstream.observeOn(DownloadStorage.localDbExecutorScheduler);

    }
}
