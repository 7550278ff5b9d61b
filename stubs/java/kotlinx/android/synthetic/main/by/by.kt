// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions): layout by.
package kotlinx.android.synthetic.main.by

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import fm.welvilin.audio.radio.podcast.ui.play.radio.RippleCoverView
import fm.welvilin.audiobook.radio.podcastz.R

/**
 * Each read calls findViewById anew and throws through !! on an absent id, whereas Kotlin Android
 * Extensions caches views and returns null.
 */
val Activity.radioRoot: View get() = findViewById<View>(R.id.radioRoot)!!
val Activity.coverImage: ImageView get() = findViewById<ImageView>(R.id.coverImage)!!
val Activity.coverAnim: RippleCoverView get() = findViewById<RippleCoverView>(R.id.coverAnim)!!
val Activity.radioTitle: TextView get() = findViewById<TextView>(R.id.radioTitle)!!
val Activity.radioDes: TextView get() = findViewById<TextView>(R.id.radioDes)!!
val Activity.radioType: TextView get() = findViewById<TextView>(R.id.radioType)!!
val Activity.radioDoze: View get() = findViewById<View>(R.id.radioDoze)!!
val Activity.radioAlarmTime: TextView get() = findViewById<TextView>(R.id.radioAlarmTime)!!
val Activity.radioWave: View get() = findViewById<View>(R.id.radioWave)!!
val Activity.cardView: CardView get() = findViewById<CardView>(R.id.cardView)!!
