// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions): layout aa.
package kotlinx.android.synthetic.main.aa

import android.app.Activity
import android.view.View
import android.widget.TextView
import fm.welvilin.audiobook.radio.podcastz.R

/**
 * Unlike Kotlin Android Extensions, each read searches anew and throws when the id is absent.
 */
val Activity.custom_show_setting: View get() = findViewById<View>(R.id.custom_show_setting)!!
val Activity.advanced_options_tip: View get() = findViewById<View>(R.id.advanced_options_tip)!!
val Activity.option_layout: View get() = findViewById<View>(R.id.option_layout)!!
val Activity.option_layout_one: View get() = findViewById<View>(R.id.option_layout_one)!!
val Activity.option_layout_two: View get() = findViewById<View>(R.id.option_layout_two)!!
val Activity.play_speed: TextView get() = findViewById<TextView>(R.id.play_speed)!!
