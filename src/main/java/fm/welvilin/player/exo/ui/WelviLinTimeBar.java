/*
 * Draws a seek bar from three times the owner pushes in (position, buffered position and duration)
 * and turns drags into scrub callbacks. The setters only store values; nothing is redrawn until
 * update() or a state change calls invalidate(). xOf maps a time to a pixel inside the inset bar,
 * and timeAt maps a pixel back to a time. Both clamp to the bar, so drawing and touch use the same
 * geometry. While scrubbing, onDraw shows scrubPosition instead of position, and only a finished
 * drag (not a cancelled one) copies it into position.
 */
package fm.welvilin.player.exo.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.player.exo.ui.TimeBar;

/**
 * The player screens' seek bar (layouts name it): a track with the buffered part and the played part
 * and a thumb at the position. A drag on an enabled bar with a known duration scrubs: the listener
 * hears the start, each move and the stop (cancelled when the gesture is), with the position under
 * the finger. The owner sets position, buffered position and duration, then calls update() to redraw.
 */
public class WelviLinTimeBar extends View implements TimeBar {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bufferedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint playedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TimeBarListener listener;
    private Bitmap touchTargetBitmap;
    private long position;
    private long bufferedPosition;
    private long duration;
    /**
     * True from ACTION_DOWN until stopScrubbing; while it is set, onDraw shows scrubPosition and
     * the parent is kept from taking over the gesture.
     */
    private boolean scrubbing;
    /**
     * The time under the finger during a drag; it becomes position only when the drag ends with
     * ACTION_UP.
     */
    private long scrubPosition;

    public WelviLinTimeBar(Context context) {
        this(context, null);
    }

    public WelviLinTimeBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WelviLinTimeBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setColor(0x33FFFFFF);
        bufferedPaint.setColor(0x66FFFFFF);
        playedPaint.setColor(0xFFFF5722);
        thumbPaint.setColor(0xFFFFFFFF);
    }

    @Override
    public void setListener(TimeBarListener listener) {
        this.listener = listener;
    }

    @Override
    public void setPosition(long position) {
        this.position = position;
    }

    @Override
    public void setBufferedPosition(long bufferedPosition) {
        this.bufferedPosition = bufferedPosition;
    }

    @Override
    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** The thumb's picture (the video player shows the frame); null draws a plain dot. */
    public void setTouchTargetBitmap(Bitmap bitmap) {
        this.touchTargetBitmap = bitmap;
        invalidate();
    }

    /** Redraws with the values set since the last update. */
    public void update() {
        invalidate();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // A disabled bar makes onTouchEvent return false before the ACTION_UP case, so a drag in
        // progress is ended here as cancelled and the listener still hears a stop.
        if (!enabled && scrubbing) {
            stopScrubbing(true);
        }
        invalidate();
    }

    private float barLeft() {
        // The bar is inset by a quarter of the view height, which is the dot thumb's radius, so a
        // thumb at either end stays inside the view; for example, a height of 48 with no padding
        // gives left 12 and right width minus 12.
        return getPaddingLeft() + getHeight() / 4f;
    }

    private float barRight() {
        return getWidth() - getPaddingRight() - getHeight() / 4f;
    }

    private float xOf(long time) {
        if (duration <= 0) {
            return barLeft();
        }
        // Clamped to 0..1, so a time below zero or past the duration pins the thumb to an end; for
        // example, 30000 of 120000 puts it a quarter of the way along.
        float fraction = Math.max(0f, Math.min(1f, time / (float) duration));
        return barLeft() + fraction * (barRight() - barLeft());
    }

    private long timeAt(float x) {
        float width = barRight() - barLeft();
        // A bar width of zero or less (a view narrower than its insets) gives time 0 instead of
        // dividing by zero; an x outside the bar clamps to 0 or to the duration.
        float fraction = width <= 0 ? 0f : Math.max(0f, Math.min(1f, (x - barLeft()) / width));
        return (long) (fraction * duration);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        // Bar thickness is 2 * half, a sixth of the view height, and never less than 2 pixels.
        float half = Math.max(1f, getHeight() / 12f);
        long shown = scrubbing ? scrubPosition : position;
        canvas.drawRect(barLeft(), centerY - half, barRight(), centerY + half, trackPaint);
        // Layers are painted as track, then buffered, then played, so the played part covers the
        // buffered part where they overlap.
        canvas.drawRect(barLeft(), centerY - half, xOf(bufferedPosition), centerY + half, bufferedPaint);
        canvas.drawRect(barLeft(), centerY - half, xOf(shown), centerY + half, playedPaint);
        float thumbX = xOf(shown);
        // A bitmap thumb is drawn even while the bar is disabled; the plain dot appears only when
        // the bar is enabled.
        if (touchTargetBitmap != null) {
            canvas.drawBitmap(touchTargetBitmap, thumbX - touchTargetBitmap.getWidth() / 2f,
                    centerY - touchTargetBitmap.getHeight() / 2f, null);
        } else if (isEnabled()) {
            canvas.drawCircle(thumbX, centerY, getHeight() / 4f, thumbPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a positive duration, timeAt would return 0 for every x, so no drag starts and
        // the event is left to other views.
        if (!isEnabled() || duration <= 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scrubbing = true;
                scrubPosition = timeAt(event.getX());
                if (getParent() != null) {
                    // Keeps a scrolling parent from intercepting the drag as its own scroll;
                    // stopScrubbing releases this again.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onScrubStart(this);
                    // The start is followed at once by a move with the touch-down time, so even a
                    // tap reports a position.
                    listener.onScrubMove(this, scrubPosition);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (scrubbing) {
                    scrubPosition = timeAt(event.getX());
                    if (listener != null) {
                        listener.onScrubMove(this, scrubPosition);
                    }
                    invalidate();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
                if (scrubbing) {
                    // The final time is read from where the finger lifts, not from the last move.
                    scrubPosition = timeAt(event.getX());
                    stopScrubbing(false);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_CANCEL:
                if (scrubbing) {
                    stopScrubbing(true);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private void stopScrubbing(boolean canceled) {
        scrubbing = false;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        if (!canceled) {
            // Only a completed drag moves the played position; after a cancel the bar shows the
            // last value the owner set.
            position = scrubPosition;
        }
        if (listener != null) {
            listener.onScrubStop(this, scrubPosition, canceled);
        }
        invalidate();
    }
}
