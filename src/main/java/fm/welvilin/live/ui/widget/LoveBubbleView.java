/*
 * Floats heart images up the view. Each tick of a timed sequence adds one ImageView near the
 * bottom and moves it along a random cubic curve to the top edge while it fades and grows.
 * startLoveAnimation schedules bubbleAnimation calls on the main thread and keeps their
 * Disposables in mDisposableList. onDetachedFromWindow disposes them, so pending ticks stop once
 * the view leaves the window. BesselEvaluator supplies each point of the path to the
 * ValueAnimator.
 */
package fm.welvilin.live.ui.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.love.bubble.LoveBubbleAnimListener;
import app.love.bubble.TranslationUpdater;

import fm.welvilin.audiobook.radio.podcastz.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;

public final class LoveBubbleView extends RelativeLayout {
    /**
     * Starts empty. With an empty list, bubbleAnimation's random index is 0 and get(0) throws, so
     * setDefaultDrawableList or a caller must fill it first.
     */
    public List<? extends Drawable> drawableList = new ArrayList<>();
    public final float maxScale;
    /**
     * The constructors leave it at the float default 0, so unless a caller sets it, bubbles grow
     * from nothing to maxScale.
     */
    public float minScale;
    public ArrayList<Disposable> mDisposableList;
    /**
     * Pixels by which bubbleAnimation moves a bubble's origin left, right or up.
     */
    public final int originsOffset;
    /**
     * Milliseconds each bubble takes to rise. The path, fade and scale animators all use it, so
     * they end together.
     */
    public final int riseDuration;

    /* Cubic Bezier curve from the start value to the end value through two control points. */
    public final class BesselEvaluator implements TypeEvaluator<float[]> {
        public final float[] controlPoint1;
        public final float[] controlPoint2;

        public BesselEvaluator(float[] point1, float[] point2) {
            this.controlPoint1 = point1;
            this.controlPoint2 = point2;
        }

        @Override
        public float[] evaluate(float f, float[] startValue, float[] endValue) {
            float[] point0 = (float[]) startValue;
            float[] point3 = (float[]) endValue;
            float[] result = new float[2];
            float f2 = 1 - f;
            float f3 = (point0[0] * f2 * f2 * f2) + (3.0f * this.controlPoint1[0] * f * f2 * f2);
            float[] control2 = this.controlPoint2;
            result[0] = f3 + (3.0f * control2[0] * f2 * f * f) + (point3[0] * f * f * f);
            result[1] = (point0[1] * f2 * f2 * f2) + (3.0f * this.controlPoint1[1] * f * f2 * f2) + (control2[1] * 3.0f * f2 * f * f) + (point3[1] * f * f * f);
            return result;
        }
    }

    public LoveBubbleView(Context context) {
        super(context);
        this.riseDuration = 4000;
        this.originsOffset = 20;
        this.maxScale = 1.0f;
        this.mDisposableList = new ArrayList<>();
    }

