/*
 * Runnable that calls updateParentViewPager on the given TabletRelativeLayout, so that update can
 * be posted or scheduled.
 */
package app.view;

import fm.welvilin.audio.radio.podcast.ui.views.TabletRelativeLayout;

public final class TabletLayoutRunnable implements Runnable {
    private final TabletRelativeLayout tabletLayout;

    public TabletLayoutRunnable(TabletRelativeLayout tabletRelativeLayout) {
        this.tabletLayout = tabletRelativeLayout;
    }

    @Override
    public final void run() {
        this.tabletLayout.updateParentViewPager();
    }
}
