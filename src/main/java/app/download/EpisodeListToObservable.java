package app.download;

import java.util.List;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class EpisodeListToObservable<T, R> implements io.reactivex.functions.Function {
		/**
		 * Stateless shared instance. The list is passed on as an Iterable.
		 */
		public static final EpisodeListToObservable instance = new EpisodeListToObservable<>();

	    public EpisodeListToObservable() {
	    }

		@Override
		public final Observable apply(Object o) {
			Intrinsics.checkParameterIsNotNull(((List) o), "it");
			return s.a((Iterable) ((List) o));
		}
	}
