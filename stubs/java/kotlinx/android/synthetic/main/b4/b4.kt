// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions): layout b4.
package kotlinx.android.synthetic.main.b4

import android.app.Activity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.ogaclejapan.smarttablayout.SmartTabLayout
import fm.welvilin.audiobook.radio.podcastz.R

/**
 * Uncached lookups that throw on a missing id, where the plugin caches and gives null.
 */
val Activity.swipeRefreshLayout: SwipeRefreshLayout get() = findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!
val Activity.tabs: SmartTabLayout get() = findViewById<SmartTabLayout>(R.id.tabs)!!
val Activity.viewpager: ViewPager get() = findViewById<ViewPager>(R.id.viewpager)!!
