package app.share;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.util.dynamiclinks.ShareBottomSheetDialogFragment;

import p3.n;
import p3.u.a.l;
import p3.u.b.p;

public final class ShareItemClickListener implements View.OnClickListener {
    public final ShareBottomSheetDialogFragment.ShareAdapter adapter;
    public final ShareBottomSheetDialogFragment.ShareViewHolder holder;

    public ShareItemClickListener(ShareBottomSheetDialogFragment.ShareAdapter adapter, ShareBottomSheetDialogFragment.ShareViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The fragment is reached through the adapter's outer reference; the callback and dismiss
        // both use it.
        ShareBottomSheetDialogFragment fragment = adapter.this$0;
        l callback = fragment.shareCallback;
        // With no callback set, a click still dismisses the sheet.
        if (callback != null) {
            String id = fragment.items.get(this.holder.getAdapterPosition()).shareTarget;
            // A null shareTarget reaches p.c() and then throws, so dismiss is not reached.
            if (id != null) {
                n result = (n) callback.invoke(id);
            } else {
                p.c();
                throw null;
            }
        }
        this.adapter.this$0.dismiss();
    }
}
