// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions): layout activity_live_appointment.
package kotlinx.android.synthetic.main.activity_live_appointment

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import fm.welvilin.audiobook.radio.podcastz.R

/**
 * Each read calls findViewById anew and throws through !! on an absent id; Kotlin Android
 * Extensions caches views and gives null.
 */
val Activity.brief: EditText get() = findViewById<EditText>(R.id.brief)!!
val Activity.brief_count: TextView get() = findViewById<TextView>(R.id.brief_count)!!
val Activity.modifyLiveFromDate: TextView get() = findViewById<TextView>(R.id.modifyLiveFromDate)!!
val Activity.modifyLiveFromTime: TextView get() = findViewById<TextView>(R.id.modifyLiveFromTime)!!
val Activity.name: EditText get() = findViewById<EditText>(R.id.name)!!
val Activity.time: TextView get() = findViewById<TextView>(R.id.time)!!
