/*
 * Lifecycle callbacks for a cross welcome view that make it visible on show and invisible on exit,
 * then run the delegate's copied hooks.
 */
package gift.display;

import fm.welvilin.live.ui.gift.widget.CrossWelcomeView;

public final class CrossWelcomeCallbacks extends AnimationCallbackBase {
    public final CrossWelcomeView welcomeView;

    public CrossWelcomeCallbacks(CrossWelcomeView crossWelcomeView, AnimationCallback callback, AnimationCallback delegate) {
        super(delegate);
        this.welcomeView = crossWelcomeView;
    }

    @Override // gift.display.AnimationCallbackBase
    public void onExit() {
        // 4 is View.INVISIBLE and 0 below is View.VISIBLE; the view is updated before the copied
        // hook runs.
        this.welcomeView.setVisibility(4);
        super.onExit();
    }

    @Override // gift.display.AnimationCallbackBase
    public void onShow() {
        this.welcomeView.setVisibility(0);
        super.onShow();
    }
}
