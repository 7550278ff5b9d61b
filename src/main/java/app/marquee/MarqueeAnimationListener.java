/*
 * Drives a MarqueeView's rotation from animation callbacks, sharing state through the view's
 * public fields. On start it marks the view as started and reports an impression for the summary
 * at the current position. On end it advances that position, wrapping to zero, adds a text view
 * for the next notice and clears the started flag. Both callbacks index summaries and notices with
 * the same position.
 */
package app.marquee;

import android.view.View;
import android.view.animation.Animation;

import fm.welvilin.audio.radio.podcast.ui.views.textview.MarqueeView;

public class MarqueeAnimationListener implements Animation.AnimationListener {
    public final MarqueeView marqueeView;
    public final View view;

    public MarqueeAnimationListener(final MarqueeView view, final View subView) {
        marqueeView = view;
        this.view = subView;
    }

    @Override
    public void onAnimationStart(final Animation animation) {
        // If started is already set, this start is cancelled, yet the impression below is
        // still reported.
        if (marqueeView.started) animation.cancel();
        marqueeView.started = true;
        marqueeView.reportImpression(marqueeView.summaries.get(marqueeView.position));
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        // Example: with three notices and position 2, the increment gives 3, which wraps back to
        // 0.
        marqueeView.position += 1;
        if (marqueeView.position >= marqueeView.notices.size()) {
            marqueeView.position = 0;
        }
        final View nextView = marqueeView.createTextView(marqueeView.notices.get(marqueeView.position));
        if (nextView.getParent() == null) marqueeView.addView(nextView);
        marqueeView.started = false;
        marqueeView.reportImpression(marqueeView.summaries.get(marqueeView.position));
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {

    }
}
