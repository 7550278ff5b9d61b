/*
 * Holds one MarqueeView and a fixed pair of indices so that the call to
 * MarqueeView.setupAnimations can be posted and run later as a Runnable.
 */
package app.marquee;

import fm.welvilin.audio.radio.podcast.ui.views.textview.MarqueeView;

public class MarqueeRunnable implements Runnable {

    public final MarqueeView marqueeView;
    public final int fromIndex;
    public final int toIndex;

    public MarqueeRunnable(final MarqueeView view, final int from, final int to) {
        marqueeView = view;
        fromIndex = from;
        toIndex = to;
    }

    @Override
    public void run() {
        MarqueeView.setupAnimations(marqueeView, fromIndex, toIndex);
    }
}
