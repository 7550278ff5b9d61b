package app.radio.episode.load;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

/**
 * Implements EpisodesReducer.Loader by dispatching actions. All of them share one EpisodeHelper.
 */
public final class EpisodeActionDispatcher implements EpisodesReducer.Loader {

    public final n3.rx.flow.EventTransformer dispatcher;
    public final EpisodeHelper helper;

    public EpisodeActionDispatcher(n3.rx.flow.EventTransformer dispatcher, EpisodeHelper helper) {
        this.dispatcher = dispatcher;
        this.helper = helper;
    }

    @Override
    public void load(Collection<String> eids, String str, boolean withStatus) {
        Intrinsics.checkParameterIsNotNull(eids, "eids");
        // An empty collection dispatches nothing, so no action is created for it.
        if (!eids.isEmpty()) {
            this.dispatcher.a(new EpisodesReducer.LoadAsyncAction(this.helper, eids, str, withStatus)).d();
        }
    }

    @Override
    public void remove(Collection<String> eids) {
        Intrinsics.checkParameterIsNotNull(eids, "eids");
        if (!eids.isEmpty()) {
            this.dispatcher.a(new EpisodesReducer.RemoveAction(eids)).d();
        }
    }

    @Override
    public void loadWithStatus(Collection<String> eids) {
        Intrinsics.checkParameterIsNotNull(eids, "eids");
        Intrinsics.checkParameterIsNotNull(eids, "eids");
        // Always requests status and passes null for the second argument.
        load(eids, null, true);
    }

    @Override
    public void updateStatus(Collection<? extends Episode> episodes) {
        Intrinsics.checkParameterIsNotNull(episodes, "episodes");
        // Empty input dispatches nothing, the same as in load and remove.
        if (!episodes.isEmpty()) {
            this.dispatcher.a(new EpisodesReducer.UpdateStatusAsyncAction(this.helper, episodes)).d();
        }
    }
}
