package app.db.newEid;

import fm.welvilin.audio.radio.podcast.data.model.ChannelNewEidResult;
import fm.welvilin.audio.radio.podcast.data.model.Episode;

import o3.a.i0.g;

import p3.u.b.p;

/**
 * Stamps each episode, in place, with the cid of the result it was listed under.
 */
public final class EpisodeCidSetter<T> implements g {
	public final ChannelNewEidResult $result;

	public EpisodeCidSetter(ChannelNewEidResult channelNewEidResult) {
		this.$result = channelNewEidResult;
	}

	@Override
	public void accept(Object o) {
		Episode episode = (Episode) o;
		p.a((Object) episode, "it");
		episode.setCid(this.$result.getCid());
	}
}
