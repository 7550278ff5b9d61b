/*
 * Predicate that tests each RadioEpisode with EpisodeUtils.matchesEid against the query string
 * given at construction, passing the query first.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.model.RadioEpisode;

public final class RadioEpisodeMatchPredicate implements io.reactivex.functions.Predicate {
    private final String query;

    public RadioEpisodeMatchPredicate(String str) {
        this.query = str;
    }

    @Override
    public final boolean test(Object obj) throws Exception {
        return EpisodeUtils.matchesEid(this.query, (RadioEpisode) obj);
    }
}
