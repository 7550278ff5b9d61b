/*
 * RxJava consumer bound to one ChannelNewEidResult that writes that result's cid into every
 * Episode it receives, so episodes flattened out of the result keep their channel id.
 */
package app.db.newEid;

import fm.welvilin.audio.radio.podcast.data.model.ChannelNewEidResult;
import fm.welvilin.audio.radio.podcast.data.model.Episode;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class EpisodeCidSetter<T> implements Consumer {
	public final ChannelNewEidResult $result;

	public EpisodeCidSetter(ChannelNewEidResult channelNewEidResult) {
		this.$result = channelNewEidResult;
	}

	@Override
	public void accept(Object o) {
		Episode episode = (Episode) o;
		Intrinsics.areEqual((Object) episode, "it");
		episode.setCid(this.$result.getCid());
	}
}
