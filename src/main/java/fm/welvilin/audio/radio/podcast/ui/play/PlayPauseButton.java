/*
 * Draws a round play/pause control: a stroked ring (style 1) or a gradient-filled disc (style 0),
 * with an icon that morphs between two pause bars and a play triangle. onMeasure makes the view
 * square and derives radii and bar sizes from that size, onSizeChanged builds the shaders, and
 * onDraw paints the circle and then hands the icon to the inner PlayPauseDrawable. setPlaying
 * drives the icon's progress through progressProperty, whose setter invalidates the view.
 * setSpinning sets or clears a sweep-gradient shader, and onDraw treats that shader as the
 * spinning state and keeps redrawing while it is set.
 */
package fm.welvilin.audio.radio.podcast.ui.play;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;

import app.ui.WindowUtils;

import fm.welvilin.audiobook.radio.podcastz.R;

import java.util.concurrent.atomic.AtomicBoolean;

public class PlayPauseButton extends View {
    /**
     * Degrees added to rotationAngle on each frame drawn while spinning.
     */
    private static final int ANGLE = 5;
    private static final int DEFAULT_COLOR = Color.WHITE;
    private static final Paint.Style DEFAULT_FILL_STYLE = Paint.Style.STROKE;
    private static final int DEFAULT_FILL_COLOR_A = 0xFFFFB768;
    private static final int DEFAULT_FILL_COLOR_B = 0xFFFF390F;

    public int viewWidth;
    public int viewHeight;
    /**
     * Icon painter. Its constructor and draw read the outer color and bar fields directly.
     */
    public PlayPauseDrawable drawable;

    public int defaultStrokeWidth = WindowUtils.dipToPx(3);
    public int color = DEFAULT_COLOR;
    public Region clipRegion;

    public Paint ringPaint;
    public Paint fillPaint;
    public SweepGradient sweepGradient;
    public LinearGradient linearGradient;

    /**
     * Grows by ANGLE on every spinning frame and is not reset, so the rotation picks up where it
     * stopped.
     */
    public int rotationAngle;
    public long lastDrawTime = 0L;
    public float centerX;
    public float centerY;

    /**
     * Ring stroke width in pixels. onMeasure also adds it to the view's size so the ring is not
     * clipped.
     */
    public float strokeWidth;

    public float outerRadius;
    public float innerRadius;

    public float barWidth;
    public float barHeight;
    public float barGap;

    /**
     * Animates PlayPauseDrawable.progress. The setter invalidates this view because the drawable's
     * own invalidation is not what triggers a redraw here.
     */
    public final Property<PlayPauseDrawable, Float> progressProperty =
            new Property<PlayPauseDrawable, Float>(Float.class, "progress") {
        public Float get(PlayPauseDrawable icon) {
            return icon.progress;
        }

        public void set(PlayPauseDrawable icon, Float value) {
            icon.progress = value;
            invalidate();
        }
    };

    /**
     * 0 selects the filled disc and creates fillPaint. 1 selects the stroked ring and is the
     * attribute default.
     */
    public int style;

    public PlayPauseButton(Context context) {
        this(context, null);
    }

    public PlayPauseButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayPauseButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read by index within the PlayPauseButton styleable array, which has to
        // match the indices used below.
        final TypedArray ta = getContext().obtainStyledAttributes(attrs,
                fm.welvilin.audio.radio.podcast.R.styleable.PlayPauseButton, defStyleAttr, 0);

        // Needed so a plain View subclass still gets onDraw called.
        setWillNotDraw(false);

        clipRegion = new Region();
        defaultStrokeWidth = getContext().getResources().getDimensionPixelSize(R.dimen.fz);
        strokeWidth = getContext().getResources().getDimensionPixelOffset(R.dimen.fz);
        color  = DEFAULT_COLOR;

        // Exceptions are swallowed, so any value not yet read keeps what was assigned before;
        // recycle runs in every case.
        try {
            color = ta.getColor(2, DEFAULT_COLOR);
            strokeWidth = ta.getDimensionPixelOffset(0, defaultStrokeWidth);
            style = ta.getInteger(1, 1);
        } catch (Exception e) {
        } finally {
            ta.recycle();
        }

        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setColor(color);

        // fillPaint exists only for style 0; its gradient shader is set in onSizeChanged.
        if (style == 0) {
            fillPaint = new Paint();
            fillPaint.setAntiAlias(true);
            fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        }

