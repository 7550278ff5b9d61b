// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions): layout kq, views.
package kotlinx.android.synthetic.main.kq.view

import android.view.View
import android.widget.TextView
import fm.welvilin.audiobook.radio.podcastz.R

/**
 * A missing id throws; the library returns null.
 */
val View.switchLayout: View get() = findViewById<View>(R.id.switchLayout)!!
val View.switch_title: TextView get() = findViewById<TextView>(R.id.switch_title)!!
val View.switch_summary: TextView get() = findViewById<TextView>(R.id.switch_summary)!!
val View.switch_container: View get() = findViewById<View>(R.id.switch_container)!!
val View.resetView: View get() = findViewById<View>(R.id.resetView)!!
