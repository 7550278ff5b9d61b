/*
 * Reacts to each SearchState by showing the empty or content state of the screen's MultiStateView
 * and syncing the episode list store's remote entries with the search result. Listed entries that
 * are already loaded are skipped, loaded entries no longer listed are removed, and the remaining
 * listed ones are added.
 */
package app.newrelease.episodes;

import kotlin.jvm.internal.Intrinsics;

import app.store.newrelease.SearchState;

import com.kennyc.view.MultiStateView;

import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.audio.radio.podcast.ui.personal.release.NewReleaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class ReleaseListConsumer implements io.reactivex.functions.Consumer {
    
    public final NewReleaseActivity activity;

    public ReleaseListConsumer(NewReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        List episodes = ((SearchState) obj).getEpisodes();
        episodes.size();
        // An empty result only switches to the empty view; no remove or add is issued to the
        // store.
        if (episodes.isEmpty()) {
            ((MultiStateView) activity.findCachedView(R$id.multiStateView)).setViewState(MultiStateView.ViewState.EMPTY);
            return;
        }
        ((MultiStateView) activity.findCachedView(R$id.multiStateView)).setViewState(MultiStateView.ViewState.CONTENT);
        // The list is copied because matching entries are removed from it below; e.g. listed [x,
        // y] with loaded {y, z} removes z and adds [x].
        ArrayList arrayList = new ArrayList<>(episodes);
        if (!activity.loadedEpisodes.isEmpty()) {
            Set<String> keySet = activity.loadedEpisodes.keySet();
            Intrinsics.checkExpressionValueIsNotNull(keySet, "mLoadedEpisodes.keys");
            // Already loaded entries that are no longer listed get removed; the rest need no reload
            ArrayList<String> arrayList2 = new ArrayList<>();
            for (String str : keySet) {
                if (!arrayList.remove(str)) {
                    arrayList2.add(str);
                }
            }
            if (!arrayList2.isEmpty()) {
                activity.getEpisodeListStore().getRemoteActions().remove(arrayList2);
            }
        }
        if (!arrayList.isEmpty()) {
            activity.getEpisodeListStore().getRemoteActions().add(arrayList);
        }
    }
    
}
