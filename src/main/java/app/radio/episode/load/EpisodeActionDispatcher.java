/*
 * Turns episode load, remove and status-update requests into EpisodesReducer actions and passes
 * each through the shared EventTransformer. Every method rejects a null collection and dispatches
 * nothing when it is empty. Each transformed stream is subscribed immediately without an observer,
 * so the work starts at once and the caller gets nothing back to watch. reloadAsync and dispatch
 * both end in loadAsync, with a null second argument and status loading turned on.
 */
package app.radio.episode.load;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

/**
 * Implements EpisodesReducer.EpisodeActions by dispatching actions. All of them share one EpisodeHelper.
 */
public final class EpisodeActionDispatcher implements EpisodesReducer.EpisodeActions {

    public final n3.rx.flow.EventTransformer dispatcher;
    public final EpisodeHelper helper;

    public EpisodeActionDispatcher(n3.rx.flow.EventTransformer dispatcher, EpisodeHelper helper) {
        this.dispatcher = dispatcher;
        this.helper = helper;
    }

    @Override
    public void loadAsync(Collection<String> eids, String str, boolean withStatus) {
        Intrinsics.checkParameterIsNotNull(eids, "eids");
        // An empty collection returns early, so no action reaches the transformer for a load that
        // would do nothing.
        if (!eids.isEmpty()) {
            // subscribe() with no observer starts the stream, but completion and errors are not
            // reported to the caller.
            this.dispatcher.transform(new EpisodesReducer.LoadAsyncAction(this.helper, eids, str, withStatus)).subscribe();
        }
    }

    @Override
    public void remove(Collection<String> eids) {
        Intrinsics.checkParameterIsNotNull(eids, "eids");
        if (!eids.isEmpty()) {
            this.dispatcher.transform(new EpisodesReducer.RemoveAction(eids)).subscribe();
        }
    }

    @Override
    public void reloadAsync(Collection<String> eids) {
        Intrinsics.checkParameterIsNotNull(eids, "eids");
        Intrinsics.checkParameterIsNotNull(eids, "eids");
        // A reload is a load with a null second argument and withStatus true, so the
        // empty-collection check in loadAsync still applies.
        loadAsync(eids, null, true);
    }

    /** AllPlaylistActivity's name for reloadAsync: loads the given episodes (with their status) into the store. */
    public void dispatch(Collection<String> eids) {
        reloadAsync(eids);
    }

    @Override
    public void updateStatusAsync(Collection<? extends Episode> episodes) {
        Intrinsics.checkParameterIsNotNull(episodes, "episodes");
        // Same early return as the other actions: an empty collection sends no status update.
        if (!episodes.isEmpty()) {
            this.dispatcher.transform(new EpisodesReducer.UpdateStatusAsyncAction(this.helper, episodes)).subscribe();
        }
    }
}
