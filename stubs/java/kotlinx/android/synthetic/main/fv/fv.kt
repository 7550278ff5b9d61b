// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions): layout fv.
package kotlinx.android.synthetic.main.fv

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import fm.welvilin.audiobook.radio.podcastz.R

/**
 * Throws without a fragment view, where Kotlin Android Extensions gives null; no view cache.
 */
val Fragment.meditationBarContainer: View get() = view!!.findViewById<View>(R.id.meditationBarContainer)
val Fragment.play_bar_close: View get() = view!!.findViewById<View>(R.id.play_bar_close)
val Fragment.player_bar_content: View get() = view!!.findViewById<View>(R.id.player_bar_content)
val Fragment.image_view_cover: ImageView get() = view!!.findViewById<ImageView>(R.id.image_view_cover)
val Fragment.image_button_play_layout: View get() = view!!.findViewById<View>(R.id.image_button_play_layout)
val Fragment.image_button_play: View get() = view!!.findViewById<View>(R.id.image_button_play)
val Fragment.text_view_title: TextView get() = view!!.findViewById<TextView>(R.id.text_view_title)
val Fragment.timerTextView: TextView get() = view!!.findViewById<TextView>(R.id.timerTextView)
