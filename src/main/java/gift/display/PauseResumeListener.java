package gift.display;

import android.animation.Animator;

import p3.u.a.l;

/**
 * Adapts two optional handlers to the pause and resume events.
 */
public final class PauseResumeListener implements Animator.AnimatorPauseListener {
    public final l $onPause;
    public final l $onResume;

    public PauseResumeListener(l onPause, l onResume) {
        this.$onPause = onPause;
        this.$onResume = onResume;
    }

    @Override // android.animation.Animator.AnimatorPauseListener
    public void onAnimationPause(Animator animator) {
        l lVar;
        // A null animator or a null handler turns the event into a no-op.
        if (!(animator == null || (lVar = this.$onPause) == null)) {
            lVar.invoke(animator);
        }
    }

    @Override // android.animation.Animator.AnimatorPauseListener
    public void onAnimationResume(Animator animator) {
        l lVar;
        if (!(animator == null || (lVar = this.$onResume) == null)) {
            lVar.invoke(animator);
        }
    }
}
