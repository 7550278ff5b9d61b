package live.replay.ui;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.live.model.config.LiveConfig;
import fm.welvilin.live.model.data.info.LiveUserInfo;
import fm.welvilin.live.ui.replays.LiveMyReplaysAdapter;
import fm.welvilin.live.ui.rooms.EpisodeIdMapper;

import java.util.List;
import java.util.Map;

import app.data.AnalyticsLogger;
import app.data.store.EpisodePlayer;
import app.data.store.EpisodeQueue;
import app.data.store.EpisodeQueueListener;
import app.data.store.ReloadEpisodes;
import app.store.reducers.RootStore;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(d1 = "\0\u0010\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u00012\u000e\u0010\u0002\u001a\n \u0004*\u0004\u0018\u00010\u00030\u0003H\n\u00a2\u0006\u0002\b\u0005", d2 = {"<anonymous>",
        "", "it", "Landroid/view/View;", "kotlin.jvm.PlatformType", "onClick"}, mv = {1, 1, 16})
public final class ReplayPlayClickListener implements View.OnClickListener {
    public final LiveMyReplaysAdapter adapter;
    public final Episode episode;

    public ReplayPlayClickListener(LiveMyReplaysAdapter liveMyReplaysAdapter, Episode episode) {
        this.adapter = liveMyReplaysAdapter;
        this.episode = episode;
    }

    @Override
    public final void onClick(View view) {
        AnalyticsLogger eventLogger = adapter.mEventLogger;
        if (eventLogger == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mEventLogger");
            throw null;
        }
        LiveUserInfo userInfo = LiveConfig.instance.getUserInfo();
        String suid = String.valueOf(userInfo != null ? Integer.valueOf(userInfo.getSuid()) : null);
        eventLogger.trackDailyUsageLimit("lv_profile");
        eventLogger.analytics.logEvent("lv_profile", "replay_clk", suid);
        List<Episode> data = adapter.getData();
        Intrinsics.checkExpressionValueIsNotNull(data, "data");
        int index = adapter.getData().indexOf(this.episode);
        EpisodeQueue.EpisodeQueueBuilder builder = new EpisodeQueue.EpisodeQueueBuilder(data, index);
        builder.autoPlay = true;
        builder.replaceList = true;
        EpisodeQueue queue = builder.build();
        EpisodePlayer player = adapter.getPlayerHelper();
        LiveMyReplaysAdapter replaysAdapter = adapter;
        RootStore rootStore = replaysAdapter.mRootStore;
        if (rootStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRootStore");
            throw null;
        }
        Observable downloads = Observable.fromIterable(rootStore.getDownloadEpisodes().getData(1));
        EpisodeIdMapper mapFunction = EpisodeIdMapper.INSTANCE;
        Object mapper = mapFunction;
        Map entityMap = (Map) downloads.toMap((Function) (mapper != null ? new ReplayFunctionAdapter(mapFunction) : mapper)).blockingGet();
        List episodes = (List) Observable.fromIterable(data).map(new ReplayEpisodeMapper<>(replaysAdapter, entityMap)).toList().blockingGet();
        Intrinsics.checkExpressionValueIsNotNull(episodes, "episodes");
        player.playEpisodes(new ReloadEpisodes(true, episodes), queue, "", "pl_pch", new EpisodeQueueListener() {
            @Override
            public void onEmpty() {}

            @Override
            public void onPlay(EpisodeQueue request, String from, String source) {
                Intrinsics.checkParameterIsNotNull(request, "request");
                Intrinsics.checkParameterIsNotNull(from, "from");
                Intrinsics.checkParameterIsNotNull(source, "source");
                ReplayPlayClickListener.this.adapter.getPlayerHelper().play(request.state.episodes, index, -1L, true, "pl_pch", source, 0);
            }
        });
    }
}
