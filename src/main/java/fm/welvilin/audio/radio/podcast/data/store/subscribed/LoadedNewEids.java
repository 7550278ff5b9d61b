package fm.welvilin.audio.radio.podcast.data.store.subscribed;

import fm.welvilin.audio.radio.podcast.data.model.ChannelNewEidResult;
import fm.welvilin.audio.radio.podcast.data.store.VarMapData;

import java.util.Map;

/**
 * The new episodes found for each subscribed channel, keyed by cid.
 */
public final class LoadedNewEids extends VarMapData<String, ChannelNewEidResult> {

    public LoadedNewEids(Map<String, ChannelNewEidResult> results) {
        super(results);
    }

    public LoadedNewEids(ChannelNewEidResult result) {
        put(result.getCid(), result);
    }
}
