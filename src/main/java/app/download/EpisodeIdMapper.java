/*
 * Maps each Episode to its eid string; being stateless, it is exposed as one shared instance built
 * in the static initializer, and null episodes fail the parameter check.
 */
package app.download;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

import kotlin.jvm.internal.Intrinsics;

public final class EpisodeIdMapper<T, R> implements io.reactivex.functions.Function {
		public static final EpisodeIdMapper instance;

	    public EpisodeIdMapper() {
	    }

		@Override
		public final String apply(Object o) {
			Episode it = (Episode) o;
			Intrinsics.checkParameterIsNotNull(it, "it");
			return it.getEid();
		}

		static {
			EpisodeIdMapper mapper = new EpisodeIdMapper();
			instance = mapper;
		}
	}
