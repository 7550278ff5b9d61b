/*
 * Runnable that calls updateTextOffset on the given ExpandableTextView, so the call can be posted
 * or scheduled.
 */
package app.view;

import fm.welvilin.audio.radio.podcast.ui.views.ExpandableTextView;

public final class ExpandableTextRunnable implements Runnable {
    private final ExpandableTextView expandableTextView;

    public ExpandableTextRunnable(ExpandableTextView expandableTextView) {
        this.expandableTextView = expandableTextView;
    }

    @Override
    public final void run() {
        this.expandableTextView.updateTextOffset();
    }
}
