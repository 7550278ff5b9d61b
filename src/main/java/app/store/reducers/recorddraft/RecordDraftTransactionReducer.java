package app.store.reducers.recorddraft;

import download.rx.AppLogger;

import p3.u.a.Function1;
import p3.u.b.Intrinsics;

/**
 * Runs block with the delegate, then commits. close always runs, whether the block succeeds or
 * throws.
 */
public final class RecordDraftTransactionReducer<T, R> implements o3.b.u.f.b {

    public final Function1 block;

    public RecordDraftTransactionReducer(Function1 lVar) {
        this.block = lVar;
    }

    @Override
    public Object apply(Object o) {
        o3.b.a aVar = (o3.b.a) o;
        Object obj;
        String str = "RecordDraftReducer";
        AppLogger.instance.debug(str, "==> ENTER runInTransaction");
        try {
            // begin is called only when L() returns false.
            if (!aVar.v().L()) {
                aVar.v().begin();
            }
            Function1 lVar = this.block;
            Intrinsics.a(aVar, "delegate");
            obj = lVar.invoke(aVar);
            // Reached only if block returns normally. A throw skips the commit.
            aVar.v().commit();
        } catch (Throwable th) {
            w3.a.a.a(str).a(th, "==> ERROR runInTransaction");
            // The error is logged and rethrown, so obj is never returned unset.
            throw th;
        } finally {
            aVar.v().close();
            AppLogger.instance.debug(str, "==> FINALLY runInTransaction");
        }
        return obj;
    }
}
