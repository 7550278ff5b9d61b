/*
 * Title extractor for SectionItemDecoration. Each list item is cast to EpisodeItem, and its
 * section title is the String that getDateLabel returns on the HistoryMoreActivity held since
 * construction.
 */
package app.personal.history;

import fm.welvilin.audio.radio.podcast.data.model.player.EpisodeItem;
import fm.welvilin.audio.radio.podcast.ui.personal.history.HistoryMoreActivity;
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.SectionItemDecoration;

public final class HistorySectionTitleProvider implements SectionItemDecoration.TitleExtractor {
    private final HistoryMoreActivity activity;

    public HistorySectionTitleProvider(final HistoryMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final String extractTitle(Object obj) {
        return this.activity.getDateLabel((EpisodeItem) obj);
    }
}
