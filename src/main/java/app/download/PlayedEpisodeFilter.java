/*
 * Predicate, used through its shared INSTANCE, that decides removal by whether an episode has
 * finished playing, logging the episode id and outcome under the interceptor's tag.
 */
package app.download;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

import app.data.helpers.EpisodeUtils;
import app.playback.player.Episode2;
import download.rx.AppLogger;
import app.util.CommonHelpers;

public final class PlayedEpisodeFilter<T> implements o3.a.i0.j {
		public static final PlayedEpisodeFilter INSTANCE;

	public PlayedEpisodeFilter() {
		}

		/**
		 * @param o the episode
		 * @return true if the episode should be removed. Otherwise, false
		 */
		@Override
		public final boolean test(Object o) {
			Episode episode = (Episode) o;
			// don't delete if unplayed
			boolean finished = EpisodeUtils.isFinished((Episode2) episode);
			AppLogger.infoTagged("DownloadEventInterceptor",
					CommonHelpers.newBuilderString("checkAndRemovePlayedAndDownloadedEpisodes [")
					.append(episode.getEid())
					.append("]filter2 ").append(finished).toString()
			);
			return finished;
		}

	static {
			PlayedEpisodeFilter filter = new PlayedEpisodeFilter();
			INSTANCE = filter;
		}
	}
