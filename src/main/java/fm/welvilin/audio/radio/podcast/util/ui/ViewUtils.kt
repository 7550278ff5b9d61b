/*
 * Top-level Kotlin functions that pass straight through to WindowUtils, so screens can convert dp,
 * color the status bar and add or remove view-tree listeners without naming that class.
 */
package fm.welvilin.audio.radio.podcast.util.ui

import android.app.Activity
import android.view.View
import android.view.ViewTreeObserver
import app.ui.WindowUtils

// The screens' top-level forms of app.ui.WindowUtils' helpers (imported as fm.welvilin.audio.radio.podcast.util.ui.*).

fun dipToPx(dp: Int): Int = WindowUtils.dipToPx(dp)

fun Activity.applyStatusBarColor(color: Int) = WindowUtils.applyStatusBarColor(this, color)

fun addScrollAndLayoutListeners(view: View, layoutListener: ViewTreeObserver.OnGlobalLayoutListener,
                                scrollListener: ViewTreeObserver.OnScrollChangedListener) =
        WindowUtils.addScrollAndLayoutListeners(view, layoutListener, scrollListener)

/**
 * Callers pass the same two listener instances they gave to addScrollAndLayoutListeners, so the
 * pair is removed together.
 */
fun removeScrollAndLayoutListeners(view: View, layoutListener: ViewTreeObserver.OnGlobalLayoutListener,
                                   scrollListener: ViewTreeObserver.OnScrollChangedListener) =
        WindowUtils.removeScrollAndLayoutListeners(view, layoutListener, scrollListener)
