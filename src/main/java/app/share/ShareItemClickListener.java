/*
 * Click handler for one row of the share bottom sheet: it passes the row item's name to the
 * fragment's share callback, then dismisses the sheet.
 */
package app.share;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.util.dynamiclinks.ShareBottomSheetDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ShareItemClickListener implements View.OnClickListener {
    public final ShareBottomSheetDialogFragment.ShareAdapter adapter;
    public final ShareBottomSheetDialogFragment.ShareViewHolder holder;

    public ShareItemClickListener(ShareBottomSheetDialogFragment.ShareAdapter adapter, ShareBottomSheetDialogFragment.ShareViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        ShareBottomSheetDialogFragment fragment = adapter.fragment;
        Function1 callback = fragment.mShareCallback;
        // When no callback is set, the click only dismisses the sheet.
        if (callback != null) {
            // The holder's current adapter position picks the item, so the lookup reflects list
            // changes made since the row was bound.
            String id = fragment.items.get(this.holder.getAdapterPosition()).name;
            // A null name throws, so dismiss is not reached.
            if (id != null) {
                Unit result = (Unit) callback.invoke(id);
            } else {
                throw new NullPointerException();
            }
        }
        // Reached when the callback is absent or has returned, so each successful click closes the
        // sheet.
        this.adapter.fragment.dismiss();
    }
}
