/*
 * Predicate that keeps a SummaryBundle only when the adapter's hasVisibleSummaries returns true
 * for it. Every tested value must be a SummaryBundle, or the cast throws.
 */
package app.ui.click;

import fm.welvilin.audio.radio.podcast.data.model.summary.SummaryBundle;
import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedAdapter;

import io.reactivex.functions.Predicate;

public final class FeaturedFilter implements Predicate {
    private final FeaturedAdapter adapter;

    public FeaturedFilter(FeaturedAdapter featuredAdapter) {
        this.adapter = featuredAdapter;
    }

    @Override
    public final boolean test(Object object) {
        return this.adapter.hasVisibleSummaries((SummaryBundle) object);
    }
}
