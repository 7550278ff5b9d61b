/*
 * Turns AppBarLayout offset callbacks into a three-way EXPANDED, COLLAPSED or IDLE state and calls
 * the abstract onStateChanged only when that state changes. The state field remembers the last
 * state, starting at IDLE, so a first offset in the middle range produces no callback.
 */
package fm.welvilin.audio.radio.podcast.ui.views.listener;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Last state seen; it is updated after the callback, so onStateChanged can still read the
     * previous value here.
     */
    public State state = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // Offset 0 means fully expanded, and the bar's offset grows negative as it collapses, so
        // its absolute value is compared with the total scroll range: with range 200, offset -200
        // gives COLLAPSED and offset -120 gives IDLE.
        if (i == 0) {
            if (state != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            state = State.EXPANDED;
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            if (state != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            state = State.COLLAPSED;
        } else {
            if (state != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE);
            }
            state = State.IDLE;
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
