/*
 * Logs a radio impression when a radio search result is clicked. The event name is built from the
 * result's position in the adapter data, the fragment's query type and its page suffixes.
 */
package k.a.a.a.a.a.c.radiosearch;

import com.chad.library.adapter.base.BaseQuickAdapter;

import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.data.model.RadioEpisode;
import fm.welvilin.audio.radio.podcast.ui.search.radio.SearchRadioFragment;

import app.tracking.RadioEpisodeCallback;

public final class RadioEpisodeListener implements RadioEpisodeCallback {
    public final SearchRadioFragment fragment;

    public RadioEpisodeListener(SearchRadioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRadioEpisodeClicked(RadioEpisode radio) {
        int i;
        BaseQuickAdapter baseQuickAdapter = fragment.getRadioBaseAdapter();
        // results among the first 20 items are logged as first page
        if (baseQuickAdapter.getData().indexOf(radio) < 20) {
            i = 1;
        } else {
            i = 0;
        }
        // For example, index 3 yields "srch_ra_" followed by the query type and the first-page
        // suffix.
        String eventName = new StringBuilder("srch_ra_").append(fragment.getQueryType()).append(i != 0 ? fragment.getFirstPageSuffix() : fragment.getNotFirstPageSuffix()).toString();
        ContentEventLogger logger = fragment.eventLogger;
        String radioId = radio.getRadioId();
        // A null radio id throws before anything is logged.
        if (radioId == null) {
            throw new NullPointerException();
        }
        logger.logRadioImpression(radioId, eventName, "");
    }
}
