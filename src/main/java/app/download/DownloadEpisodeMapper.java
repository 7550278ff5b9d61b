/*
 * Converts each EpisodeEntity into a new DownloadEpisode; the mapper keeps no state, so the static
 * initializer creates one shared instance for reuse.
 */
package app.download;

import fm.welvilin.audio.radio.podcast.data.model.DownloadEpisode;
import fm.welvilin.audio.radio.podcast.db.EpisodeEntity;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadEpisodeMapper<T, R> implements io.reactivex.functions.Function {
		public static final DownloadEpisodeMapper instance;

		public DownloadEpisodeMapper() {
		}

		@Override
		public final Object apply(Object o) {
			EpisodeEntity it = (EpisodeEntity) o;
			// A null element fails here before any DownloadEpisode is built.
			Intrinsics.checkParameterIsNotNull(it, "it");
			return new DownloadEpisode(it);
		}

		static {
			DownloadEpisodeMapper mapper = new DownloadEpisodeMapper();
			instance = mapper;
		}
	}
