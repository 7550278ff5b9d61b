/*
 * Raises a cross gift view's count on each repeat of its animation by addCount, caps it at
 * giftHighest and writes the result into the content's giftCount text view.
 */
package gift.display;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.TextView;

import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.live.ui.gift.widget.CrossGiftView;

import kotlin.jvm.internal.Intrinsics;

public final class GiftCountAnimatorListener extends AnimatorListenerAdapter {
    public final int $addCount;
    public final int $giftHighest;
    public final CrossGiftView $view;

    public GiftCountAnimatorListener(CrossGiftView crossGiftView, int addCount, int giftHighest) {
        this.$view = crossGiftView;
        this.$addCount = addCount;
        this.$giftHighest = giftHighest;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
        this.$view.setGiftCount(this.$view.getGiftCount() + this.$addCount);
        // The cap applies after adding, e.g. count 8, addCount 3 and highest 10 give 11, which
        // becomes 10.
        if (this.$view.getGiftCount() > this.$giftHighest) {
            this.$view.setGiftCount(this.$giftHighest);
        }
        // Throws if the content has no giftCount view, so the layout must include it.
        TextView giftCountView = (TextView) this.$view.getContent().findViewById(R.id.giftCount);
        Intrinsics.checkExpressionValueIsNotNull(giftCountView, "content.giftCount");
        giftCountView.setText(String.valueOf(this.$view.getGiftCount()));
    }
}
