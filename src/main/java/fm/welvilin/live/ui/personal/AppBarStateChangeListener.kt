/*
 * Turns an app bar's vertical scroll offset into one of four states and calls onStateChanged only
 * when the state differs from the last one reported. On each offset callback it works out a
 * collapse threshold: the height of the first CollapsingToolbarLayout child minus the status bar
 * height, or the bar's totalScrollRange when there is no such child. Subclasses supply
 * onStateChanged, and currentState is the only value kept between callbacks.
 */
package fm.welvilin.live.ui.personal

import app.ui.WindowUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

abstract class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {

    /**
     * Read on the first offset callback and reused for every later one.
     */
    private val statusBarHeight by lazy {
        WindowUtils.getStatusBarHeight()
    }

    /**
     * Starts at IDLE, so a first callback that lands in the idle range reports nothing.
     */
    private var currentState = State.IDLE

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        var collapsedRange = 0
        var hasCollapsingToolbar = false
        for (index in 0 until appBarLayout.childCount) {
            val view = appBarLayout.getChildAt(index)
            if (view is CollapsingToolbarLayout) {
                // Uses the child's layout-params height, not its measured height; for example, 300
                // px with a 60 px status bar gives a 240 px threshold.
                collapsedRange = view.layoutParams.height - statusBarHeight
                hasCollapsingToolbar = true
                break
            }
        }
        if (!hasCollapsingToolbar) {
            collapsedRange = appBarLayout.totalScrollRange
        }
        // The branches are checked in order, so an offset that passes the collapsedRange test
        // never reaches the totalScrollRange test.
        if (verticalOffset == 0) {
            if (currentState != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED)
            }
            currentState = State.EXPANDED
        } else if (Math.abs(verticalOffset) >= collapsedRange) {
            if (currentState != State.CONTENT_COLLAPSED) {
                onStateChanged(appBarLayout, State.CONTENT_COLLAPSED)
            }
            currentState = State.CONTENT_COLLAPSED
        } else if (Math.abs(verticalOffset) >= appBarLayout.totalScrollRange) {
            if (currentState != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED)
            }
            currentState = State.COLLAPSED
        } else {
            if (currentState != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE)
            }
            currentState = State.IDLE
        }
    }

    abstract fun onStateChanged(appBarLayout: AppBarLayout, state: State)
}
