// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions): layout bg.
package kotlinx.android.synthetic.main.bg

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import fm.welvilin.audio.radio.podcast.ui.meditation.widget.MeditationPlayItemView
import fm.welvilin.audio.radio.podcast.ui.meditation.widget.MeditationPlayPauseView
import fm.welvilin.audiobook.radio.podcastz.R

/**
 * Every property here repeats findViewById on each read and throws NullPointerException through !!
 * if the id is missing, unlike Kotlin Android Extensions, which caches the view per activity and
 * returns null.
 */
val Activity.content: View get() = findViewById<View>(R.id.content)!!
val Activity.combinationView: View get() = findViewById<View>(R.id.combinationView)!!
val Activity.imageBack: View get() = findViewById<View>(R.id.imageBack)!!
val Activity.arrowTopButton: View get() = findViewById<View>(R.id.arrowTopButton)!!
val Activity.combinationButton: View get() = findViewById<View>(R.id.combinationButton)!!
val Activity.combinationCloseView: View get() = findViewById<View>(R.id.combinationCloseView)!!
val Activity.combinationRecyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.combinationRecyclerView)!!
val Activity.titleContainer: View get() = findViewById<View>(R.id.titleContainer)!!
val Activity.volumeSetting: View get() = findViewById<View>(R.id.volumeSetting)!!
val Activity.item1: MeditationPlayItemView get() = findViewById<MeditationPlayItemView>(R.id.item1)!!
val Activity.item2: MeditationPlayItemView get() = findViewById<MeditationPlayItemView>(R.id.item2)!!
val Activity.item3: MeditationPlayItemView get() = findViewById<MeditationPlayItemView>(R.id.item3)!!
val Activity.playPauseButton: MeditationPlayPauseView get() = findViewById<MeditationPlayPauseView>(R.id.playPauseButton)!!
val Activity.timeContainer: View get() = findViewById<View>(R.id.timeContainer)!!
val Activity.timerIconView: View get() = findViewById<View>(R.id.timerIconView)!!
val Activity.counterTextView: TextView get() = findViewById<TextView>(R.id.counterTextView)!!
