/*
 * Click listener for a draft row that takes the first matching path of three. A device account is
 * sent to the login page. A draft whose audio path is a key in the adapter's subscriptionList has
 * that upload disposed and its row switched back to the more icon. Any other draft goes to the
 * adapter's upload action listener through onMoreClick, which is the only path that uses the
 * clicked view.
 */
package k.a.a.a.a.a.n.quaberia.draft;

import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;

import fm.welvilin.audio.radio.podcast.R;
import fm.welvilin.audio.radio.podcast.db.RecordDraftEntity;
import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.draft.DraftEpisodeAdapter;
import fm.welvilin.audio.radio.podcast.ui.util.typeface.TypefaceIconView;
import fm.welvilin.audio.radio.podcast.ui.views.ProgressImageButton;

import app.tracking.RecordDraftClickListener;
import app.meditation.ui.MeditationHelper;
import app.deeplink.RouteLauncher;
import app.store.reducers.StoreState;

import kotlin.jvm.internal.Intrinsics;

public final class DraftItemClickListener implements View.OnClickListener {
    public final DraftEpisodeAdapter adapter;
    public final BaseViewHolder holder;
    public final RecordDraftEntity item;

    public DraftItemClickListener(DraftEpisodeAdapter draftEpisodeAdapter, RecordDraftEntity recordDraftEntity, BaseViewHolder baseViewHolder) {
        this.adapter = draftEpisodeAdapter;
        this.item = recordDraftEntity;
        this.holder = baseViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // rootStore must be assigned before any click; otherwise the Kotlin helper throws and no
        // branch runs.
        StoreState rootStore = this.adapter.rootStore;
        if (rootStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootStore");
            throw null;
        } else if (MeditationHelper.isDeviceAccount(rootStore.getAccount())) {
            RouteLauncher.openLoginPage();
        } else if (this.adapter.subscriptionList.containsKey(this.item.getAudioPath())) {
            // A running upload is cancelled and the item shows its menu button again.
            timber.log.Timber.e("upload cancel....", new Object[0]);
            // Each map value is a Pair whose second element is the upload's Disposable; the first
            // element is not read here.
            Object obj = this.adapter.subscriptionList.get(this.item.getAudioPath());
            if (obj != null) {
                ((io.reactivex.disposables.Disposable) ((Pair) obj).second).dispose();
                // Because the key is removed after disposal, the next click on the same row falls
                // through to onMoreClick and does not try to cancel again.
                this.adapter.subscriptionList.remove(this.item.getAudioPath());
                View view2 = this.holder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(view2, "holder.itemView");
                ImageView imageView = (ProgressImageButton) view2.findViewById(R.id.image_view_upload);
                Intrinsics.checkExpressionValueIsNotNull(imageView, "holder.itemView.image_view_upload");
                // 8 is View.GONE and 0 is View.VISIBLE, so the progress button is hidden and the
                // more icon takes its place.
                imageView.setVisibility(8);
                view2 = this.holder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(view2, "holder.itemView");
                TypefaceIconView typefaceIconView = (TypefaceIconView) view2.findViewById(R.id.image_view_more);
                Intrinsics.checkExpressionValueIsNotNull(typefaceIconView, "holder.itemView.image_view_more");
                typefaceIconView.setVisibility(0);
                return;
            }
            // Reached only when the key maps to a null value; throwNpe always throws, so throw
            // null never runs.
            Intrinsics.throwNpe();
            throw null;
        } else {
            RecordDraftClickListener uploadActionButtonListener = this.adapter.uploadActionButtonListener;
            // With no listener set, the click has no effect.
            if (uploadActionButtonListener != null) {
                uploadActionButtonListener.onMoreClick(view, this.item);
            }
        }
    }
}
