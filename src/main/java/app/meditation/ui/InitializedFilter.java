package app.meditation.ui;

import kotlin.jvm.internal.Intrinsics;

import fm.welvilin.audio.radio.podcast.data.store.meditation.MeditationCombinationListState;

/**
 * Passes only initialized list states, so an uninitialized empty state cannot hide the combination
 * button.
 */
public final class InitializedFilter<T> implements io.reactivex.functions.Predicate<MeditationCombinationListState> {
	public static final InitializedFilter instance;

	static {
		instance = new InitializedFilter();
	}

	public final boolean test(MeditationCombinationListState it) {
		Intrinsics.checkParameterIsNotNull(it, "it");
		return it.isInitialized();
	}
}
