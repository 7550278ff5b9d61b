/*
 * Cache entry state for a list of summary bundles; the list constructor copies the given list into
 * a new ArrayList, and the boolean constructor passes its empty flag to the superclass.
 */
package app.data.audiobook.summary;

import androidx.annotation.NonNull;

import fm.welvilin.audio.radio.podcast.data.model.summary.SummaryBundle;

import app.cache.CacheEntryState;

import java.util.ArrayList;
import java.util.List;

public final class AudiobookSummaryAction extends CacheEntryState<ArrayList<SummaryBundle>> {

    public AudiobookSummaryAction() {}

    public AudiobookSummaryAction(@NonNull List<? extends SummaryBundle> list) {
        super(new ArrayList(list), false);
    }

    public AudiobookSummaryAction(boolean empty) {
        super(empty);
    }
}
