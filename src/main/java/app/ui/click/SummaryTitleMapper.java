/*
 * Stateless singleton Rx mapping function that turns each Summary into its title; a non-Summary
 * input throws ClassCastException.
 */
package app.ui.click;

import fm.welvilin.audio.radio.podcast.data.model.summary.Summary;
import io.reactivex.functions.Function;

public final class SummaryTitleMapper implements Function {
    public static final SummaryTitleMapper INSTANCE = new SummaryTitleMapper();

    private SummaryTitleMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        return ((Summary) obj).getTitle();
    }
}
