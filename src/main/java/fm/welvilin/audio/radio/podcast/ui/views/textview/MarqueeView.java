/*
 * ViewFlipper that shows notices one at a time as two-line TextViews. The constructor reads
 * interval, animation duration, text size, colour and gravity from XML attributes. The notice,
 * summary and event-logger setters must run before setupAnimations, which rebuilds the children
 * from notice 0 and either starts timed flipping with in and out animations or, for a single
 * notice, logs its impression at once. Each TextView is tagged with position, which getPosition
 * reads back for click callbacks, and a MarqueeAnimationListener given the flipper and the first
 * view is attached to the in-animation.
 */
package fm.welvilin.audio.radio.podcast.ui.views.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;

import fm.welvilin.audio.radio.podcast.R;
import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.data.model.summary.Summary;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.deeplink.AppUtils;
import app.deeplink.DeepLinkInfo;
import app.marquee.MarqueeAnimationListener;

/**
 * It is a View flipper that can animate text and flip between multiple texts.
 */
public class MarqueeView extends ViewFlipper {
    public List<Summary> summaries = new ArrayList<>();
    /**
     * Milliseconds between flips, handed to setFlipInterval at the end of construction.
     */
    public int flipInterval = 3000;
    /**
     * Only when the duration attribute is present do the loaded animations get animDuration;
     * otherwise they keep the duration from their resource.
     */
    public boolean hasCustomDuration = false;
    public int animDuration = 1000;
    /**
     * Held in sp: the attribute's pixel dimension is converted back by scaledDensity, and
     * TextView.setTextSize treats the number as sp.
     */
    public int textSize = 14;
    public int textColor = Color.WHITE;
    public int gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
    public boolean hasTextStyle = false;
    public int textStyle = Typeface.NORMAL;
    public List<? extends CharSequence> notices = new ArrayList<>();
    public OnItemClickListener itemClickListener;
    /**
     * Index stamped as the tag of each created TextView; setupAnimations resets it to 0.
     */
    public int position;
    public ContentEventLogger eventLogger;
    public boolean started = false;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new HashSet<>();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MarqueeViewStyle, 0, 0);
        flipInterval = typedArray.getInteger(3, flipInterval);
        hasCustomDuration = typedArray.hasValue(0);
        animDuration = typedArray.getInteger(0, animDuration);
        typedArray.getBoolean(4, false);
        if (typedArray.hasValue(6)) {
            textSize = (int) typedArray.getDimension(6, textSize);
            // Dividing by scaledDensity and adding 0.5 before truncating rounds to whole sp: 44 px
            // at scaledDensity 3 gives 14.67 + 0.5, stored as 15.
            textSize = (int) (textSize / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
        }
        textColor = typedArray.getColor(5, textColor);
        // Values 0, 1 and 2 select left, centre and right, with 0 and 2 also centred vertically;
        // any other value keeps the default left gravity.
        int indexGravity = typedArray.getInt(2, 0);
        switch (indexGravity) {
            case 0:
                gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                break;
            case 1:
                gravity = Gravity.CENTER;
                break;
            case 2:
                gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                break;
        }
        hasTextStyle = typedArray.hasValue(1);
        textStyle = typedArray.getInt(1, textStyle);
        typedArray.recycle();
        setFlipInterval(flipInterval);
    }

    public static void setupAnimations(MarqueeView marqueeView, int inAnim, int outAnim) {
        marqueeView.removeAllViews();
        marqueeView.clearAnimation();
        marqueeView.position = 0;
        // notices must not be empty; after removeAllViews no child is found, so createTextView
        // builds a fresh TextView for notice 0.
        TextView textView = marqueeView.createTextView(marqueeView.notices.get(0));
        marqueeView.addView(textView);
        // Animations and flipping are set up only for more than one notice; a single notice stays
        // still and its summary at position 0 is reported right away, so summaries must not be
        // empty either.
        if (marqueeView.notices.size() > 1) {
            Animation animIn = AnimationUtils.loadAnimation(marqueeView.getContext(), inAnim);
            if (marqueeView.hasCustomDuration) animIn.setDuration(marqueeView.animDuration);
            marqueeView.setInAnimation(animIn);
            Animation animOut = AnimationUtils.loadAnimation(marqueeView.getContext(), outAnim);
            if (marqueeView.hasCustomDuration) animOut.setDuration(marqueeView.animDuration);
            marqueeView.setOutAnimation(animOut);
            marqueeView.startFlipping();
        } else {
            marqueeView.reportImpression(marqueeView.summaries.get(marqueeView.position));
        }
        // getInAnimation may still return an animation from an earlier setup, because the
        // single-notice branch does not replace it.
        if (marqueeView.getInAnimation() != null) {
            marqueeView.getInAnimation().setAnimationListener(new MarqueeAnimationListener(marqueeView, textView));
        }
    }

    /**
     * create TextView of flipper in
     *
     * @param text to text of TextView
     * @return TextView
     */
    public final TextView createTextView(CharSequence text) {
        // Reuses the child after the displayed one, modulo 3, so displayed child 2 reuses child 0;
        // when nothing sits in that slot, a new TextView gets the configured gravity, colour and
        // size and ends in an ellipsis past two lines.
        TextView textView = (TextView) getChildAt((getDisplayedChild() + 1) % 3);
        if (textView == null) {
            textView = new TextView(getContext());
            textView.setGravity(gravity);
            textView.setTextColor(textColor);
            textView.setTextSize(textSize);
            textView.setMaxLines(2);
            textView.setEllipsize(TextUtils.TruncateAt.END);
        }
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Reports getPosition, the tag of the view shown at click time, not the tag of
                    // the clicked view.
                    itemClickListener.onItemClick(getPosition(), (TextView) v);
                }
            }
        });

        textView.setText(text);
        // Records the position current at creation; getPosition unboxes this Integer tag.
        textView.setTag(position);
        return textView;
    }

    /**
     * Logs each summary's impression at most once, guarded by its hasReportedImp flag; eventLogger
     * must already be set through setContentEventLoggerListener.
     */
    public final void reportImpression(@NonNull Summary summary) {
        summary.isHasReportedImp();
        summary.getUri();
        if (!summary.isHasReportedImp()) {
            DeepLinkInfo info = AppUtils.parseDeepLink(summary.getUri(),
                "notify");
            // For links of type "h5", the summary's title is copied into the link info before
            // logging.
            if ("h5".equals(info.type)) {
                info.title = summary.getTitle();
            }

            eventLogger.logCustomImpression(info.type, info.getResolvedId(), info.source);
            // The flag is set only after logging returns, so if the logger call throws, the flag
            // stays clear and a later call tries again.
            summary.setHasReportedImp(true);
        }
    }

    public List<? extends CharSequence> getNotices() {
        return notices;
    }

    /**
     * Sets the notices of MarqueeView.
     *
     * @param notices A group of CharSequence
     */
    public void setNotices(List<? extends CharSequence> notices) {
        // Keeps the caller's list itself; the new notices are shown only on the next
        // setupAnimations.
        this.notices = notices;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public void setSummaries(List<Summary> summaries) {
        this.summaries = summaries;
    }

    public int getPosition() {
        // Requires a displayed view carrying an Integer tag, as createTextView sets.
        return (int) getCurrentView().getTag();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    public void setContentEventLoggerListener(ContentEventLogger eventLogger) {
        this.eventLogger = eventLogger;
    }
}
