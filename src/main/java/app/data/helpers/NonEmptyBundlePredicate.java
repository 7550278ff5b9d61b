/*
 * Lets through only bundles whose episode list is non-null and holds at least one item; a null or
 * empty list fails the test instead of throwing.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.model.EpisodeBundle;

public final class NonEmptyBundlePredicate<T> implements io.reactivex.functions.Predicate {

    public static final NonEmptyBundlePredicate instance = new NonEmptyBundlePredicate<>();

    @Override
    public boolean test(Object obj) {
        EpisodeBundle episodeBundle = (EpisodeBundle) obj;
        return episodeBundle.getEpisodeList() != null &&
            episodeBundle.getEpisodeList().size() > 0;
    }
}
