/*
 * Rx function that applies one pushed SyncBatch: it first logs the batch, then looks up the sync
 * provider registered for the batch's table name and runs its applyData. The log opens with the
 * table name and record count, lists items in chunks of 25 and closes with an end marker. Any
 * throwable raised while logging is caught and replaced by an error line, so logging problems
 * never stop the apply step. With no provider for the table an empty Observable is returned.
 */
package app.sync;

import app.sync.push.model.SyncBatch;
import app.sync.push.model.SyncItem;
import app.sync.push.model.SyncProvider;
import app.live.room.setup.broadcaster.CollectionUtils;
import fm.welvilin.audio.radio.podcast.data.sync.SyncManager;
import fm.welvilin.audio.radio.podcast.data.sync.PushMessageLogger;
import fm.welvilin.audio.radio.podcast.data.sync.base.ApplyDataBatchLogDumpString1;
import fm.welvilin.audio.radio.podcast.data.sync.base.ApplyDataBatchLogDumpString2;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

public final class PushApplier<T, R> implements Function {
    public final SyncManager manager;
    public final String tag;

    public PushApplier(SyncManager syncManager, String tag) {
        this.manager = syncManager;
        this.tag = tag;
    }

    @Override
    public Object apply(Object o) {
        SyncBatch applyData = (SyncBatch) o;
        Intrinsics.checkParameterIsNotNull(applyData, "applyData");
        Function1 logger = new PushMessageLogger(this);
        Intrinsics.checkParameterIsNotNull(logger, "logger");
        try {
            logger.invoke("===> APPLY BEGIN[" + applyData.info.getTableName() + "] (" + applyData.info.getRecordCount() + ')');
            // items are logged in chunks of 25
            ArrayList<SyncItem> chunk = new ArrayList<>();
            Iterator<SyncItem> it = applyData.items.iterator();
            // Counts chunks already written, so 60 items log DATA[0] and DATA[1] with 25 each,
            // then DATA[2] with the last 10.
            int i = 0;
            while (it.hasNext()) {
                SyncItem next = it.next();
                chunk.add(next);
                if (chunk.size() >= 25) {
                    logger.invoke("  DATA[" + i + "]: "
                            + CollectionUtils.joinToString(",", chunk, ApplyDataBatchLogDumpString1.INSTANCE));
                    i++;
                    chunk.clear();
                }
            }
            // Flushes the remainder; when the item count is an exact multiple of 25 the chunk is
            // empty and no extra line is written.
            if (!chunk.isEmpty()) {
                logger.invoke("  DATA[" + i + "]: "
                        + CollectionUtils.joinToString(",", chunk, ApplyDataBatchLogDumpString2.INSTANCE));
            }
            logger.invoke("===> APPLY END");
        } catch (Throwable unused) {
            logger.invoke("===> APPLY ERROR");
        }
        SyncProvider provider = this.manager.providers.getProvider(applyData.info.getTableName());
        Observable result;
        if (provider != null) {
            applyData.info.getTableName();
            // Set before applyData runs, so the provider sees the batch as forced.
            applyData.forced = true;
            // Only results that pass TrueFilter reach the ConstantResultMapper built with this
            // provider; a filtered-out result completes without emitting.
            result = provider.applyData(applyData).toObservable().filter(TrueFilter.instance).map(new ConstantResultMapper<>(provider));
        } else {
            result = io.reactivex.Observable.empty();
        }
        return result;
    }
}
