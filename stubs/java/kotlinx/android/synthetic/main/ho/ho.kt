// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions): layout ho.
package kotlinx.android.synthetic.main.ho

import android.app.Activity
import android.widget.TextView
import fm.welvilin.audiobook.radio.podcastz.R

val Activity.check_all: TextView get() = findViewById<TextView>(R.id.ko)!!
