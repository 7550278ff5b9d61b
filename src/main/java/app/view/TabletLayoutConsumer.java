/*
 * Consumer that passes each emitted value, cast to Long, to advancePage on the given
 * TabletRelativeLayout.
 */
package app.view;

import fm.welvilin.audio.radio.podcast.ui.views.TabletRelativeLayout;

public final class TabletLayoutConsumer implements io.reactivex.functions.Consumer {
    private final TabletRelativeLayout tabletLayout;

    public TabletLayoutConsumer(TabletRelativeLayout tabletRelativeLayout) {
        this.tabletLayout = tabletRelativeLayout;
    }

    @Override
    public final void accept(Object l) throws Exception {
        this.tabletLayout.advancePage((Long) l);
    }
}
