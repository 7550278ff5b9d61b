/*
 * Stateless singleton predicate that ignores the emitted value and passes it only while the static
 * TabletRelativeLayout.enabled flag is false.
 */
package app.view;

import fm.welvilin.audio.radio.podcast.ui.views.TabletRelativeLayout;

public final class TabletNotLockedPredicate implements io.reactivex.functions.Predicate {
    public static final TabletNotLockedPredicate INSTANCE = new TabletNotLockedPredicate();

    private TabletNotLockedPredicate() {
    }

    @Override
    public final boolean test(Object l) {
        return !TabletRelativeLayout.enabled;
    }
}
