/*
 * Keeps the activity's loaded episodes and the episode list store's local channel set in step.
 * Each emission is stored on the activity, and the distinct non-blank channel ids of its episodes
 * are collected. That set is then compared with the ids already in the store's channels: store ids
 * absent from the episodes are removed through the local actions, and ids not yet in the store are
 * added.
 */
package app.newrelease.episodes;

import kotlin.jvm.internal.Intrinsics;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;
import fm.welvilin.audio.radio.podcast.ui.personal.release.NewReleaseActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class LoadedEpisodesConsumer implements io.reactivex.functions.Consumer {
    
    public final NewReleaseActivity activity;

    public LoadedEpisodesConsumer(NewReleaseActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void accept(Object obj) {
        LoadedEpisodes loadedEpisodes = (LoadedEpisodes) obj;
        NewReleaseActivity activity = this.activity;
        Intrinsics.checkExpressionValueIsNotNull(loadedEpisodes, "loadedEpisodes");
        // This is stored before the diff so that other readers of activity.loadedEpisodes, such as
        // ReleaseListConsumer, see the latest map.
        activity.loadedEpisodes = loadedEpisodes;
        // Channel ids of the loaded episodes, skipping blank ones
        HashSet<String> hashSet = new HashSet<>();
        Iterator<Map.Entry<String, Episode>> it = loadedEpisodes.entrySet().iterator();
        while (true) {
            if (!it.hasNext()) {
                Set<String> keySet = activity.getEpisodeListStore().store.channels().keySet();
                Intrinsics.checkExpressionValueIsNotNull(keySet, "mEpisodeListStore.store.channels().keys");
                // Example: episode cids {a, b} and store ids {b, c} remove c and leave {a} to add;
                // with an empty store, the whole set is added.
                if (!keySet.isEmpty()) {
                    ArrayList arrayList = new ArrayList();
                    for (String str : keySet) {
                        // A store channel id among the loaded episodes' channel ids leaves the set
                        // (it is loaded already); one not among them is collected for removal.
                        if (!hashSet.remove(str)) {
                            arrayList.add(str);
                        }
                    }
                    if (!arrayList.isEmpty()) {
                        activity.getEpisodeListStore().getLocalActions().remove(arrayList);
                    }
                }
                // This add runs on every emission, after the iterator is exhausted, even when the
                // remaining set is empty.
                activity.getEpisodeListStore().getLocalActions().add(hashSet);
                return;
            }
            Map.Entry<String, Episode> next = it.next();
            String cid = next.getValue().getCid();
            boolean z = false;
            if ((cid == null || kotlin.text.StringsKt.isBlank((CharSequence) cid)) ? true : z) {
                continue;
            } else {
                hashSet.add(next.getValue().getCid());
            }
        }
    }
}
