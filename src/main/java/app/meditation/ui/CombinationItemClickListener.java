/*
 * Turns a tap on a combination row into a request to the activity's meditationManager. It looks up
 * the tapped position in the activity's own combination adapter, not the adapter argument, and
 * hands over the item.
 */
package app.meditation.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fm.welvilin.audio.radio.podcast.data.model.MeditationCombination;
import fm.welvilin.audio.radio.podcast.ui.meditation.MeditationPlayerActivity;
import p3.u.b.Intrinsics;

public final class CombinationItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final MeditationPlayerActivity activity;

    public CombinationItemClickListener(MeditationPlayerActivity meditationPlayerActivity) {
        this.activity = meditationPlayerActivity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<Object, BaseViewHolder> baseQuickAdapter, View view, int i) {
        MeditationCombination meditationCombination = (MeditationCombination) this.activity.getCombinationAdapter().getItem(i);
        // A null item is skipped, so a tap with no backing item does nothing.
        if (meditationCombination != null) {
            Intrinsics.a(meditationCombination, "combinationAdapter.getIt\u2026rn@setOnItemClickListener");
            this.activity.meditationManager.addMusicCombination(meditationCombination);
        }
    }
}
