/*
 * Cache-entry state that holds a list of summary bundles, or only a fromCache flag when there is
 * no data.
 */
package app.cache.summary;

import androidx.annotation.NonNull;

import app.cache.CacheEntryState;

import fm.welvilin.audio.radio.podcast.data.model.summary.SummaryBundle;

import java.util.ArrayList;
import java.util.List;

public class SummaryRequest extends CacheEntryState<ArrayList<SummaryBundle>> {

    public SummaryRequest() {

    }

    public SummaryRequest(@NonNull List<SummaryBundle> bundle) {
        // The state type is ArrayList, so any List is copied into a new one; later changes to the
        // caller's list do not reach the stored state.
        super(new ArrayList<>(bundle), false);

    }

    public SummaryRequest(boolean fromCache) {
        super(fromCache);
    }
}
