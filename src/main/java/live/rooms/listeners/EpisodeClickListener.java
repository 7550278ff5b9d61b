package live.rooms.listeners;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.live.ui.rooms.LiveRoomsAdapter;
import fm.welvilin.live.ui.rooms.EpisodeIdMapper;

import java.util.List;
import java.util.Map;

import app.store.reducers.RootStore;
import app.data.store.EpisodePlayer;
import app.data.store.EpisodeQueue;
import app.data.store.EpisodeQueueListener;
import app.data.store.ReloadEpisodes;

import app.live.room.setup.broadcaster.CollectionUtils;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

@kotlin.Metadata(d1 = "\0\u0010\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u00012\u000e\u0010\u0002\u001a\n \u0004*\u0004\u0018\u00010\u00030\u0003H\n\u00a2\u0006\u0002\b\u0005", d2 = {"<anonymous>",
        "", "it", "Landroid/view/View;", "kotlin.jvm.PlatformType", "onClick"}, mv = {1, 1, 16})
public final class EpisodeClickListener implements View.OnClickListener {
    public final LiveRoomsAdapter adapter;
    public final Episode episode;

    public EpisodeClickListener(LiveRoomsAdapter liveRoomsAdapter, Episode episode) {
        this.adapter = liveRoomsAdapter;
        this.episode = episode;
    }

    @Override
    public final void onClick(View view) {
        if (this.adapter.getMClickUtil().tryAcquire()) {
            List episodes = CollectionUtils.listOf(new Episode[]{this.episode});
            EpisodeQueue.EpisodeQueueBuilder episodeQueueBuilder = new EpisodeQueue.EpisodeQueueBuilder(episodes, 0);
            episodeQueueBuilder.autoPlay = true;
            episodeQueueBuilder.replaceList = true;
            EpisodeQueue episodeQueue = episodeQueueBuilder.build();
            EpisodePlayer playerHelper = this.adapter.getPlayerHelper();
            RootStore rootStore = this.adapter.mRootStore;
            if (rootStore != null) {
                EpisodeIdMapper keySelector = EpisodeIdMapper.INSTANCE;
                Object function = keySelector;
                // Stored entities by eid, merged into the episodes by EpisodeMapper
                Map entities = (Map) Observable.fromIterable(rootStore.getDownloadEpisodes().getData(1)).toMap((io.reactivex.functions.Function) (function != null ? new LambdaFunction(keySelector) : function)).blockingGet();
                EpisodeMapper episodeMapper = new EpisodeMapper(this.adapter, entities);
                List mappedEpisodes = (List) Observable.fromIterable(episodes).map(episodeMapper).toList().blockingGet();
                Intrinsics.checkExpressionValueIsNotNull(mappedEpisodes, "episodes");
                playerHelper.playEpisodes(new ReloadEpisodes(true, mappedEpisodes), episodeQueue, "", "pl_pch", new EpisodeQueueListener() {
                    @Override
                    public void onEmpty() {}

                    @Override
                    public void onPlay(EpisodeQueue request, String from, String source) {
                        Intrinsics.checkParameterIsNotNull(request, "request");
                        Intrinsics.checkParameterIsNotNull(from, "from");
                        Intrinsics.checkParameterIsNotNull(source, "source");
                        EpisodeClickListener.this.adapter.getPlayerHelper().play(request.state.episodes, 0, -1L, true, "pl_pch", source, 0);
                    }
                });
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mRootStore");
            throw null;
        }
    }
}
