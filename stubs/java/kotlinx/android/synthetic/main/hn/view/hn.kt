// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions): layout hn.
package kotlinx.android.synthetic.main.hn.view

import android.view.View
import fm.welvilin.audiobook.radio.podcastz.R

val View.divider: View get() = findViewById<View>(R.id.divider)!!
