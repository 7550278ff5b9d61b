/*
 * Maps an eid to an Episode from a shared map and records, in a shared list, each id whose episode
 * still has no title.
 */
package app.playlist.consumer;

import android.text.TextUtils;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

import java.util.ArrayList;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class EpisodeLookupMapper<T, R> implements io.reactivex.functions.Function<T, R> {
    public final Map episodeMap;
    public final ArrayList eidList;
    
    public EpisodeLookupMapper(Map episodeMap, ArrayList eidList) {
        this.episodeMap = episodeMap;
        this.eidList = eidList;
    }
    
    @Override
    public R apply(T input) {
        String eid = (String) input;
        Intrinsics.checkParameterIsNotNull(eid, "eid");
        // remove, not get: each map entry is used once, so a duplicate eid finds nothing the
        // second time and gets a blank Episode.
        Episode episode = (Episode) episodeMap.remove(eid);
        if (episode == null) {
            episode = new Episode();
        }
        // Episodes without a title still need loading; remember their ids
        if (TextUtils.isEmpty(episode.getTitle())) {
            // A blank Episode has no eid yet, so it is set here for the placeholder.
            episode.setEid(eid);
            eidList.add(eid);
        }
        return (R) episode;
    }
}
