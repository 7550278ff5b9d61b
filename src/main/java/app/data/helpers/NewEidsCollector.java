/*
 * Builds a LoadedNewEids from a list of episode-list bundles, keeping only bundles whose isValid()
 * is true and mapping each one's cid to its getNewEidsResult().
 */
package app.data.helpers;

import app.live.room.setup.broadcaster.CollectionUtils;

import fm.welvilin.audio.radio.podcast.data.model.ChannelNewEidResult;
import fm.welvilin.audio.radio.podcast.data.model.EpisodeListBundle;
import fm.welvilin.audio.radio.podcast.data.store.subscribed.LoadedNewEids;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public final class NewEidsCollector<T, R> implements io.reactivex.functions.Function<T, R> {

    public static final NewEidsCollector INSTANCE = new NewEidsCollector<>();

    @Override
    public Object apply(Object obj) {
        Iterable bundleList = (List) obj;
        ArrayList list = new ArrayList<>();
        for (Object element : bundleList) {
            EpisodeListBundle bundle = (EpisodeListBundle) element;
            if (bundle.isValid()) {
                list.add(element);
            }
        }

        // The map size comes from the count of valid bundles through mapCapacity, and any result
        // below 16 is raised to 16.
        int capacity = CollectionUtils.mapCapacity(
            CollectionUtils.collectionSizeOrDefault((Iterable) list, 10));
        int initialCapacity = capacity < 16 ? 16 : capacity; // minimum 16
        // LinkedHashMap keeps cids in the order they first appear; a later bundle with the same
        // cid replaces the earlier result but keeps that first position.
        HashMap<String, ChannelNewEidResult> map = new LinkedHashMap<>(initialCapacity);

        for (EpisodeListBundle bundle : (ArrayList<EpisodeListBundle>) list) {
            map.put(bundle.getCid(), bundle.getNewEidsResult());
        }

        return new LoadedNewEids(map);
    }
}
