/*
 * Lifecycle callbacks for a cross gift view that make it visible on show and invisible on exit,
 * then run the hooks copied from the delegate.
 */
package gift.display;

import fm.welvilin.live.ui.gift.widget.CrossGiftView;

public final class CrossGiftCallbacks extends AnimationCallbackBase {
    public final CrossGiftView crossView;

    public CrossGiftCallbacks(CrossGiftView crossGiftView, AnimationCallback callback, AnimationCallback delegate) {
        super(delegate);
        this.crossView = crossGiftView;
    }

    @Override // gift.display.AnimationCallbackBase
    public void onExit() {
        // 4 is View.INVISIBLE, so the view keeps its layout space; visibility changes before the
        // copied hook runs.
        this.crossView.setVisibility(4);
        super.onExit();
    }

    @Override // gift.display.AnimationCallbackBase
    public void onShow() {
        this.crossView.setVisibility(0);
        super.onShow();
    }
}
