package app.db.newEid;

import fm.welvilin.audio.radio.podcast.data.model.ChannelNewEidResult;

import o3.a.i0.i;

import p3.u.b.p;

/**
 * Returns a result's channel id; paired with ChannelResultMapper to build the results-by-cid map.
 */
public final class ChannelIdMapper<T, R> implements i {
	public static final ChannelIdMapper INSTANCE = new ChannelIdMapper();

	@Override
	public Object apply(Object o) {
		ChannelNewEidResult channelNewEidResult = (ChannelNewEidResult) o;
		p.d(channelNewEidResult, "it");
		return channelNewEidResult.getCid();
	}
}
