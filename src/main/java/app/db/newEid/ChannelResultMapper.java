package app.db.newEid;

import fm.welvilin.audio.radio.podcast.data.model.ChannelNewEidResult;

import o3.a.i0.i;

import p3.u.b.p;

/**
 * Returns the result unchanged, the value side paired with ChannelIdMapper when mapping results by
 * cid.
 */
public final class ChannelResultMapper<T, R> implements i {
	public static final ChannelResultMapper INSTANCE = new ChannelResultMapper();

	@Override
	public Object apply(Object o) {
		ChannelNewEidResult channelNewEidResult = (ChannelNewEidResult) o;
		p.d(channelNewEidResult, "it");
		return channelNewEidResult;
	}
}
