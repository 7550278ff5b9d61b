/*
 * Receives a clicked Summary together with a log id string.
 */
package app.tracking;

import fm.welvilin.audio.radio.podcast.data.model.summary.Summary;

public interface SummaryCallback {

    void onSummaryClicked(Summary summary, String logId);
}