        // Created last because its constructor reads color and overwrites barWidth, barHeight and
        // barGap; onMeasure later replaces those three with values scaled to the view.
        drawable = new PlayPauseDrawable(getContext());
    }

    /**
     * Linear interpolation: t = 0 gives a and t = 1 gives b, e.g. lerp(10, 0, 0.5) = 5.
     */
    public static float lerp(float a, float b, float t) {
        return a + t * (b - a);
    }

    public final void createSweepGradient() {
        // 0xFFFFFF has zero alpha, so the sweep fades from transparent white to opaque white
        // around the centre.
        int[] colors = new int[] { 0xFFFFFF, DEFAULT_COLOR };
        sweepGradient = new SweepGradient(centerX, centerY, colors, null);
    }

    /**
     * Uses the current centre, so calling it before the first measure builds the gradient around
     * (0, 0).
     */
    public void setSpinning(boolean spinning) {
        if (spinning) {
            createSweepGradient();
        }
        ringPaint.setShader(spinning ? sweepGradient : null);
        invalidate();
    }

    /**
     * Progress 0 shows the pause bars and 1 the play triangle, so playing animates from 1 to 0 and
     * paused from 0 to 1 over 250 ms.
     */
    public void setPlaying(boolean playing, boolean animation) {

        if (drawable == null) {
            return;
        }
        if (drawable.animator != null) {
            // Cancels a running morph first so two animators never write progress at once.
            drawable.animator.cancel();
        }
        // An animation runs only when animation is false and the stored flag actually changes.
        // When animation is true, short-circuiting skips getAndSet, so drawable.playing keeps its
        // previous value while progress jumps straight to the end state.
        if (!animation && drawable.playing.getAndSet(playing) != playing) {
            Animator animator = ObjectAnimator.ofFloat(drawable, progressProperty, playing ? 1 : 0, playing ? 0 : 1);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setDuration(250);
            drawable.animator = animator;
            animator.start();
        } else {
            drawable.progress = playing ? 0 : 1;
            invalidate();
        }

        setContentDescription(getContext().getString(playing ? R.string.a15 : R.string.a2d));
    }

    /**
     * Spinning means exactly that ringPaint currently has a shader.
     */
    public boolean isSpinning() {
        return (ringPaint.getShader() != null);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        // The view is made square. For example, 100 x 120 with a stroke of 6 gives 106 x 106,
        // centre 53, and with no padding outerRadius 53 - 3 = 50.
        viewWidth = viewHeight = (int) (Math.min(viewWidth, viewHeight) + strokeWidth);

        centerX = viewWidth / 2f;
        centerY = viewHeight / 2f;

        outerRadius = viewWidth / 2f - getPaddingLeft() - strokeWidth / 2f;

        // With outerRadius 50: innerRadius is about 32.7, barWidth 10.9, barHeight 37.3 and barGap
        // 9.1. These replace the dimension values set by the drawable's constructor.
        innerRadius = 10f + outerRadius * 2.5f / 5.5f;

        barWidth = outerRadius * 1.2f / 5.5f;
        barHeight = 10f + outerRadius * 3.0f / 5.5f;
        barGap = outerRadius * 1f / 5.5f;

        drawable.invalidateSelf();

        // Setting the bounds triggers onBoundsChange, which stores the width and height the icon
        // uses as its rotation pivot.
        drawable.setBounds(0, 0, viewWidth, viewHeight);

        clipRegion.set((int) (centerX - outerRadius),
                (int) (centerY - outerRadius),
                (int) (centerX + outerRadius),
                (int) (centerY + outerRadius));

        // The incoming measure specs are not respected here; the square size is reported as it is.
        setMeasuredDimension(viewWidth, viewHeight);
    }

    /**
     * Rebuilds the sweep gradient around the new centre. The fill gradient runs diagonally from
     * the top-left to the bottom-right corner of the measured square.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {

        createSweepGradient();

        if (style == 0) {
            int[] colors = new int[] { DEFAULT_FILL_COLOR_A, DEFAULT_FILL_COLOR_B };
            linearGradient = new LinearGradient(0, 0, viewWidth, viewHeight, colors, null, Shader.TileMode.CLAMP);
            fillPaint.setShader(linearGradient);
        }

        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        long time = System.currentTimeMillis();
        // lastDrawTime is only updated here, when more than one second has passed since the last
        // update.
        if ((time - lastDrawTime) > 1000) {
            lastDrawTime = time;
        }

        canvas.save();

        boolean spinning = isSpinning();

        // Style 1 rotates the whole ring. Style 0 keeps the disc still and draws the rotating ring
        // at innerRadius only while spinning.
        if (style == 1) {
            if (spinning) {
                canvas.rotate(rotationAngle, centerX, centerY);
                rotationAngle += ANGLE;
            }
            canvas.drawCircle(centerX, centerY, outerRadius, ringPaint);
        } else {
            canvas.drawCircle(centerX, centerY, outerRadius, fillPaint);
            if (spinning) {
                canvas.rotate(rotationAngle, centerX, centerY);
                rotationAngle += ANGLE;
                canvas.drawCircle(centerX, centerY, innerRadius, ringPaint);
            }
        }
        canvas.restore();

        // In style 0 the spinning ring takes the icon's place, so the icon is skipped while
        // spinning.
        boolean doDraw = (style == 1 || !spinning);
        if (doDraw) {
            drawable.draw(canvas);
        }

        // Schedules the next frame, so rotation continues at ANGLE degrees per frame until
        // setSpinning(false) removes the shader.
        if (isSpinning()) {
            postInvalidate();
        }
    }

    public class PlayPauseDrawable extends Drawable {
        /**
         * Atomic so that setPlaying can read the previous state and store the new one in a single
         * call.
         */
        public final AtomicBoolean playing = new AtomicBoolean();

        public final Path leftBarPath = new Path();
        public final Path rightBarPath = new Path();
        public final Paint paint = new Paint();
        public final RectF bounds = new RectF();

        /**
         * 0 draws two vertical bars; 1 draws a triangle that points right once rotated.
         */
        public float progress;

        public float width;
        public float height;

        public Animator animator;

        public PlayPauseDrawable(Context context) {
            Resources resources = context.getResources();

            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setColor(color);
            paint.setStrokeWidth(1);

            barWidth = resources.getDimensionPixelSize(R.dimen.l4);
            barHeight = resources.getDimensionPixelSize(R.dimen.l3);
            barGap = resources.getDimensionPixelSize(R.dimen.l2);
        }

        @Override
        public void draw(Canvas canvas) {
            leftBarPath.rewind();
            rightBarPath.rewind();
            // At progress 0 there are two rectangles barWidth wide with barGap between them. At 1
            // the gap is 0 and each half is barHeight / 2 wide, and together they form a triangle
            // with its apex at (barHeight / 2, -barHeight).
            float gap = lerp(barGap, 0f, progress);
            float width = lerp(barWidth, barHeight / 2f, progress);
            float height = lerp(0f, width, progress);
            // Shifts the shape right by up to barHeight / 8 as it turns into the triangle.
            float leftShift = lerp(0f, barHeight / 8f, progress);
            float secondRightStart = gap + width;
            float firstRightEnd = gap + (width * 2f);
            leftBarPath.moveTo(0f, 0f);
            leftBarPath.lineTo(height, -barHeight);
            leftBarPath.lineTo(width, -barHeight);
            leftBarPath.lineTo(width, 0f);
            leftBarPath.close();
            rightBarPath.moveTo(secondRightStart, 0f);
            rightBarPath.lineTo(secondRightStart, -barHeight);
            rightBarPath.lineTo(lerp(firstRightEnd, secondRightStart, progress), -barHeight);
            rightBarPath.lineTo(firstRightEnd, 0f);
            rightBarPath.close();

            // While playing, the rotation starts at 90 degrees and runs with reversed progress.
            boolean isPlaying = playing.get();
            // Going to playing, the angle runs 90 to 180 while progress falls from 1 to 0. Going
            // to paused, it runs 0 to 90 while progress rises. Either way the icon keeps turning
            // clockwise.
            float startRotation = isPlaying ? 90f : 0f;
            float progress = isPlaying ? (1 - this.progress) : this.progress;

            canvas.save();
            canvas.translate(leftShift, 0f);
            // Turns about the centre of the bounds; at 90 degrees the triangle's upward apex ends
            // up pointing right.
            canvas.rotate(lerp(startRotation, startRotation + 90f, progress), this.width / 2f, this.height / 2f);
            // The paths span x from 0 to firstRightEnd and y from -barHeight to 0, so this offset
            // centres them in the bounds.
            canvas.translate((this.width / 2f) - (firstRightEnd / 2f), (this.height / 2f) + (barHeight / 2f));
            canvas.drawPath(leftBarPath, paint);
            canvas.drawPath(rightBarPath, paint);
            canvas.restore();
        }

        /**
         * Reports translucent because only the bar paths are painted and the rest of the bounds
         * stays clear.
         */
        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            this.bounds.set(bounds);
            this.width = this.bounds.width();
            this.height = this.bounds.height();
        }

        /**
         * Alpha and colour filter apply only to the icon paint, not to the ring or the fill.
         */
        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
            paint.setColorFilter(cf);
            invalidateSelf();
        }
    }
}
