/*
 * Long-click handler for a list row that shows a toast with a fixed string resource, anchored
 * above the row's subscribe animation view.
 */
package app.live.subscribe;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseViewHolder;

import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.audiobook.radio.podcastz.R;

import app.toast.ToastUtils;

import kotlin.jvm.internal.Intrinsics;

public final class SubscribeLongClickListener implements View.OnLongClickListener {
    public final BaseViewHolder $holder;

    public SubscribeLongClickListener(BaseViewHolder baseViewHolder) {
        this.$holder = baseViewHolder;
    }

    public final boolean onLongClick(View view) {
        View itemView = this.$holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull((Object) itemView, "holder.itemView");
        // The lookup runs inside this holder's own itemView, so the toast anchors to this row's
        // view.
        LottieAnimationView lottieAnimationView = (LottieAnimationView) itemView.findViewById(R$id.image_view_subscribe);
        View itemView2 = this.$holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull((Object) itemView2, "holder.itemView");
        // The toast text is resolved from the found view's context; the second findViewById in the
        // same itemView finds the same view.
        ToastUtils.showToastAboveView(lottieAnimationView, ((LottieAnimationView) itemView2.findViewById(R$id.image_view_subscribe)).getContext().getString(R.string.adf));
        // Returning true consumes the long click, so no ordinary click is delivered after it.
        return true;
    }
}
