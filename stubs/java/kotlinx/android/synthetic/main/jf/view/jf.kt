// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions): layout jf, views.
package kotlinx.android.synthetic.main.jf.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import fm.welvilin.audiobook.radio.podcastz.R

/**
 * Missing ids throw; Kotlin Android Extensions returns null instead.
 */
val View.accountStatusIcon: ImageView get() = findViewById<ImageView>(R.id.accountStatusIcon)!!
val View.icon: ImageView get() = findViewById<ImageView>(R.id.icon)!!
val View.image_view_follow: ImageView get() = findViewById<ImageView>(R.id.image_view_follow)!!
val View.name: TextView get() = findViewById<TextView>(R.id.name)!!
val View.userId: TextView get() = findViewById<TextView>(R.id.userId)!!
