/*
 * Transformer shared through one instance. It checks that upstream is non-null, then passes it to
 * upstream's a method together with DownloadStorage.localDbExecutorScheduler and returns the
 * result.
 */
package download.rx;

import fm.welvilin.download.DownloadStorage;

import o3.a.s;
import o3.a.v;
import o3.a.w;

import p3.u.b.p;

public final class DownloadStorageTransformer<Upstream, Downstream> implements w {

    public static final DownloadStorageTransformer instance = new DownloadStorageTransformer();

    public v a(s upstream) {
        p.d(upstream, "upstream");
        DownloadStorage.Companion companion = DownloadStorage.companion;
        return (v) upstream.a(DownloadStorage.localDbExecutorScheduler);

    }
}
