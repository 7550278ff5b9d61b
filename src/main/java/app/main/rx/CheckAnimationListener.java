/*
 * Animator listener that forwards cancel and end events to the two callbacks given at
 * construction, passing them the animator, and on start makes the checkView image inside the held
 * view visible. Repeat events are only checked for null. The first constructor argument becomes
 * onEnd and the second becomes onCancel, so swapping the arguments swaps the two reactions.
 */
package app.main.rx;

import android.animation.Animator;
import android.view.View;
import android.widget.ImageView;

import fm.welvilin.audio.radio.podcast.R$id;

public final class CheckAnimationListener implements Animator.AnimatorListener {
    public final kotlin.jvm.functions.Function1 onCancel;
    public final kotlin.jvm.functions.Function1 onEnd;
    public final View view;

    public CheckAnimationListener(kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function1 function12, View view2) {
        this.onEnd = function1;
        this.onCancel = function12;
        this.view = view2;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(animator, "animator");
        this.onCancel.invoke(animator);
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(animator, "animator");
        this.onEnd.invoke(animator);
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(animator, "animator");
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(animator, "animator");
        // The check image is looked up inside the stored view each time an animation starts, so
        // that view must contain an ImageView with id checkView; setVisibility(0) is View.VISIBLE.
        ImageView imageView = (ImageView) this.view.findViewById(R$id.checkView);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) imageView, "view.checkView");
        imageView.setVisibility(0);
    }
}
