/*
 * Shows an IconLabelView in a non-focusable PopupWindow next to an anchor view, on the side
 * gravity names or, for gravity 4, above or below depending on where the anchor sits on screen.
 * showAt caps the content width to the room on that side, measures it, computes the screen
 * position, hands the anchor center and popup position to the content so its icon points at the
 * anchor, then shows the window. The popup closes when the anchor detaches and, if durationSeconds
 * is positive, after that many seconds.
 */
package ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

import app.ui.WindowUtils;

import fm.welvilin.audiobook.radio.podcastz.R;

public class TooltipPopup {
    public IconLabelView content;
    public Context context;
    public PopupWindow popup;

    // 0 = left, 1 = top, 2 = right, 3 = bottom, 4 = top or bottom, whichever has more room
    public int gravity = 4;
    /**
     * Auto-dismiss delay in seconds; zero or less leaves the popup open until dismissed otherwise.
     */
    public int durationSeconds = -1;

    public Handler handler;
    /**
     * Gap in pixels kept between the popup and the screen edges.
     */
    public int margin;
    public int fixedWidth;

    /**
     * Anchor and listener of the latest show, so the next show can unregister the listener.
     */
    private View listenedAnchor;
    private View.OnAttachStateChangeListener detachListener;

    public TooltipPopup(Context context) {
        this.context = context;
        handler = new Handler(Looper.getMainLooper());
        margin = WindowUtils.dipToPx(10);
        popup = new PopupWindow(context);
        popup.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.kq));
        popup.setOutsideTouchable(true);
        popup.setTouchable(true);
        popup.setFocusable(false);

        if (content == null) {
            content = new IconLabelView(context);

        }

        popup.setContentView(content);
    }

    /**
     * Centers the popup on the anchor horizontally, clamped to the margin on both sides, with the
     * screen's short side as its width. With screen 1080 and margin 30: anchor at 1000, width 60
     * and popup 200 give 1130 > 1050, so x = 850; anchor at 10 with width 40 gives −70, clamped to
     * 30.
     */
    public final int calculateX(int[] anchorLocation, int width, int popupWidth) {
        int screenWidth = WindowUtils.getScreenShortSide(context);
        int x;
        if (anchorLocation[0] + width / 2 + popupWidth / 2 > screenWidth - margin) {
            x = screenWidth - margin - popupWidth;
        } else {
            x = anchorLocation[0] + width / 2 - popupWidth / 2;
            if (x - margin < 0) {
                x = margin;
            }
        }
        return x;
    }

    /** The popup's width cap in pixels (0: fit the room beside the anchor). */
    public int getMaxWidth() {
        return fixedWidth;
    }

    public void setMaxWidth(int maxWidth) {
        fixedWidth = maxWidth;
    }

    public TooltipPopup setGravity(int g) {
        gravity = g;
        content.setGravity(gravity);
        return this;
    }

    public void dismiss() {
        if (popup.isShowing()) {
            popup.dismiss();
        }
    }

    public void showAt(@NonNull final View anchor) {
        // Without a window token the anchor is not attached to a window, so nothing is shown.
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }

        // The listener of an earlier show is unregistered first, so repeated shows do not pile up.
        if (listenedAnchor != null && detachListener != null) {
            listenedAnchor.removeOnAttachStateChangeListener(detachListener);
        }
        listenedAnchor = anchor;
        anchor.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            {
                // Kept so that the next show can unregister it.
                detachListener = this;
            }

            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (popup != null && popup.isShowing()) {
                    popup.dismiss();
                }
                // The listener removes itself after dismissing, so it acts once.
                anchor.removeOnAttachStateChangeListener(this);
            }
        });

        int x, y, width, height;

        IconLabelView view = content;

        int[] startPoint = new int[2];
        int[] anchorSize = new int[]{
                anchor.getMeasuredWidth(), anchor.getMeasuredHeight()
        };
        anchor.getLocationOnScreen(startPoint);
        int[] popupPoint = new int[2];

        int gravity2 = gravity;
        if (gravity2 == 4) {
            // centerY holds the anchor's height, so the test uses the anchor's bottom edge: with a
            // 2000-pixel long side, an anchor at 1200 with height 100 reaches 1300 > 1000 and the
            // popup goes above.
            int centerY = anchorSize[1];
            int screenLong = WindowUtils.getScreenLongSide(context);
            if (startPoint[1] + centerY > screenLong / 2) {
                gravity2 = 1;
            } else {
                gravity2 = 3;
            }
            setGravity(gravity2);
            // setGravity stores the side picked here; the automatic choice stays for later shows.
            gravity = 4;
        }

        // With no fixed width the cap is the room beside the anchor for left and right, and the
        // screen width minus both margins for top and bottom.
        if (fixedWidth == 0) {
            int screenWidth = WindowUtils.getScreenShortSide(context);
            if (gravity2 == 0) {
                view.setMaxWidth(startPoint[0] - margin);
            } else if (gravity2 == 2) {
                view.setMaxWidth(screenWidth - startPoint[0] - anchorSize[0] - margin);
            } else {
                view.setMaxWidth(screenWidth - margin * 2);
            }
        } else {
            view.setMaxWidth(fixedWidth);
        }

        // IconLabelView measures its children unspecified and ignores these specs.
        view.measure(0,0);
        height = view.getMeasuredHeight();
        width = view.getMeasuredWidth();
        
        switch (gravity2) {
            case 1:
                x = calculateX(startPoint, anchorSize[0], width);
                y = startPoint[1] - height;
                break;
            case 3:
                x = calculateX(startPoint, anchorSize[0], width);
                y = startPoint[1] + anchorSize[1];
                break;
            case 2:
                x = startPoint[0] + anchorSize[0];
                // Left and right center the popup vertically on the anchor: anchor at 400 with
                // height 50 and popup height 150 give y = 400 − 50 = 350.
                y = startPoint[1] - (height - anchorSize[1]) / 2;
                break;
            case 0:
                x = startPoint[0] - width;
                y = startPoint[1] - (height - anchorSize[1]) / 2;
                break;
            default:
                // Reached only for a gravity outside 0 to 4, since 4 is resolved to 1 or 3 above.
                x = y = 0;
        }
        popupPoint[0] = x;
        popupPoint[1] = y;

        IconLabelView label = content;
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        location[0] += anchor.getMeasuredWidth() / 2;
        location[1] += anchor.getMeasuredHeight() / 2;
        label.anchorCenter = location;
        label.popupPosition = popupPoint;
        // A new layout places the icon using the anchor center and popup position just set.
        content.requestLayout();
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);

        // Cancels a dismiss still pending from an earlier show so it cannot close this one early.
        handler.removeCallbacksAndMessages(null);

        if (durationSeconds > 0) {
            handler.postDelayed(() -> {
                popup.dismiss();
            }, durationSeconds * 1000);
        }
    }
}
