/*
 * Background job that starts automatic episode downloads for a set of channels, then blocks its
 * worker thread until downloads look finished or a timeout ends the wait. The controller's
 * progress callbacks and the store's download-episode stream are merged. The wait ends when a
 * sampled snapshot has no episodes in status 2 or 6, or when either timeout errors the stream. The
 * job reports success in every case.
 */
package app.jobs;

import android.text.TextUtils;

import com.evernote.android.job.Job;

import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import app.data.EpisodeDownloadController;
import app.di.component.AppComponent;
import app.lifecycle.ComponentLocator;
import app.live.room.setup.broadcaster.CollectionUtils;
import app.store.reducers.RootStore;
import download.db.ProgressCallback;

import kotlin.text.StringsKt;


public final class AutoDownloadJob extends Job {

    @Inject
    public RootStore rootStore;

    @Inject
    public EpisodeDownloadController downloadManager;

    /**
     * Fields are filled from the app component when one is available.
     */
    public AutoDownloadJob() {
        AppComponent component = ComponentLocator.getComponent();
        if (component != null) {
            component.inject(this);
        }
    }

    @Override
    public Job.Result onRunJob(Job.Params params) {
        String channelIds = params.getExtras().getString("EXTRA_CHANNEL_IDS", "");
        List cids;
        // An empty or missing extra gives an empty list, not a list holding one empty string
        // (which splitting "" would produce). For example, "a,b" becomes [a, b].
        if (!TextUtils.isEmpty(channelIds)) {
            cids = StringsKt.split(channelIds, new String[]{","}, false, 0);
        } else {
            cids = new ArrayList<>();
        }
        cids.size();

        // The job waits only when the controller reports that downloads were started. Otherwise it
        // returns at once.
        if (downloadManager.autoDownloadChannels(cids)) {
            PublishSubject<Integer> downloadNotifier = PublishSubject.create();
            // Each progress callback only pushes a tick. The current download list is read from
            // the store when that tick is mapped.
            ProgressCallback downloadListener = (id, status, current, total) -> downloadNotifier.onNext(1);
            downloadManager.addDownloadListener(downloadListener);
            // If no progress tick arrives for 15 seconds, this branch errors.
            Observable<DownloadEpisodes> progressObservable = downloadNotifier.ofType(Integer.class)
                    .timeout(15L, TimeUnit.SECONDS)
                    .map(item -> rootStore.getDownloadEpisodes());

            ArrayList statuses = CollectionUtils.arrayListOf(new Integer[]{2, 6});
            ObservableSource<DownloadEpisodes> storeSource = rootStore.observeDownloadEpisodes();

            // The merged stream errors after 30 seconds with no item from either source. sample
            // passes on at most the latest item once per minute, so a result can only come at a
            // minute boundary that saw a new item.
            Observable<Boolean> progressObserver = progressObservable
                    .mergeWith(storeSource)
                    .timeout(30L, TimeUnit.SECONDS)
                    .sample(1L, TimeUnit.MINUTES)
                    .filter(episodes -> episodes.count(statuses) == 0)
                    .map(EpisodeCountMapper.INSTANCE);

            DownloadEpisodes episodes = rootStore.getDownloadEpisodes();
            // The fallback for a timeout error is computed here, before waiting: it is true only
            // if the snapshot taken now already has no episodes in status 2 or 6. blockingFirst
            // gives false if the stream completes empty. The returned value is not used; the call
            // only holds the job until one of these outcomes.
            progressObserver.onErrorReturnItem(episodes != null && episodes.count(statuses) == 0)
                    .blockingFirst(false);

            // Removed after the wait, so later download callbacks no longer reach the subject.
            downloadManager.removeDownloadListener(downloadListener);
        }

        return Job.Result.SUCCESS;
    }
}
