package app.download;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

import p3.u.b.p;

public final class EpisodeIdMapper<T, R> implements o3.a.i0.i {
		/**
		 * Stateless shared instance that maps an episode to its eid.
		 */
		public static final EpisodeIdMapper instance;

	    public EpisodeIdMapper() {
	    }

		@Override
		public final String apply(Object o) {
			Episode it = (Episode) o;
			p.d(it, "it");
			return it.getEid();
		}

		static {
			EpisodeIdMapper mapper = new EpisodeIdMapper();
			instance = mapper;
		}
	}
