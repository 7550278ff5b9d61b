/*
 * RxJava key selector that casts its input to ChannelNewEidResult and returns its cid, so toMap in
 * SubscribedChannelDatabase keys results by channel id.
 */
package app.db.newEid;

import fm.welvilin.audio.radio.podcast.data.model.ChannelNewEidResult;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelIdMapper<T, R> implements Function {
	public static final ChannelIdMapper INSTANCE = new ChannelIdMapper();

	@Override
	public Object apply(Object o) {
		ChannelNewEidResult channelNewEidResult = (ChannelNewEidResult) o;
		Intrinsics.checkParameterIsNotNull(channelNewEidResult, "it");
		return channelNewEidResult.getCid();
	}
}
