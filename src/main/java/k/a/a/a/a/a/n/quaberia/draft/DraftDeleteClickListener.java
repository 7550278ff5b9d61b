/*
 * Click listener bound to one draft entity. It takes the entity out of the fragment's drafts list,
 * so the delayed cleanup no longer deletes it. It then refreshes the fragment from the root
 * store's record drafts and scrolls the recycler view to the entity.
 */
package k.a.a.a.a.a.n.quaberia.draft;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import fm.welvilin.audio.radio.podcast.R;
import fm.welvilin.audio.radio.podcast.data.store.record.RecordDrafts;
import fm.welvilin.audio.radio.podcast.db.RecordDraftEntity;
import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.draft.DraftBoxFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DraftDeleteClickListener implements View.OnClickListener {
    public final RecordDraftEntity entity;
    public final DraftBoxFragment fragment;

    public DraftDeleteClickListener(DraftBoxFragment draftBoxFragment, RecordDraftEntity recordDraftEntity) {
        this.fragment = draftBoxFragment;
        this.entity = recordDraftEntity;
    }

    @Override
    public final void onClick(View view) {
        // This removal must happen before the timer in DraftDeleteSnackbarCallback fires, because
        // DraftClearConsumer deletes only what is still in this list.
        this.fragment.drafts.remove(this.entity);
        DraftBoxFragment draftBoxFragment = this.fragment;
        RecordDrafts recordDrafts = this.fragment.getRootStore().getRecordDrafts();
        Intrinsics.checkExpressionValueIsNotNull(recordDrafts, "rootStore.recordDrafts");
        // The refresh runs after the removal and before the scroll, so the position below is
        // looked up in the adapter data as updated here.
        draftBoxFragment.updateDrafts(recordDrafts);
        RecyclerView recyclerView = (RecyclerView) this.fragment.findCachedView(R.id.recyclerView);
        // If findCachedView finds no recycler view, the scroll is skipped, but the list change and
        // refresh above have already happened.
        if (recyclerView != null) {
            BaseQuickAdapter draftEpisodeAdapter = this.fragment.draftEpisodeAdapter;
            if (draftEpisodeAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("draftEpisodeAdapter");
                throw null;
            }
            // The target is the entity's index in the adapter's data list; for example, the fourth
            // item scrolls to position 3.
            recyclerView.smoothScrollToPosition(draftEpisodeAdapter.getData().indexOf(this.entity));
        }
    }
}
