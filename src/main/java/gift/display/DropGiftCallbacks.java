/*
 * Lifecycle callbacks for a drop gift view that make it visible on show and invisible on exit,
 * then run the delegate's copied hooks.
 */
package gift.display;

import fm.welvilin.live.ui.gift.widget.DropGiftView;

public final class DropGiftCallbacks extends AnimationCallbackBase {
    public final DropGiftView dropView;

    public DropGiftCallbacks(DropGiftView dropGiftView, AnimationCallback callback, AnimationCallback delegate) {
        super(delegate);
        this.dropView = dropGiftView;
    }

    @Override // gift.display.AnimationCallbackBase
    public void onExit() {
        // 4 is View.INVISIBLE, so layout space is kept; the hook runs after the view changes.
        this.dropView.setVisibility(4);
        super.onExit();
    }

    @Override // gift.display.AnimationCallbackBase
    public void onShow() {
        this.dropView.setVisibility(0);
        super.onShow();
    }
}
