/*
 * Runs database work inside requery transactions, logs failures, and reads or writes the sync
 * fields that twelve entity types share. runInTransactionEx and dispatchTransaction wrap a
 * callable in the reactive store's runInTransaction and hand the blocking store to
 * executeTransaction. executeTransaction begins, commits and closes the transaction around the
 * callable, and the resulting Single is passed through UpdateEventSchedulerTransformer. getOpt,
 * setOpt, setUpdateTs and getRecordKey each check, by instanceof, the same twelve entity types in
 * the same order. Errors go through log, which limits how often Crashlytics reports are sent,
 * using timestamps held in CrashlyticsManager.
 */
package data.localdb.extension;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import fm.welvilin.audio.radio.podcast.data.crashlytics.CrashlyticsManager;

import app.sync.entity.ChannelSettings2;
import app.sync.entity.Device;
import app.sync.entity.DataStoreProvider;
import app.sync.entity.EpisodeInfo;
import app.sync.entity.Favorite;
import app.sync.entity.FollowedTopic;
import app.sync.entity.HistoryEntry;
import app.sync.entity.NewRelease;
import app.sync.entity.Playlist2;
import app.sync.entity.PlaylistSettings;
import app.sync.entity.Setting;
import app.sync.entity.SubscribedChannel;
import app.sync.entity.Tag;

import app.db.base.LocalTableBase;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.internal.schedulers.ExecutorScheduler;
import timber.log.Timber;

