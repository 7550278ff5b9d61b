/*
 * Keeps the selection as a scroll offset, not as an index: touch moves add to totalScrollY,
 * getSelectedItem and onDraw turn it back into item indices, and smoothScroll settles it onto a
 * whole item. The settling runs as a task on a single-thread scheduler, held in future so a new
 * touch or a new settle can cancel it. The scheduler is shut down when the view is detached and
 * recreated when it is attached again.
 */
package fm.welvilin.audio.radio.podcast.ui.views.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.wheel.scroll.OnItemSelectedListener;
import app.wheel.scroll.SmoothScrollTask;
import app.wheel.scroll.WheelFlingListener;
import app.wheel.scroll.WheelHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A vertical wheel of text items (the meditation timer's picker). The item on the centre line is the
 * selection. A drag scrolls the wheel, a fling scrolls it on (WheelFlingListener, WheelFlingTask), and
 * when it stops the nearest item settles on the centre line (SmoothScrollTask); WheelHandler then tells
 * onItemSelectedListener (ItemSelectedTask). Without isLoop the wheel stops at its first and last items.
 * totalScrollY is the distance scrolled from initPosition, in pixels (one item is
 * lineSpacingMultiplier * maxTextHeight high).
 */
public class WheelView extends View {

    public enum ACTION {
        CLICK, FLING, DAGGLE
    }

    /**
     * A WheelHandler bound to this view, created in the constructor.
     */
    public Handler handler;
    public OnItemSelectedListener onItemSelectedListener;
    /**
     * The scroll tasks run here, off the UI thread; onAttachedToWindow replaces it after a detach
     * has shut it down.
     */
    public ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    /**
     * The scroll task currently running, if any; cancelFuture clears it.
     */
    public ScheduledFuture<?> future;
    public GestureDetector gestureDetector;

    public List<String> items = new ArrayList<>();
    public boolean isLoop = true;
    /**
     * Item height is this multiple of maxTextHeight, so rows are twice as tall as the text.
     */
    public float lineSpacingMultiplier = 2.0F;
    public float maxTextHeight;
    public float totalScrollY;
    public int initPosition;
    public int itemsVisible = 5;

    public final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The raw screen Y of the last touch event, used to turn each move into a scroll delta.
     */
    public float previousY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        centerPaint.setTextSize(textSize);
        centerPaint.setColor(Color.parseColor("#FF212121"));
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setTextSize(textSize);
        outerPaint.setColor(Color.parseColor("#FF9E9E9E"));
        outerPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(Color.parseColor("#FFBDBDBD"));
        dividerPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        Paint.FontMetrics metrics = centerPaint.getFontMetrics();
        // Measured once from the 18sp font; itemHeight and onMeasure depend on it.
        maxTextHeight = metrics.descent - metrics.ascent;
        handler = new WheelHandler(this);
        gestureDetector = new GestureDetector(context, new WheelFlingListener(this));
        // Long press is disabled so that holding the finger still does not end the gesture as a
        // long press.
        gestureDetector.setIsLongpressEnabled(false);
    }

    public final void setItems(List<String> items) {
        // Both setters reset the scroll offset, so the selection becomes initPosition again.
        this.items = items == null ? new ArrayList<>() : items;
        totalScrollY = 0;
        requestLayout();
        invalidate();
    }

    public final void setInitPosition(int initPosition) {
        this.initPosition = initPosition;
        totalScrollY = 0;
        invalidate();
    }

    public final float itemHeight() {
        return lineSpacingMultiplier * maxTextHeight;
    }

    /** The index of the item on the centre line (-1 while the wheel has no items). */
    public final int getSelectedItem() {
        int size = items.size();
        if (size == 0) {
            return -1;
        }
        // With an item height of 100, initPosition 2 and totalScrollY 260, round(2.6) = 3 gives
        // index 5: with 4 looping items that is 1, and without looping it is clamped to 3. The
        // double modulo keeps negative indices in range, e.g. -1 becomes 3.
        int index = initPosition + Math.round(totalScrollY / itemHeight());
        if (isLoop) {
            return ((index % size) + size) % size;
        }
        return Math.max(0, Math.min(size - 1, index));
    }

    public final void cancelFuture() {
        if (future != null && !future.isCancelled()) {
            // cancel(true) interrupts the task if it is running; future is cleared only when the
            // cancel happens here.
            future.cancel(true);
            future = null;
        }
    }

    /** Scrolls the nearest item onto the centre line. */
    public final void smoothScroll(ACTION action) {
        cancelFuture();
        float itemHeight = itemHeight();
        // The double modulo gives a remainder in [0, itemHeight) even when totalScrollY is
        // negative; e.g. -30 becomes 70 for items 100 high.
        float rest = ((totalScrollY % itemHeight) + itemHeight) % itemHeight;
        // The nearest item edge wins: a rest of 60 scrolls on by 40 to the next item, a rest of 30
        // scrolls back by 30, and a rest of exactly half goes back.
        int offset = (int) (rest > itemHeight / 2 ? itemHeight - rest : -rest);
        // The offset goes to SmoothScrollTask, which starts immediately and repeats every 10 ms on
        // the executor thread until it is cancelled.
        future = executor.scheduleWithFixedDelay(new SmoothScrollTask(this, offset), 0L, 10L, TimeUnit.MILLISECONDS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Tall enough for itemsVisible rows, e.g. 5 rows of 100 px ask for 500 px; the width comes
        // from the parent.
        int height = (int) (itemHeight() * itemsVisible);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the detector first; it returns true when its listener handled the
        // event, which on release means a fling took over.
        boolean flung = gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any running settle or fling so the wheel follows the finger.
                cancelFuture();
                previousY = event.getRawY();
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over vertical drags.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up lowers the raw Y and raises totalScrollY, which brings
                // later items to the centre.
                totalScrollY += previousY - event.getRawY();
                previousY = event.getRawY();
                if (!isLoop) {
                    // Bounds that put item 0 or the last item on the centre line: 5 items,
                    // initPosition 2 and a height of 100 allow -200..200.
                    float top = -initPosition * itemHeight();
                    float bottom = (items.size() - 1 - initPosition) * itemHeight();
                    totalScrollY = Math.max(top, Math.min(bottom, totalScrollY));
                }
                invalidate();
                break;
            default:
                // Every other action, such as release or cancel, settles onto the nearest item
                // unless the detector reported a fling.
                if (!flung) {
                    smoothScroll(ACTION.DAGGLE);
                }
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = items.size();
        if (size == 0) {
            return;
        }
        float itemHeight = itemHeight();
        // floor keeps within in [0, itemHeight) for negative offsets too, so items shift smoothly
        // across zero.
        int steps = (int) Math.floor(totalScrollY / itemHeight);
        float within = totalScrollY - steps * itemHeight;
        float centerY = getHeight() / 2F;
        float centerX = getWidth() / 2F;
        Paint.FontMetrics metrics = centerPaint.getFontMetrics();
        // One extra item above and below fills the partly visible rows at the edges: 5 visible
        // items draw i from -3 to 3.
        int half = itemsVisible / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = initPosition + steps + i;
            if (isLoop) {
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            float itemCenter = centerY + i * itemHeight - within;
            // Only the item within half a row of the centre line uses the dark paint.
            Paint paint = Math.abs(itemCenter - centerY) < itemHeight / 2 ? centerPaint : outerPaint;
            // Subtracting half of ascent plus descent centres the text's glyph box on itemCenter
            // rather than its baseline.
            canvas.drawText(items.get(index), centerX, itemCenter - (metrics.ascent + metrics.descent) / 2, paint);
        }
        // The two dividers frame the centre row, half an item above and half an item below the
        // middle.
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, dividerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, dividerPaint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Scheduling on the executor that onDetachedFromWindow shut down would throw
        // RejectedExecutionException, so a fresh one is made.
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadScheduledExecutor();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelFuture();
        // shutdownNow also interrupts a running task, so no scroll work continues after the view
        // has left the window.
        executor.shutdownNow();
        super.onDetachedFromWindow();
    }
}
