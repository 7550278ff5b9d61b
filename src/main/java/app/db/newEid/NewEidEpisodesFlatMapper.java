package app.db.newEid;

import fm.welvilin.audio.radio.podcast.data.model.ChannelNewEidResult;

import o3.a.i0.i;
import o3.a.s;

import p3.u.b.p;

/**
 * Expands one result into its new episodes, each passed through EpisodeCidSetter so it carries the
 * result's cid.
 */
public final class NewEidEpisodesFlatMapper<T, R> implements i {
	public static final NewEidEpisodesFlatMapper INSTANCE = new NewEidEpisodesFlatMapper();

	@Override
	public Object apply(Object o) {
		ChannelNewEidResult channelNewEidResult = (ChannelNewEidResult) o;
		p.d(channelNewEidResult, "result");
		return s.a(channelNewEidResult.getNewEidEpisodes()).c(new EpisodeCidSetter(channelNewEidResult));
	}
}
