/*
 * Animator listener that forwards end and cancel events to two Kotlin callbacks supplied at
 * construction, each invoked with the animator. Start and repeat events only have their argument
 * null-checked and do nothing else.
 */
package app.main.rx;

import android.animation.Animator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PromoAnimatorListener implements Animator.AnimatorListener {
  public final Function1 onEnd;

  public final Function1 onCancel;

  public PromoAnimatorListener(final Function1 onEnd, final Function1 onCancel) {
    this.onEnd = onEnd;
    this.onCancel = onCancel;
  }

  @Override
  public void onAnimationCancel(final Animator animator) {
    // A null animator throws here, before the cancel callback is reached.
    Intrinsics.checkParameterIsNotNull(animator, "animator");
    onCancel.invoke(animator);
  }

  @Override
  public void onAnimationEnd(final Animator animator) {
    Intrinsics.checkParameterIsNotNull(animator, "animator");
    // Runs the end callback; Android's Animator reports an end after a cancel too, so both
    // callbacks may fire for one run.
    onEnd.invoke(animator);
  }

  @Override
  public void onAnimationRepeat(final Animator animator) {
    Intrinsics.checkParameterIsNotNull(animator, "animator");
  }

  @Override
  public void onAnimationStart(final Animator animator) {
    Intrinsics.checkParameterIsNotNull(animator, "animator");
  }
}
