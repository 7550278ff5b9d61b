package fm.welvilin.audio.radio.podcast.data.worker.download;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import download.rx.AppLogger;
import app.data.EpisodeDownloadController;
import app.store.reducers.RootStore;
import app.di.component.AppComponent;
import app.lifecycle.ComponentLocator;
import app.live.room.setup.broadcaster.CollectionUtils;

import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import kotlin.collections.EmptyList;

import io.reactivex.Observable;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Metadata(d1 = "\u00000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\0 \u00152\u00020\u0001:\u0001\u0015B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006J\b\u0010\u0013\u001a\u00020\u0014H\u0016R\u001e\u0010\u0007\u001a\u00020\b8\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b\t\u0010\n\"\u0004\b\u000b\u0010\fR\u001e\u0010\r\u001a\u00020\u000e8\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000f\u0010\u0010\"\u0004\b\u0011\u0010\u0012\u00a8\u0006\u0016", d2 = {"Lfm/welvilin/audio/radio/podcast/data/worker/download/AutoDownloadWorker;",
        "Landroidx/work/Worker;", "context", "Landroid/content/Context;", "workerParams",
        "Landroidx/work/WorkerParameters;", "(Landroid/content/Context;Landroidx/work/WorkerParameters;)V",
        "downloadManager", "Lfm/welvilin/audio/radio/podcast/data/DownloadManager;", "getDownloadManager",
        "()Lfm/welvilin/audio/radio/podcast/data/DownloadManager;", "setDownloadManager",
        "(Lfm/welvilin/audio/radio/podcast/data/DownloadManager;)V", "rootStore",
        "Lfm/welvilin/audio/radio/podcast/data/store/RootStore;", "getRootStore",
        "()Lfm/welvilin/audio/radio/podcast/data/store/RootStore;", "setRootStore",
        "(Lfm/welvilin/audio/radio/podcast/data/store/RootStore;)V", "doWork", "Landroidx/work/ListenableWorker$Result;",
        "Companion", "app_gpRelease"}, mv = {1, 1, 16})
public final class AutoDownloadWorker extends Worker {
    public static final Companion Companion = new Companion(null);
    public static final List<Integer> excludedTypes = CollectionUtils.listOf(new Integer[]{Integer.valueOf(2), Integer.valueOf(6)});
    @Inject
    public EpisodeDownloadController downloadManager;
    @Inject
    public RootStore rootStore;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    public AutoDownloadWorker(Context context, WorkerParameters workerParams) {
        super(context.getApplicationContext(), workerParams);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(workerParams, "workerParams");
    }

    @Override
    public Result doWork() {
        List list;
        AppComponent component = ComponentLocator.getComponent();
        if (component != null) {
            component.inject(this);
        }
        String[] stringArray = getInputData().getStringArray("key_auto_download_cids");
        if (stringArray == null || (list = CollectionUtils.toList(stringArray)) == null) {
            list = EmptyList.INSTANCE;
        }
        AppLogger.instance.infoTagged("AutoDownloadWorker", new StringBuilder("XQT doWork auto download checkCids:").append(list.size()).append(" cids:").append(CollectionUtils.join(",", list)).toString());
        EpisodeDownloadController downloadManager = this.downloadManager;
        if (downloadManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("downloadManager");
            throw null;
        }
        if (downloadManager.autoDownloadChannels(list)) {
            RootStore rootStore = this.rootStore;
            if (rootStore == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rootStore");
                throw null;
            }
            Observable<DownloadEpisodes> autoDownloadTasks = rootStore.observeDownloadEpisodes().timeout(2L, TimeUnit.MINUTES).skipWhile(episodes -> !episodes.hasPendingOrDownloading()).filter(EmptyCountPredicate.INSTANCE).take(1);
            autoDownloadTasks.onErrorReturnItem(rootStore.getDownloadEpisodes()).blockingSubscribe(CompletionLogger.INSTANCE, ErrorLogger.INSTANCE);
        }
        Result result = Result.success();
        Intrinsics.checkExpressionValueIsNotNull((Object) result, "Result.success()");
        return result;
    }
}
