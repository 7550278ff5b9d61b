/*
 * Runs after the popup content's layout and places its arrow: the up arrow shows when the popup
 * sits below its anchor, the down arrow when above, and both are shifted to the anchor's
 * horizontal center.
 */
package ui.dialog;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import fm.welvilin.audiobook.radio.podcastz.R;

public final class PopupArrowLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PopupWindow popup;
    public final View content;
    public final View anchor;

    public PopupArrowLayoutListener(final PopupWindow popup, final View popupContent,
                                    final View anchor) {
        this.popup = popup;
        this.content = popupContent;
        this.anchor = anchor;
    }

    @Override
    public void onGlobalLayout() {
        final View popupContent = this.content;
        final View popupMenuArrowUp = popupContent.findViewById(R.id.as9);
        final View popupMenuArrowDown = popupContent.findViewById(R.id.p6);

        int[] location = new int[2];

        popupContent.getLocationOnScreen(location);
        final int popupX = location[0];

        anchor.getLocationOnScreen(location);
        final int anchorX = location[0];

        // Anchor center relative to the content's left edge, minus half the arrow width: anchor at
        // 300, content at 100, anchor width 80 and arrow width 20 give 200 + 40 − 10 = 230.
        final int arrowX = anchorX - popupX + anchor.getWidth() / 2 - popupMenuArrowUp.getWidth() / 2;

        final boolean isPopupAboveStartPoint = popup.isAboveAnchor();
        popupMenuArrowUp.setVisibility(isPopupAboveStartPoint
                ? View.INVISIBLE : View.VISIBLE);

        popupMenuArrowDown.setVisibility(isPopupAboveStartPoint
                ? View.VISIBLE : View.INVISIBLE);

        // Center both arrows on the anchor
        ((RelativeLayout.LayoutParams) popupMenuArrowUp.getLayoutParams())
                .leftMargin = arrowX;
        ((RelativeLayout.LayoutParams) popupMenuArrowDown.getLayoutParams())
                .leftMargin = arrowX;

        // Unregistering here makes the arrow placement run on the first layout pass only, not on
        // every later one.
        this.content.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
