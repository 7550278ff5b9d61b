/*
 * LinkMovementMethod that maps each touch to the character under it and handles touches landing
 * inside a ClickableSpan. A press highlights and selects the span, a release fires onClick and
 * clears the highlight, and a move following a move clears it as well. Touches outside any span
 * clear the selection and return false. getInstance hands out one shared instance, so lastAction
 * is shared by every widget that uses it.
 */
package app.view;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class SpanTouchMovementMethod extends LinkMovementMethod {
    /**
     * The last action handled over a span, or -1 before any has been handled.
     */
    public int lastAction = -1;

    public static MovementMethod getInstance() {
        if (instance == null) {
            instance = new SpanTouchMovementMethod();
        }
        return instance;
    }

    public static SpanTouchMovementMethod instance;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable spannable, MotionEvent motionEvent) {
        int x2 = motionEvent.getAction();
        // Only ACTION_UP (1), ACTION_DOWN (0) and ACTION_MOVE (2) are looked at; every other
        // action returns false.
        if (x2 == 1 || x2 == 0 || x2 == 2) {
            int x3 = (int)motionEvent.getX();
            int y3 = (int)motionEvent.getY();
            // Converts the touch to layout coordinates by subtracting padding and adding scroll.
            // For example, x 120 with left padding 20 and scrollX 0 gives 100.
            int i = x3 - widget.getTotalPaddingLeft();
            int i2 = y3 - widget.getTotalPaddingTop();
            int scrollX = i + widget.getScrollX();
            int scrollY = i2 + widget.getScrollY();
            Layout layout = widget.getLayout();
            int lineForVertical = layout.getLineForVertical(scrollY);
            int offsetForHorizontal = layout.getOffsetForHorizontal(lineForVertical, (float)scrollX);
            ClickableSpan[] clickableSpanArr =
                    spannable.getSpans(offsetForHorizontal, offsetForHorizontal, ClickableSpan.class);
            if (clickableSpanArr.length != 0) {
                // When spans overlap at the offset, only the first one returned is used.
                ClickableSpan clickableSpan = clickableSpanArr[0];
                if (x2 == 1) {
                    clickableSpan.onClick(widget);
                    // A transparent BackgroundColorSpan over the span's range removes the visible
                    // press highlight after the click.
                    spannable.setSpan(new BackgroundColorSpan(0), spannable.getSpanStart(clickableSpan),
                            spannable.getSpanEnd(clickableSpan), 33);
                    Selection.removeSelection(spannable);
                } else if (x2 == 0) {
                    // On press, the highlight and the selection both cover exactly the clicked
                    // span's range.
                    spannable.setSpan(new BackgroundColorSpan(-3355444),
                            spannable.getSpanStart(clickableSpan), spannable.getSpanEnd(clickableSpan), 33);
                    Selection.setSelection(spannable, spannable.getSpanStart(clickableSpan),
                            spannable.getSpanEnd(clickableSpan));
                } else if (this.lastAction == 2) {
                    // Reached on a move whose previous handled action was also a move. A single
                    // move after a press keeps the highlight; continued dragging clears it.
                    spannable.setSpan(new BackgroundColorSpan(0), spannable.getSpanStart(clickableSpan),
                            spannable.getSpanEnd(clickableSpan), 33);
                    Selection.removeSelection(spannable);
                }
                // The action is stored only for touches over a span, so a move elsewhere leaves
                // the earlier value in place.
                this.lastAction = x2;
                return true;
            }
            // No clickable span under the touch: any selection is dropped and the event is left
            // unconsumed.
            Selection.removeSelection(spannable);
        }
        return false;
    }
}
