/*
 * A vertical LinearLayout that clamps a long text to maxCollapsedLines and animates between the
 * clamped and full height when the text view or the icon is clicked. The children are found in
 * onFinishInflate, so both ids must be in the inflated layout before setText is called. setText
 * marks the text for a new measure. onMeasure then measures it with unlimited lines, records
 * fullHeight and, when the line count exceeds the limit, shows the icon and clamps the lines.
 * onClick swaps the glyph, runs an ExpandAnimation that writes the layout height every frame, and
 * the layout intercepts touches until it ends.
 */
package fm.welvilin.audio.radio.podcast.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Layout;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.view.ExpandableTextRunnable;
import fm.welvilin.audio.radio.podcast.ui.util.typeface.TypefaceIconView;
import fm.welvilin.audiobook.radio.podcastz.R;
import app.util.CommonHelpers;

public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    //============================================================================================
    // Fields
    //============================================================================================

    public TextView textView;
    public TypefaceIconView expandIcon;
    public int maxCollapsedLines;
    public int animationDuration;
    public OnExpandStateChangeListener expandListener;
    public float alphaValue;
    /**
     * In the code, true is the clamped state: onMeasure limits the lines while it is true, and the
     * listener receives !expanded. Because it starts as true, new text starts clamped.
     */
    public boolean expanded = true;
    /**
     * True from a click until the animation ends. onInterceptTouchEvent returns it, so children
     * get no touches while the animation runs.
     */
    public boolean animating;
    /**
     * Set by setText. onMeasure passes straight to super unless this is set, so the line-count
     * pass runs once per text change.
     */
    public boolean needsMeasure;
    /**
     * The part of this layout's height not taken by the text view. ExpandAnimation subtracts it
     * from the animated layout height to get the text's max height.
     */
    public int textOffset;
    /**
     * This layout's measured height with the text clamped, used as the collapse target. It is zero
     * until the first clamped measure.
     */
    public int collapsedHeight;
    /**
     * Height of all text lines plus the text view's top and bottom compound padding, taken while
     * the lines are unlimited.
     */
    public int fullHeight;
    public Runnable updateRunnable = new ExpandableTextRunnable(this);
    public boolean textIsSelectable;

    //============================================================================================
    // Constructors
    //============================================================================================

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    //============================================================================================
    // Public API Methods
    //============================================================================================

    public void updateTextOffset() {
        // Gives real values only after layout. For example, a layout of 300 and a text view of 260
        // give 40.
        textOffset = getHeight() - textView.getHeight();
    }

    public void setMaxCollapsedLines(int max) {
        maxCollapsedLines = max;
    }

    public void setOnExpandStateChangeListener(@Nullable OnExpandStateChangeListener listener) {
        expandListener = listener;
    }

    @Nullable
    public CharSequence getText() {
        // Returns an empty string if called before onFinishInflate has found the text view.
        return textView == null ? "" : textView.getText();
    }

    public void setText(@Nullable CharSequence text) {
        clearAnimation();

        expanded = true;

        // Resets the glyph to the clamped-state icon, because `expanded` is forced back to true on
        // the line before.
        expandIcon.setPattern(getContext().getResources().getInteger(R.integer.h));
        needsMeasure = true;

        textView.setText(text);
        // Null or empty text hides the whole view, and the needsMeasure pass is skipped while it
        // is GONE.
        setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);

        // ExpandAnimation writes fixed pixel heights into the layout params, so the height is
        // reset here to let new text size itself. This needs layout params to exist, so the view
        // must already have a parent or params.
        getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        requestLayout();
    }

    public TextView getTv() {
        return textView;
    }

    //============================================================================================
    // Events
    //============================================================================================

    @Override
    public void onClick(View view) {
        // A hidden icon means the text fits within maxCollapsedLines, so there is nothing to
        // toggle.
        if (expandIcon.getVisibility() != View.VISIBLE) {
            return;
        }

        expanded = !expanded;
        expandIcon.setPattern(expanded ? getContext().getResources().getInteger(R.integer.h) : getContext().getResources().getInteger(R.integer.j));

        animating = true;

        Animation animation;
        if (expanded) {
            animation = new ExpandAnimation(
                    ExpandableTextView.this,
                    getHeight(),
                    collapsedHeight
            );
        } else {
            // Target for unclamping. For example, a height of 200, a text view of 150 and
            // fullHeight 400 give 450: the layout grows by the difference between the full and the
            // clamped text height.
            animation = new ExpandAnimation(
                    ExpandableTextView.this,
                    getHeight(),
                    getHeight() + fullHeight - textView.getHeight()
            );
        }
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Applies alphaValue to the text at once with a zero-length, fill-after alpha.
                // applyTransformation then raises it each frame.
                AlphaAnimation alphaAnimation = new AlphaAnimation(alphaValue, alphaValue);
                alphaAnimation.setDuration(0);
                alphaAnimation.setFillAfter(true);
                textView.startAnimation(alphaAnimation);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removes the finished animation object, but the last height written into the
                // layout params stays. The listener receives true when the text has just been
                // unclamped.
                clearAnimation();
                animating = false;
                if (expandListener != null) {
                    expandListener.onExpandStateChanged(textView, !expanded);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
        // Clears any animation still running before the new one starts.
        clearAnimation();
        startAnimation(animation);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        textView = (TextView) findViewById(R.id.ss);
        textView.setOnClickListener(this);

        // textIsSelectable was read from the attributes by the constructor, which runs before
        // inflation finishes.
        textView.setTextIsSelectable(textIsSelectable);
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        expandIcon = (TypefaceIconView) findViewById(R.id.so);

        expandIcon.setPattern(expanded ? getContext().getResources().getInteger(R.integer.h) : getContext().getResources().getInteger(R.integer.j));
        expandIcon.setOnClickListener(this);
    }

    //============================================================================================
    // Overrides
    //============================================================================================

    @Override
    public void setOrientation(int orientation) {
        // Only HORIZONTAL is rejected. initAttributes calls this with VERTICAL during
        // construction.
        if (HORIZONTAL == orientation) {
            throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");
        }
        super.setOrientation(orientation);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return animating;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only re-measure the text after it has changed
        if (!needsMeasure || getVisibility() == View.GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        needsMeasure = false;

        // When no clamped height has been recorded yet and the text is not clamped, a plain
        // measure captures the current height as collapsedHeight.
        if (collapsedHeight == 0 && !expanded) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            collapsedHeight = getMeasuredHeight();
        }

        // Hiding the icon and lifting the line limit makes the next measure report the true line
        // count. If the early return below is taken, the icon stays GONE.
        expandIcon.setVisibility(View.GONE);
        textView.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (textView.getLineCount() <= maxCollapsedLines) {
            return;
        }

        Layout layout = textView.getLayout();
        // The top of the line at index lineCount is the bottom of the last line. For example, 10
        // lines of 20 px give 200, and padding of 8 and 8 gives fullHeight 216.
        int preDrawHeight = layout.getLineTop(textView.getLineCount());
        int textHeight = preDrawHeight
                + textView.getCompoundPaddingTop()
                + textView.getCompoundPaddingBottom();
        fullHeight = textHeight;

        if (expanded) {
            textView.setMaxLines(maxCollapsedLines);
        }

        expandIcon.setVisibility(View.VISIBLE);
        // Measures again with the icon shown and the lines clamped, so collapsedHeight below
        // includes the icon.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (expanded) {
            // Posted to the text view's queue, so updateRunnable runs after this measure pass and
            // not inside it.
            textView.post(updateRunnable);
            collapsedHeight = getMeasuredHeight();
        }
    }

    //============================================================================================
    // Attributes
    //============================================================================================

    public final void initAttributes(AttributeSet attributeSet) {

        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet,
                fm.welvilin.audio.radio.podcast.R.styleable.ExpandableTextView);

        // Attribute indices follow the styleable's order. The defaults are 8 lines, 300 ms, alpha
        // 0.7 and not selectable.
        maxCollapsedLines = typedArray.getInt(4, 8);

        animationDuration = typedArray.getInt(1, 300);

        alphaValue = typedArray.getFloat(0, 0.7f);

        textIsSelectable = typedArray.getBoolean(5, false);

        typedArray.recycle();

        this.setOrientation(LinearLayout.VERTICAL);
        // Stays hidden until setText supplies non-empty text.
        setVisibility(View.GONE);
    }

    //============================================================================================
    // Inner Classes
    //============================================================================================

    public interface OnExpandStateChangeListener {
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }

    /**
     * Animates a view's layout height from startHeight to endHeight over animationDuration. Each
     * frame it also caps the text's max height and sets the text's alpha.
     */
    public class ExpandAnimation extends Animation {

        public final int startHeight;

        public final int endHeight;

        /**
         * onClick passes the ExpandableTextView itself here. The inner text view is reached as
         * ExpandableTextView.this.textView.
         */
        public final View textView;

        public ExpandAnimation(View textView, int startHeight, int endHeight) {
            this.textView = textView;
            this.startHeight = startHeight;
            this.endHeight = endHeight;
            setDuration(animationDuration);
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation transformation) {
            // For example, a start of 200, an end of 450 and a time of 0.4 give 300, and the text
            // max height becomes 300 minus textOffset. With alphaValue 0.7 the alpha is 0.3 × 0.4
            // + 0.7 = 0.82, reaching 1 at the end. This step is skipped only when alphaValue is
            // exactly 1.
            int newHeight = (int) (startHeight + (endHeight - startHeight) * interpolatedTime);
            ExpandableTextView.this.textView.setMaxHeight(newHeight - textOffset);
            if (Float.compare(alphaValue, 1f) != 0) {
                float alpha = (1.0f - alphaValue) * interpolatedTime + alphaValue;
                AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
                alphaAnimation.setDuration(0);
                alphaAnimation.setFillAfter(true);
                ExpandableTextView.this.textView.startAnimation(alphaAnimation);
            }
            textView.getLayoutParams().height = newHeight;
            textView.requestLayout();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            // Returning true tells the framework that this animation changes the view's bounds,
            // since it resizes the layout every frame.
            return true;
        }
    }
}
