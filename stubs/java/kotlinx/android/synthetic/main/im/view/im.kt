// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions): layout im, views.
package kotlinx.android.synthetic.main.im.view

import android.view.View
import android.widget.TextView
import fm.welvilin.audiobook.radio.podcastz.R

val View.money: TextView get() = findViewById<TextView>(R.id.money)!!
val View.diamond: TextView get() = findViewById<TextView>(R.id.diamond)!!