    public LoveBubbleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.riseDuration = 4000;
        this.originsOffset = 20;
        this.maxScale = 1.0f;
        this.mDisposableList = new ArrayList<>();
    }

    public LoveBubbleView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.riseDuration = 4000;
        this.originsOffset = 20;
        this.maxScale = 1.0f;
        this.mDisposableList = new ArrayList<>();
    }

    public final LoveBubbleView setDefaultDrawableList() {
        ArrayList list = new ArrayList();
        list.add(getResources().getDrawable(R.drawable.zs));
        list.add(getResources().getDrawable(R.drawable.zt));
        list.add(getResources().getDrawable(R.drawable.zu));
        list.add(getResources().getDrawable(R.drawable.zv));
        list.add(getResources().getDrawable(R.drawable.zw));
        list.add(getResources().getDrawable(R.drawable.zx));
        this.drawableList = list;
        return this;
    }

    public static final void bubbleAnimation(LoveBubbleView view, int rankWidth, int rankHeight) {
        // With more than 50 children a call adds nothing, which bounds the number of bubbles on
        // screen.
        if (view.getChildCount() <= 50) {
            Context context = view.getContext();
            Resources resources = context.getResources();
            // The density term converts 0 dp, so startY is rankHeight, e.g. 800 for an
            // 800-pixel-high view, and bubbles start at the bottom edge.
            int startY = rankHeight - ((int) ((((float) 0) * resources.getDisplayMetrics().density) + 0.5f));
            // Randomly shift the origin left, right or up
            int random = (int) (Math.random() * ((double) 3));
            // random is 0, 1 or 2. A value of 0 narrows rankWidth by originsOffset, 1 widens it
            // and 2 raises startY. A width change moves the start x by half the offset, 10 px, and
            // also rescales the control and end point ranges.
            if (random != 0) {
                if (random != 1) {
                    if (random == 2) {
                        startY -= view.originsOffset;
                    }
                } else {
                    rankWidth += view.originsOffset;
                }
            } else {
                rankWidth -= view.originsOffset;
            }
            int drawableIndex = (int) (Math.random() * ((double) view.drawableList.size()));
            ImageView imageView = new ImageView(view.getContext());
            imageView.setImageDrawable(view.drawableList.get(drawableIndex));
            view.addView(imageView);
            float[] startPoint = new float[2];
            // Start x is the horizontal middle; integer division drops the half pixel for odd
            // widths.
            startPoint[0] = (float) (rankWidth / 2);
            float f = (float) startY;
            startPoint[1] = f;
            float[] controlPoint1 = new float[2];
            // First control x lies between 10% and 90% of the width. Its y lies between startY and
            // half of startY, e.g. 800 with random 0.5 gives 600.
            controlPoint1[0] = (((float) rankWidth) * 0.1f) + (((float) rankWidth) * 0.8f * ((float) Math.random()));
            controlPoint1[1] = f - ((((float) startY) * ((float) Math.random())) * 0.5f);
            float[] controlPoint2 = new float[2];
            controlPoint2[0] = ((float) rankWidth) * ((float) Math.random());
            // Second control y is a random fraction of the first control's rise above the start,
            // so with 800 and 600 it falls between 0 and 200, near the top.
            controlPoint2[1] = (f - controlPoint1[1]) * ((float) Math.random());
            float[] endPoint = new float[2];
            endPoint[0] = ((float) rankWidth) * ((float) Math.random());
            // Every bubble ends at the top edge, y 0, at a random x.
            endPoint[1] = 0.0f;
            ObjectAnimator riseAlphaAnimator = ObjectAnimator.ofFloat(imageView, "alpha", new float[]{1.0f, 0.0f});
            riseAlphaAnimator.setDuration((long) view.riseDuration);
            float f2 = (float) view.minScale;
            float f3 = (float) view.maxScale;
            // Eight values make seven equal segments, so the scale reaches maxScale after a
            // seventh of riseDuration, about 571 ms, and holds there.
            ObjectAnimator riseScaleXAnimator = ObjectAnimator.ofFloat(imageView, "scaleX", new float[]{f2, f3, f3, f3, f3, f3, f3, f3});
            riseScaleXAnimator.setDuration((long) view.riseDuration);
            float f4 = (float) view.minScale;
            float f5 = (float) view.maxScale;
            ObjectAnimator riseScaleYAnimator = ObjectAnimator.ofFloat(imageView, "scaleY", new float[]{f4, f5, f5, f5, f5, f5, f5, f5});
            riseScaleYAnimator.setDuration((long) view.riseDuration);
            // Each bubble gets its own evaluator with its own control points; startPoint and
            // endPoint reach evaluate as P0 and P3.
            ValueAnimator valueAnimator = ValueAnimator.ofObject(view.new BesselEvaluator(controlPoint1, controlPoint2), startPoint, endPoint);
            valueAnimator.setDuration((long) view.riseDuration);
            valueAnimator.addUpdateListener(new TranslationUpdater(imageView));
            valueAnimator.addListener(new LoveBubbleAnimListener(view, imageView));
            AnimatorSet animatorSet = new AnimatorSet();
            // All four animators start together and share riseDuration, so position, fade and
            // scale finish at once.
            animatorSet.play(valueAnimator).with(riseAlphaAnimator).with(riseScaleXAnimator).with(riseScaleYAnimator);
            animatorSet.start();
        }
    }

    public final void startLoveAnimation(int count) {
        // Keep only the two newest subscriptions running
        if (this.mDisposableList.size() > 2) {
            ArrayList<Disposable> disposableList = this.mDisposableList;
            // take returns the oldest size-2 entries. With 4 stored, the first 2 are disposed and
            // removed, so after the add below at most 3 remain.
            List staleList = CollectionsKt.take(disposableList, disposableList.size() - 2);
            Iterator it = staleList.iterator();
            while (it.hasNext()) {
                ((Disposable) it.next()).dispose();
            }
            this.mDisposableList.removeAll(staleList);
        }
        ArrayList<Disposable> disposableList2 = this.mDisposableList;
        // Emits count ticks, the first at once and the rest 400 ms apart, e.g. count 5 ends at
        // 1600 ms; count 0 emits none. observeOn moves ticks to the main thread, where views can
        // be added, and errors go to ThrowableLogger.
        Disposable disposable = Observable.intervalRange(0, (long) count, 0, 400, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long l) {
                LoveBubbleView view = LoveBubbleView.this;
                // Width and height are read at each tick, so a resize between ticks affects later
                // bubbles.
                bubbleAnimation(view, view.getWidth(), LoveBubbleView.this.getHeight());
            }
        }, ThrowableLogger.INSTANCE);
        disposableList2.add(disposable);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposing stops pending ticks, so no bubble is added to a detached view. Clearing lets a
        // later startLoveAnimation begin with an empty list.
        for (Disposable disposable : this.mDisposableList) {
            disposable.dispose();
        }
        this.mDisposableList.clear();
    }

    /** The room screen's name for {@link #setDefaultDrawableList()}: the hearts are ready to rise. */
    public final LoveBubbleView start() {
        return setDefaultDrawableList();
    }

    /** The room screen's name for {@link #startLoveAnimation(int)}: {@code count} hearts rise. */
    public final void addBubbles(int count) {
        startLoveAnimation(count);
    }
}
