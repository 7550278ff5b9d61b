/*
 * Stateless mapping step, shared through instance, that passes each emitted List as an Iterable to
 * s.a and returns the resulting s.
 */
package app.download;

import java.util.List;

import o3.a.s;

import p3.u.b.p;

public final class EpisodeListToObservable<T, R> implements o3.a.i0.i {
		public static final EpisodeListToObservable instance = new EpisodeListToObservable<>();

	    public EpisodeListToObservable() {
	    }

		@Override
		public final s apply(Object o) {
			p.d(((List) o), "it");
			return s.a((Iterable) ((List) o));
		}
	}
