// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions): layout it.
package kotlinx.android.synthetic.main.it.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import fm.welvilin.audiobook.radio.podcastz.R

/**
 * Each getter throws when the id is absent under this view; Kotlin Android Extensions returns null
 * there.
 */
val View.roomCoverView: ImageView get() = findViewById<ImageView>(R.id.roomCoverView)!!
val View.roomDateView: TextView get() = findViewById<TextView>(R.id.roomDateView)!!
val View.countIconView: ImageView get() = findViewById<ImageView>(R.id.countIconView)!!
val View.countView: TextView get() = findViewById<TextView>(R.id.countView)!!
val View.roomNameView: TextView get() = findViewById<TextView>(R.id.roomNameView)!!
val View.explicitView: View get() = findViewById<View>(R.id.explicitView)!!
val View.liveRoomAuthorContainer: LinearLayout get() = findViewById<LinearLayout>(R.id.liveRoomAuthorContainer)!!
val View.roomTagView: TextView get() = findViewById<TextView>(R.id.roomTagView)!!
val View.roomAuthorView: TextView get() = findViewById<TextView>(R.id.roomAuthorView)!!
val View.languageView: TextView get() = findViewById<TextView>(R.id.languageView)!!
