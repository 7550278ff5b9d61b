/*
 * RxJava identity function that casts its input to ChannelNewEidResult and returns it unchanged,
 * serving as the value selector so toMap stores each whole result.
 */
package app.db.newEid;

import fm.welvilin.audio.radio.podcast.data.model.ChannelNewEidResult;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelResultMapper<T, R> implements Function {
	public static final ChannelResultMapper INSTANCE = new ChannelResultMapper();

	@Override
	public Object apply(Object o) {
		ChannelNewEidResult channelNewEidResult = (ChannelNewEidResult) o;
		Intrinsics.checkParameterIsNotNull(channelNewEidResult, "it");
		return channelNewEidResult;
	}
}
