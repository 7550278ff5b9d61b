/*
 * Flat-map function turning one ChannelNewEidResult into an Observable over its new-eid episodes,
 * stamping each with the result's cid through EpisodeCidSetter as it is emitted rather than up
 * front.
 */
package app.db.newEid;

import fm.welvilin.audio.radio.podcast.data.model.ChannelNewEidResult;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class NewEidEpisodesFlatMapper<T, R> implements Function {
	public static final NewEidEpisodesFlatMapper INSTANCE = new NewEidEpisodesFlatMapper();

	@Override
	public Object apply(Object o) {
		ChannelNewEidResult channelNewEidResult = (ChannelNewEidResult) o;
		Intrinsics.checkParameterIsNotNull(channelNewEidResult, "result");
		return Observable.fromIterable(channelNewEidResult.getNewEidEpisodes()).doOnNext(new EpisodeCidSetter(channelNewEidResult));
	}
}
