/*
 * Click listener for a draft row that opens the audio player on the draft's audio path, but only
 * when the adapter's Throttler allows the click.
 */
package k.a.a.a.a.a.n.quaberia.draft;

import android.view.View;

import fm.welvilin.audio.radio.podcast.db.RecordDraftEntity;
import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.draft.DraftEpisodeAdapter;

import app.deeplink.RouteLauncher;

import app.ui.Throttler;

import kotlin.jvm.internal.Intrinsics;

public final class DraftEditClickListener implements View.OnClickListener {
    public final DraftEpisodeAdapter adapter;
    public final RecordDraftEntity item;

    public DraftEditClickListener(DraftEpisodeAdapter draftEpisodeAdapter, RecordDraftEntity recordDraftEntity) {
        this.adapter = draftEpisodeAdapter;
        this.item = recordDraftEntity;
    }

    @Override
    public final void onClick(View view) {
        Throttler singleClickUtil = this.adapter.singleClickUtil;
        if (singleClickUtil != null) {
            // When canClick returns false, the click is dropped without any other effect.
            if (singleClickUtil.canClick()) {
                RouteLauncher.openAudioPlayer(this.item.getAudioPath());
            }
        } else {
            // Reached when the adapter's singleClickUtil was never assigned; the Kotlin helper
            // always throws, so the throw null after it never runs.
            Intrinsics.throwUninitializedPropertyAccessException("singleClickUtil");
            throw null;
        }
    }
}
