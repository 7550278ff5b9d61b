/*
 * Long-press handler for a channel row's subscribe control that shows a toast message above the
 * row's subscribe animation view.
 */
package search.channel.callbacks;

import android.content.Context;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseViewHolder;

import app.toast.ToastUtils;

import fm.welvilin.audiobook.radio.podcastz.R;

public final class SubscribeLongClickListener implements View.OnLongClickListener {
    public final BaseViewHolder holder;

    public SubscribeLongClickListener(BaseViewHolder baseViewHolder) {
        this.holder = baseViewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        // The toast is anchored to the subscribe animation view found inside the holder's row, not
        // to the view that was long-pressed.
        LottieAnimationView lottieAnimationView = (LottieAnimationView) this.holder.itemView.findViewById(fm.welvilin.audio.radio.podcast.R.id.image_view_subscribe);
        View view2 = this.holder.itemView;
        Context context = view2.getContext();
        ToastUtils.showToastAboveView(lottieAnimationView, context.getString(R.string.adf));
        int i = 7 ^ 1;
        // Returning true marks the long press as consumed, so Android does not also deliver a
        // normal click for it.
        return true;
    }
}
