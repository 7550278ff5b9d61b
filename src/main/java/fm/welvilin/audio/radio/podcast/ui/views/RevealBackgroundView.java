/*
 * Draws a circle of fillPaint that grows from a start point until it fills the whole view.
 * startFromLocation stores the point and runs an ObjectAnimator on the currentRadius property from
 * 0 to width plus height over 400 ms. Each setCurrentRadius call redraws the view. onDraw chooses
 * between the circle and a full rectangle by state. changeState reports each new state to the
 * single listener and skips repeated states. setToState and setState cancel any running animation
 * and jump straight to the given state.
 */
package fm.welvilin.audio.radio.podcast.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

/**
 * Background that fills itself with fillPaintColor by a circle growing from a point. States: 0 not started,
 * 1 filling, 2 finished (the whole view filled); the listener hears each state as it is reached.
 */
public class RevealBackgroundView extends View {
    /**
     * onDraw draws nothing in this state.
     */
    public static final int STATE_NOT_STARTED = 0;
    public static final int STATE_FILL_STARTED = 1;
    public static final int STATE_FINISHED = 2;

    /**
     * Length of the grow animation in milliseconds.
     */
    private static final int FILL_TIME = 400;

    public interface OnStateChangeListener {
        void onStateChange(int state);
    }

    /** The same listener under the name the channel screen uses. */
    public interface OnRevealChangeListener extends OnStateChangeListener {
        /**
         * An implementer overrides only onRevealChanged. The default onStateChange forwards to it,
         * so the listener can be passed to setOnStateChangeListener.
         */
        void onRevealChanged(int state);

        @Override
        default void onStateChange(int state) {
            onRevealChanged(state);
        }
    }

    /** The same listener under the name the player screen uses. */
    public interface RevealStateListener extends OnStateChangeListener {
        void onRevealStateChanged(int state);

        @Override
        default void onStateChange(int state) {
            onRevealStateChanged(state);
        }
    }

    private final Paint fillPaint = new Paint();
    /**
     * Starts at STATE_NOT_STARTED, so nothing is drawn until startFromLocation or setToState runs.
     */
    private int state = STATE_NOT_STARTED;
    /**
     * The animator writes this through setCurrentRadius. The property name "currentRadius" given
     * to ObjectAnimator must keep matching these accessors.
     */
    private int currentRadius;
    private int startLocationX;
    private int startLocationY;
    private ObjectAnimator revealAnimator;
    private OnStateChangeListener onStateChangeListener;

    public RevealBackgroundView(Context context) {
        this(context, null);
    }

    public RevealBackgroundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RevealBackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        // A default fill colour, used until setFillPaintColor replaces it.
        fillPaint.setColor(0xFFAAAAAA);
    }

    public int getFillPaintColor() {
        return fillPaint.getColor();
    }

    public void setFillPaintColor(int color) {
        fillPaint.setColor(color);
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.onStateChangeListener = listener;
    }

    public void startReveal() {
        // Starts from the view's centre. Before layout the width and height are 0, so the point is
        // 0,0 and the radius animates from 0 to 0.
        startFromLocation(new int[]{getWidth() / 2, getHeight() / 2});
    }

    public void startRevealAnimation() {
        startReveal();
    }

    /** Grows the circle from the point {x, y} of this view until it covers the view. */
    public void startFromLocation(int[] location) {
        // Cancelling the previous animator stops its radius updates. Its own cancelled flag keeps
        // it from reporting STATE_FINISHED.
        if (revealAnimator != null) {
            revealAnimator.cancel();
        }
        // The state is reported before the point is stored. Restarting while already filling
        // reports nothing, because the state does not change.
        changeState(STATE_FILL_STARTED);
        startLocationX = location[0];
        startLocationY = location[1];
        // The end radius, width + height, is at least the diagonal, so the circle covers the view
        // from any point inside it. For example, 1080 by 1920 gives an end radius of 3000, while
        // the diagonal is about 2203.
        revealAnimator = ObjectAnimator.ofInt(this, "currentRadius", 0, getWidth() + getHeight()).setDuration(FILL_TIME);
        // The circle grows slowly at first and then faster.
        revealAnimator.setInterpolator(new AccelerateInterpolator());
        revealAnimator.addListener(new AnimatorListenerAdapter() {
            // This flag belongs to one run. onAnimationEnd is also called after a cancel, so only
            // a run that finished on its own sets STATE_FINISHED.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    changeState(STATE_FINISHED);
                }
            }
        });
        revealAnimator.start();
    }

    /** The episode player's name for setToState. */
    public void setState(int state) {
        setToState(state);
    }

    public void setToState(int state) {
        // Cancelling stops the radius updates, and the cancelled run does not report
        // STATE_FINISHED.
        if (revealAnimator != null) {
            revealAnimator.cancel();
        }
        // Any int is accepted, but onDraw draws nothing for a state other than 1 or 2.
        changeState(state);
    }

    public void setCurrentRadius(int radius) {
        this.currentRadius = radius;
        invalidate();
    }

    public int getCurrentRadius() {
        return currentRadius;
    }

    private void changeState(int state) {
        // Repeated states are dropped, so the listener hears only actual changes.
        if (this.state == state) {
            return;
        }
        this.state = state;
        invalidate();
        if (onStateChangeListener != null) {
            onStateChangeListener.onStateChange(state);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // When finished, the whole rectangle is drawn whatever the last radius was.
        if (state == STATE_FINISHED) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), fillPaint);
        } else if (state == STATE_FILL_STARTED) {
            // The canvas clips any part of the circle that lies outside the view.
            canvas.drawCircle(startLocationX, startLocationY, currentRadius, fillPaint);
        }
    }
}
