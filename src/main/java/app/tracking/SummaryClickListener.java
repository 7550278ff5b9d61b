/*
 * Receives a click on a Summary together with the clicked view.
 */
package app.tracking;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.summary.Summary;

public interface SummaryClickListener {
    void onSummaryClick(View view, Summary summary);
}
