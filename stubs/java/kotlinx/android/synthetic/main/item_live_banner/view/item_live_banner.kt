// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions): layout item_live_banner, views.
package kotlinx.android.synthetic.main.item_live_banner.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import fm.welvilin.audiobook.radio.podcastz.R

/**
 * Each getter searches below this view on every read and throws when no view has the id; Kotlin
 * Android Extensions returns null in that case.
 */
val View.duration: TextView get() = findViewById<TextView>(R.id.duration)!!
val View.durationCardView: TextView get() = findViewById<TextView>(R.id.durationCardView)!!
val View.explicitCardView: View get() = findViewById<View>(R.id.explicitCardView)!!
val View.imgCover: ImageView get() = findViewById<ImageView>(R.id.imgCover)!!
val View.languageView: TextView get() = findViewById<TextView>(R.id.languageView)!!
val View.liveCardView: View get() = findViewById<View>(R.id.liveCardView)!!
val View.name: TextView get() = findViewById<TextView>(R.id.name)!!
val View.onlineCount: TextView get() = findViewById<TextView>(R.id.onlineCount)!!
val View.pass_word: View get() = findViewById<View>(R.id.pass_word)!!
val View.text_view_count: TextView get() = findViewById<TextView>(R.id.text_view_count)!!
val View.text_view_count_image: ImageView get() = findViewById<ImageView>(R.id.text_view_count_image)!!
val View.text_view_count_layout: TextView get() = findViewById<TextView>(R.id.text_view_count_layout)!!
val View.text_view_name: TextView get() = findViewById<TextView>(R.id.text_view_name)!!
val View.text_view_name_layout: TextView get() = findViewById<TextView>(R.id.text_view_name_layout)!!
val View.text_view_title: TextView get() = findViewById<TextView>(R.id.text_view_title)!!
val View.title: TextView get() = findViewById<TextView>(R.id.title)!!
val View.trailCardView: View get() = findViewById<View>(R.id.trailCardView)!!
val View.trailTime: TextView get() = findViewById<TextView>(R.id.trailTime)!!
val View.image_view_cover: ImageView get() = findViewById<ImageView>(R.id.image_view_cover)!!