import io.requery.BlockingEntityStore;
import io.requery.Persistable;
import io.requery.reactivex.ReactiveEntityStore;
import io.requery.util.function.Function;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public final class LocalDbExtensionsKt {
    /**
     * Operation codes. getOpt returns -1 for any type outside its list, so -1 cannot be mistaken
     * for one of these.
     */
    public static final int OPERATION_DELETE = 2;
    public static final int OPERATION_MODIFY = 1;
    public static final int OPERATION_NONE = 0;
    /**
     * Shared scheduler taken from DataStoreProvider.executor; the executor built in the static
     * block below is a separate instance.
     */
    public static final Scheduler observeScheduler = DataStoreProvider.executor;

    static {
        // The executor-backed scheduler is created here but not kept.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 8, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue());
        new ExecutorScheduler(executor, false);
    }

    /**
     * Runs callable against the blocking store and returns its result cast to TransactionResult.
     * If a transaction is already active, the callable runs inside it instead of starting a new
     * one, and commit and close still happen here. Any throwable is logged with its error and
     * rethrown, so the Single built on this call fails.
     */
    public static final TransactionResult executeTransaction(BlockingEntityStore delegate, String table, String function, Function1 callable) {
        TransactionResult result;
        try {
            LocalDbExtensionsKt.log$default("===> INTO[" + table + "] runInTransactionEx!  => " + function, null, 2);
            Thread thread = Thread.currentThread();
            String threadName = thread.getName();
            // A transaction is begun only when none is open, and only this branch logs the thread
            // name.
            if (!delegate.transaction().active()) {
                delegate.transaction().begin();
                LocalDbExtensionsKt.log$default("[" + table + "]runInTransactionEx begin!(" + threadName + ") => " + function, null, 2);
            }
            // The callable must return a TransactionResult; otherwise the cast throws
            // ClassCastException, which the catch below logs and rethrows.
            result = (TransactionResult) callable.invoke(delegate);
            delegate.transaction().commit();
            LocalDbExtensionsKt.log$default("[" + table + "]runInTransactionEx transaction commit! => [" + table + " ] fun " + function, null, 2);
        } catch (Throwable error) {
            LocalDbExtensionsKt.log("runInTransactionEx ERROR!!! - " + table + " => fun " + function + " ERROR:" + error.getMessage(), error);
            error.printStackTrace();
            throw error;
        } finally {
            // The finally block runs on success and on failure, so the transaction is closed on
            // every path.
            delegate.transaction().close();
            LocalDbExtensionsKt.log$default("===>CLOSE[" + table + "] runInTransactionEx! " + function, null, 2);
        }
        return result;
    }

    public static final void doOnSuccess() {
    }

    // Errors go to the log and, at most once per reporting interval, to Crashlytics.
    public static final void log(String message, Throwable error) {
        // When the error is null, this method does nothing, so messages passed without an error
        // are neither logged nor reported.
        if (error != null) {
            try {
                Timber.e(error, message);
                // The recorded exception carries the message plus the error's text, while the
                // Crashlytics breadcrumb log gets only the bare message.
                String report = message + " : [" + error.getMessage() + "]";
                FirebaseCrashlytics.getInstance().log(message);
                long currentTimeMillis = System.currentTimeMillis();
                // The interval is clamped to at least 0, and the gap is taken as an absolute
                // value, so a clock set backwards still counts as a gap. Example: with an interval
                // of 60000 ms and the last report at 100000, a call at 130000 gives a gap of
                // 30000, which is not above 60000, so nothing is recorded. A call at 170000 gives
                // a gap of 70000, records the exception, and sets lastReportTime to 170000.
                if (Math.abs(currentTimeMillis - CrashlyticsManager.lastReportTime) > RangesKt.coerceAtLeast(CrashlyticsManager.reportInterval, 0L)) {
                    CrashlyticsManager.lastReportTime = currentTimeMillis;
                    FirebaseCrashlytics.getInstance().recordException(new CrashlyticsManager.WelvilinCustomException(report, error));
                }
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Default-argument form: when bit 2 of mask is set, error is replaced with null. Example:
     * log$default(msg, e, 2) passes null on, so log returns without output.
     */
    public static void log$default(String message, Throwable error, int mask) {
        if ((mask & 2) != 0) {
            error = null;
        }
        LocalDbExtensionsKt.log(message, error);
    }

    /**
     * Each call returns a new, empty, mutable HashMap whose inner maps hold episode state keyed by
     * string.
     */
    public static final Map<String, Map<String, app.sync.state.EpisodeInfo>> createMutableMapping() {
        return new HashMap();
    }

    /**
     * Returns Kotlin's shared read-only empty map; unlike the map from createMutableMapping,
     * adding to it throws UnsupportedOperationException.
     */
    public static final Map<String, Map<String, app.sync.state.EpisodeInfo>> emptyEpisodeInfoMapping() {
        return MapsKt.emptyMap();
    }

    public static final int getOPERATION_DELETE() {
        return OPERATION_DELETE;
    }

    public static final int getOPERATION_MODIFY() {
        return OPERATION_MODIFY;
    }

    public static final int getOPERATION_NONE() {
        return OPERATION_NONE;
    }

    /**
     * Returns the operation of the first entity type the receiver matches. NewRelease,
     * HistoryEntry, Device, Setting and PlaylistSettings read it through a proxy attribute and
     * unbox the Integer. Any other type, or null, yields -1.
     */
    public static final int getOpt(Persistable $this$opt) {
        return $this$opt instanceof Playlist2 ? ((Playlist2) $this$opt).getOperation() : $this$opt instanceof Favorite ? ((Favorite) $this$opt).getOperation() : $this$opt instanceof EpisodeInfo ? ((EpisodeInfo) $this$opt).getOperation() : $this$opt instanceof NewRelease ? ((Integer) ((NewRelease) $this$opt).proxy.get(NewRelease.OPERATION)).intValue() : $this$opt instanceof HistoryEntry ? ((Integer) ((HistoryEntry) $this$opt).proxy.get(HistoryEntry.OPERATION)).intValue() : $this$opt instanceof Tag ? ((Tag) $this$opt).getOperation() : $this$opt instanceof ChannelSettings2 ? ((ChannelSettings2) $this$opt).getOperation() : $this$opt instanceof SubscribedChannel ? ((SubscribedChannel) $this$opt).getOperation() : $this$opt instanceof Device ? ((Integer) ((Device) $this$opt).stateProxy.get(Device.operationAttr)).intValue() : $this$opt instanceof app.sync.entity.FollowedTopic ? ((app.sync.entity.FollowedTopic) $this$opt).getOperation() : $this$opt instanceof Setting ? ((Integer) ((Setting) $this$opt).proxy.get(Setting.OPERATION)).intValue() : $this$opt instanceof PlaylistSettings ? ((Integer) ((PlaylistSettings) $this$opt).proxy.get(PlaylistSettings.OPERATION)).intValue() : -1;
    }

    /**
     * Writes value to the operation of the first matching type; any other type, or null, is left
     * untouched without an error.
     */
    public static final void setOpt(Persistable $this$opt, int value) {
        if ($this$opt instanceof Playlist2) {
            ((Playlist2) $this$opt).setOperation(value);
        } else if ($this$opt instanceof Favorite) {
            ((Favorite) $this$opt).setOperation(value);
        } else if ($this$opt instanceof EpisodeInfo) {
            ((EpisodeInfo) $this$opt).setOperation(value);
        } else if ($this$opt instanceof NewRelease) {
            ((NewRelease) $this$opt).setOperation(value);
        } else if ($this$opt instanceof HistoryEntry) {
            ((HistoryEntry) $this$opt).setOperation(value);
        } else if ($this$opt instanceof Tag) {
            ((Tag) $this$opt).setOperation(value);
        } else if ($this$opt instanceof ChannelSettings2) {
            ((ChannelSettings2) $this$opt).setOperation(value);
        } else if ($this$opt instanceof SubscribedChannel) {
            ((SubscribedChannel) $this$opt).setOperation(value);
        } else if ($this$opt instanceof Device) {
            ((Device) $this$opt).setOperation(value);
        } else if ($this$opt instanceof app.sync.entity.FollowedTopic) {
            ((app.sync.entity.FollowedTopic) $this$opt).setOperation(value);
        } else if ($this$opt instanceof Setting) {
            ((Setting) $this$opt).setOperation(value);
        } else if ($this$opt instanceof PlaylistSettings) {
            ((PlaylistSettings) $this$opt).setOperation(value);
        }
    }

    /**
     * Uses the same type checks as setOpt, but for the update timestamp; only Tag takes a boxed
     * Long.
     */
    public static final void setUpdateTs(Persistable $this$updateTs, long value) {
        if ($this$updateTs instanceof Playlist2) {
            ((Playlist2) $this$updateTs).setUpdateAt(value);
        } else if ($this$updateTs instanceof Favorite) {
            ((Favorite) $this$updateTs).setUpdateAt(value);
        } else if ($this$updateTs instanceof EpisodeInfo) {
            ((EpisodeInfo) $this$updateTs).setUpdateAt(value);
        } else if ($this$updateTs instanceof NewRelease) {
            ((NewRelease) $this$updateTs).setUpdateAt(value);
        } else if ($this$updateTs instanceof HistoryEntry) {
            ((HistoryEntry) $this$updateTs).setUpdateAt(value);
        } else if ($this$updateTs instanceof Tag) {
            ((Tag) $this$updateTs).setUpdateAt(Long.valueOf(value));
        } else if ($this$updateTs instanceof ChannelSettings2) {
            ((ChannelSettings2) $this$updateTs).setUpdateAt(value);
        } else if ($this$updateTs instanceof SubscribedChannel) {
            ((SubscribedChannel) $this$updateTs).setUpdateAt(value);
        } else if ($this$updateTs instanceof Device) {
            ((Device) $this$updateTs).setUpdateAt(value);
        } else if ($this$updateTs instanceof app.sync.entity.FollowedTopic) {
            ((app.sync.entity.FollowedTopic) $this$updateTs).setUpdateAt(value);
        } else if ($this$updateTs instanceof Setting) {
            ((Setting) $this$updateTs).setUpdateAt(value);
        } else if ($this$updateTs instanceof PlaylistSettings) {
            ((PlaylistSettings) $this$updateTs).setUpdateAt(value);
        }
    }

    /**
     * Builds a string key for each type. Playlist2 joins name and eid with "-", so name "Drive"
     * and eid "e42" give "Drive-e42", and Favorite joins its exid attribute and fid the same way.
     * The other types use a single field, and unmatched types or null give "INVALID_KEY".
     */
    public static final String getRecordKey(Persistable $this$recordKey) {
        String key;
        if ($this$recordKey instanceof Playlist2) {
            Playlist2 playlist = (Playlist2) $this$recordKey;
            key = playlist.getName() + "-" + playlist.getEid();
        } else if ($this$recordKey instanceof Favorite) {
            Favorite favorite = (Favorite) $this$recordKey;
            key = favorite.proxy.get(Favorite.exidAttribute) + "-" + favorite.getFid();
        } else if ($this$recordKey instanceof EpisodeInfo) {
            key = ((EpisodeInfo) $this$recordKey).getEid();
        } else if ($this$recordKey instanceof NewRelease) {
            key = ((NewRelease) $this$recordKey).getEid();
        } else if ($this$recordKey instanceof HistoryEntry) {
            key = ((HistoryEntry) $this$recordKey).getEid();
        } else if ($this$recordKey instanceof Tag) {
            key = ((Tag) $this$recordKey).getTagName();
        } else if ($this$recordKey instanceof ChannelSettings2) {
            key = ((ChannelSettings2) $this$recordKey).getCid();
        } else if ($this$recordKey instanceof SubscribedChannel) {
            key = ((SubscribedChannel) $this$recordKey).getCid();
        } else if ($this$recordKey instanceof Device) {
            key = (String) ((Device) $this$recordKey).stateProxy.get(Device.deviceIdAttr);
        } else if ($this$recordKey instanceof app.sync.entity.FollowedTopic) {
            key = ((app.sync.entity.FollowedTopic) $this$recordKey).getTopicTag();
        } else if ($this$recordKey instanceof Setting) {
            key = ((Setting) $this$recordKey).getName();
        } else if ($this$recordKey instanceof PlaylistSettings) {
            key = ((PlaylistSettings) $this$recordKey).getName();
        } else {
            key = "INVALID_KEY";
        }
        return key;
    }

    /**
     * Works like runInTransactionEx but takes a bare reactive store, so its log lines carry table
     * "None" and function "external".
     */
    public static final <R> Single<R> dispatchTransaction(ReactiveEntityStore<Persistable> $this$dispatchTransaction, Function1<? super BlockingEntityStore<Persistable>, ? extends TransactionResult<? extends R>> callable) {
        Single single = $this$dispatchTransaction.runInTransaction(new Function() {
            @Override
            public Object apply(Object value) {
                BlockingEntityStore delegate = (BlockingEntityStore) value;
                return LocalDbExtensionsKt.executeTransaction(delegate, "None", "external", callable);
            }
        }).compose(UpdateEventSchedulerTransformer.INSTANCE);
        return single;
    }

    /**
     * Runs callable in a transaction on the table's database and labels the log lines with the
     * table's name and the given function.
     */
    public static final <R> Single<R> runInTransactionEx(LocalTableBase $this$runInTransactionEx, String function, Function1<? super BlockingEntityStore<Persistable>, ? extends TransactionResult<? extends R>> callable) {
        Single single = $this$runInTransactionEx.database.runInTransaction(new Function() {
            @Override
            public Object apply(Object value) {
                BlockingEntityStore delegate = (BlockingEntityStore) value;
                return LocalDbExtensionsKt.executeTransaction(delegate, $this$runInTransactionEx.table, function, callable);
            }
        }).compose(UpdateEventSchedulerTransformer.INSTANCE);
        return single;
    }

    /**
     * When bit 1 of i is set, function was left out by the caller and becomes "ignore".
     */
    public static Single runInTransactionEx$default(LocalTableBase receiver, String function, Function1 callable, int i) {
        if ((i & 1) != 0) {
            function = "ignore";
        }
        return LocalDbExtensionsKt.runInTransactionEx(receiver, function, callable);
    }
}
