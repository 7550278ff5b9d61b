/*
 * Applies each emitted color to the mini live control bar. The bar container's background becomes
 * a two-layer transition from its current drawable to the new color, and the cover image gets the
 * same color as a plain background. The fragment is captured at construction, and every view
 * lookup goes through its getView(), so a view must exist when a color arrives.
 */
package k.a.i.h.palette;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.live.ui.minibar.MiniLiveControlBarFragment;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class LiveBarColorConsumer<T> implements Consumer<Integer> {
    public final MiniLiveControlBarFragment holder;

    public LiveBarColorConsumer(MiniLiveControlBarFragment colorHolder) {
        this.holder = colorHolder;
    }

    public final void accept(Integer num) {
        MiniLiveControlBarFragment miniLiveControlBarFragment = this.holder;
        Intrinsics.checkExpressionValueIsNotNull((Object) num, "vibrantColor");
        int intValue = num.intValue();
        // A null fragment throws a NullPointerException before any view is touched.
        if (miniLiveControlBarFragment == null) {
            throw null;
        }
        // Fade the bar from its current background to the vibrant color
        Drawable[] transitionArr = new Drawable[2];
        LinearLayout linearLayout = (LinearLayout) miniLiveControlBarFragment.getView().findViewById(R$id.liveBarContainer);
        Intrinsics.checkExpressionValueIsNotNull((Object) linearLayout, "liveBarContainer");
        // The current background becomes layer 0, so the transition starts from whatever an
        // earlier emission or the layout left there.
        transitionArr[0] = linearLayout.getBackground();
        transitionArr[1] = new ColorDrawable(intValue);
        TransitionDrawable transitionDrawable = new TransitionDrawable(transitionArr);
        LinearLayout linearLayout2 = (LinearLayout) miniLiveControlBarFragment.getView().findViewById(R$id.liveBarContainer);
        Intrinsics.checkExpressionValueIsNotNull((Object) linearLayout2, "liveBarContainer");
        linearLayout2.setBackground(transitionDrawable);
        ImageView imageView = (ImageView) miniLiveControlBarFragment.getView().findViewById(R$id.liveCover);
        Intrinsics.checkExpressionValueIsNotNull((Object) imageView, "liveCover");
        imageView.setBackground(new ColorDrawable(intValue));
        // With a duration of 0 the transition shows the second layer, the new color, at once.
        transitionDrawable.startTransition(0);
    }
}
