/*
 * Pairs a channel id with an episode list bundle; both must be non-null, and the null-check
 * messages name them cid and episodeListBundle.
 */
package app.playback.event;

import fm.welvilin.audio.radio.podcast.data.model.EpisodeListBundle;

import kotlin.jvm.internal.Intrinsics;

public final class EpisodeListHolder {
    public final String cid;
    public final EpisodeListBundle episodeListBundle;

    public EpisodeListHolder(String cid, EpisodeListBundle bundle) {
        Intrinsics.checkParameterIsNotNull(cid, "cid");
        Intrinsics.checkParameterIsNotNull(bundle, "episodeListBundle");
        this.cid = cid;
        this.episodeListBundle = bundle;
    }
}
