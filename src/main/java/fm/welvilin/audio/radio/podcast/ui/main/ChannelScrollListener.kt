/*
 * Waits for the channel list scroll view to report position (0, 0). Unless the activity is
 * finishing, it then unregisters itself, shows the placeholder and stores the page-4 animation on
 * the activity.
 */
package fm.welvilin.audio.radio.podcast.ui.main

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import fm.welvilin.audio.radio.podcast.R
import fm.welvilin.audio.radio.podcast.ui.views.NoScrollHorizontalScrollView

class ChannelScrollListener(private val outer: WelcomeActivity.PageTransitionListener) : NoScrollHorizontalScrollView.ScrollListener {

  override fun onScrollChanged(x: Int, y: Int, oldX: Int, oldY: Int) {
    if (!outer.activity.isFinishing && x == 0 && y == 0) {
      val channelListView = outer.container.findViewById<NoScrollHorizontalScrollView>(R.id.channelListView)
      // Unregistering first makes this fire only once, so later scroll events at the origin cannot
      // start a second animation.
      channelListView.setOnScrollListener(null)

      // setup placeholderLayout
      outer.placeholderView.visibility = View.VISIBLE
      outer.run {
        // start animation
        val rootView = activity.findViewById<ConstraintLayout>(R.id.rootView)
        activity.animatorSet = WelAnimationUtils.animationToPage4(activity, rootView, container, placeholderView)
      }
    }
  }

}
