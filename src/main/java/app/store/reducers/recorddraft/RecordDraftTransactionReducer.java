/*
 * Runs the given block against a requery entity store inside a transaction and returns the block's
 * result. It begins a transaction only when none is active, commits after the block returns, and
 * closes the transaction in every case. Failures are logged and rethrown.
 */
package app.store.reducers.recorddraft;

import download.rx.AppLogger;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RecordDraftTransactionReducer<T, R> implements io.requery.util.function.Function {

    public final Function1 block;

    public RecordDraftTransactionReducer(Function1 lVar) {
        this.block = lVar;
    }

    @Override
    public Object apply(Object o) {
        io.requery.BlockingEntityStore aVar = (io.requery.BlockingEntityStore) o;
        Object obj;
        String str = "RecordDraftReducer";
        AppLogger.instance.debug(str, "==> ENTER runInTransaction");
        try {
            // begin is called only when active() returns false.
            if (!aVar.transaction().active()) {
                aVar.transaction().begin();
            }
            Function1 lVar = this.block;
            Intrinsics.checkExpressionValueIsNotNull(aVar, "delegate");
            obj = lVar.invoke(aVar);
            aVar.transaction().commit();
        } catch (Throwable th) {
            timber.log.Timber.tag(str).d(th, "==> ERROR runInTransaction");
            // Rethrowing skips the return, so a failed block produces no result; the finally block
            // still closes the transaction first.
            throw th;
        } finally {
            aVar.transaction().close();
            AppLogger.instance.debug(str, "==> FINALLY runInTransaction");
        }
        return obj;
    }
}
