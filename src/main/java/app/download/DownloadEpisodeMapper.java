package app.download;

import fm.welvilin.audio.radio.podcast.data.model.DownloadEpisode;
import fm.welvilin.audio.radio.podcast.db.EpisodeEntity;

import p3.u.b.p;

public final class DownloadEpisodeMapper<T, R> implements o3.a.i0.i {
		/**
		 * The mapper holds no state, so one shared instance serves every stream. Each entity is
		 * wrapped in a new DownloadEpisode.
		 */
		public static final DownloadEpisodeMapper instance;

		public DownloadEpisodeMapper() {
		}

		@Override
		public final Object apply(Object o) {
			EpisodeEntity it = (EpisodeEntity) o;
			p.d(it, "it");
			return new DownloadEpisode(it);
		}

		static {
			DownloadEpisodeMapper mapper = new DownloadEpisodeMapper();
			instance = mapper;
		}
	}
