/*
 * Receives a click on a draft's more control, with the clicked view.
 */
package app.tracking;

import android.view.View;

import fm.welvilin.audio.radio.podcast.db.RecordDraftEntity;

public interface RecordDraftClickListener {

    void onMoreClick(View view, RecordDraftEntity recordDraftEntity);
}
