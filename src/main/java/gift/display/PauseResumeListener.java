/*
 * Adapts two optional single-argument functions to an animator's pause and resume events, passing
 * the animator to each.
 */
package gift.display;

import android.animation.Animator;

import kotlin.jvm.functions.Function1;

public final class PauseResumeListener implements Animator.AnimatorPauseListener {
    public final Function1 $onPause;
    public final Function1 $onResume;

    public PauseResumeListener(Function1 onPause, Function1 onResume) {
        this.$onPause = onPause;
        this.$onResume = onResume;
    }

    @Override // android.animation.Animator.AnimatorPauseListener
    public void onAnimationPause(Animator animator) {
        Function1 lVar;
        // Skips when the animator or the function is null, so a listener built with only one of
        // the two functions is valid.
        if (!(animator == null || (lVar = this.$onPause) == null)) {
            lVar.invoke(animator);
        }
    }

    @Override // android.animation.Animator.AnimatorPauseListener
    public void onAnimationResume(Animator animator) {
        Function1 lVar;
        if (!(animator == null || (lVar = this.$onResume) == null)) {
            lVar.invoke(animator);
        }
    }
}
