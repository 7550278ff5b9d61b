/*
 * Click handler for an audiobook bundle. It passes the bundle's URI and name to the adapter's
 * schemePathFilter, with a source tag of "ab_" plus the bundle id; for example, id 12 gives
 * "ab_12".
 */
package app.discovery.audiobook;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.summary.SummaryBundle;
import fm.welvilin.audio.radio.podcast.ui.discovery.audiobooks.AudiobooksAdapter;

public final class AudiobookSummaryClickListener implements View.OnClickListener {
    public final AudiobooksAdapter adapter;
    public final SummaryBundle bundle;

    public AudiobookSummaryClickListener(AudiobooksAdapter audiobooksAdapter, SummaryBundle summaryBundle) {
        this.adapter = audiobooksAdapter;
        this.bundle = summaryBundle;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.getSchemePathFilter().handleLink(this.bundle.getUri(), this.bundle.getName(), "ab_" + this.bundle.getId());
    }
}
