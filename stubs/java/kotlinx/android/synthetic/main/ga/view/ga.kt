// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions): layout ga, views.
package kotlinx.android.synthetic.main.ga.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import fm.welvilin.audiobook.radio.podcastz.R

/**
 * Each read searches this view's subtree and throws if the id is missing; the View getters of
 * Kotlin Android Extensions return null then.
 */
val View.action_button_play: View get() = findViewById<View>(R.id.action_button_play)!!
val View.fans_layout: LinearLayout get() = findViewById<LinearLayout>(R.id.fans_layout)!!
val View.followingCount: TextView get() = findViewById<TextView>(R.id.followingCount)!!
val View.following_layout: LinearLayout get() = findViewById<LinearLayout>(R.id.following_layout)!!
val View.icon: ImageView get() = findViewById<ImageView>(R.id.icon)!!
val View.image_share: ImageView get() = findViewById<ImageView>(R.id.image_share)!!
val View.mReplaysRootView: View get() = findViewById<View>(R.id.mReplaysRootView)!!
val View.more: View get() = findViewById<View>(R.id.more)!!
val View.name: TextView get() = findViewById<TextView>(R.id.name)!!
val View.recyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)!!
val View.text_view_room_name: TextView get() = findViewById<TextView>(R.id.text_view_room_name)!!
val View.time: TextView get() = findViewById<TextView>(R.id.time)!!
val View.trailTime: TextView get() = findViewById<TextView>(R.id.trailTime)!!
val View.user_name: TextView get() = findViewById<TextView>(R.id.user_name)!!
val View.bg: ImageView get() = findViewById<ImageView>(R.id.bg)!!
val View.brief: TextView get() = findViewById<TextView>(R.id.brief)!!
val View.fans: TextView get() = findViewById<TextView>(R.id.fans)!!
val View.following: TextView get() = findViewById<TextView>(R.id.following)!!
