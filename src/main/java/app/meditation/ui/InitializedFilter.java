/*
 * Accepts a combination list state only when it reports itself initialized; a single shared
 * instance is kept in the static field instance.
 */
package app.meditation.ui;

import fm.welvilin.audio.radio.podcast.data.store.meditation.MeditationCombinationListState;

public final class InitializedFilter<T> implements o3.a.i0.j<MeditationCombinationListState> {
	public static final InitializedFilter instance;

	static {
		instance = new InitializedFilter();
	}

	public final boolean test(MeditationCombinationListState it) {
		p3.u.b.p.d(it, "it");
		return it.isInitialized();
	}
}
