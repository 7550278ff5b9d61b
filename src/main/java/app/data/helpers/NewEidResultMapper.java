/*
 * Records one episode as the new-eid entry for the captured channel id. Its eid, release date and
 * a one-item episode list go into a ChannelNewEidResult, which is wrapped in LoadedNewEids. The
 * values of that wrapper are passed to host.syncStore.saveChannelEids, whose return value becomes
 * the mapped result.
 */
package app.data.helpers;

import app.data.prefs.SyncStore;
import app.live.room.setup.broadcaster.CollectionUtils;

import fm.welvilin.audio.radio.podcast.data.model.ChannelNewEidResult;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.store.VarMapData;
import fm.welvilin.audio.radio.podcast.data.store.subscribed.LoadedNewEids;

import java.util.Collection;
import java.util.Date;
import java.util.List;

public final class NewEidResultMapper<T, R> implements o3.a.i0.i {

    public final EpisodeStore host;

    public final String cid;

    public NewEidResultMapper(EpisodeStore store, String cid) {
        this.host = store;
        this.cid = cid;
    }

    @Override
    public Object apply(Object obj) {
        Episode episode = (Episode) obj;
        String eid = episode.getEid();
        Date releaseDate = episode.getReleaseDate();
        List episodes = CollectionUtils.listOf(new Episode[]{episode});
        ChannelNewEidResult result = new ChannelNewEidResult(cid, eid, releaseDate, episodes);
        VarMapData<String, ChannelNewEidResult> loadedNewEids = new LoadedNewEids(result);
        SyncStore syncStore = this.host.syncStore;
        // Only the values built from this single result are saved; the channel id keys are not
        // passed on.
        Collection<ChannelNewEidResult> values = loadedNewEids.values();
        return syncStore.saveChannelEids(values);
    }
}
