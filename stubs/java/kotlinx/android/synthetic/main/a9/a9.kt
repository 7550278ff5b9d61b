// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions): layout a9 (ChannelBaseActivity's and
// AudiobooksActivity's), whose root is a3u and whose list is aek.
package kotlinx.android.synthetic.main.a9

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import fm.welvilin.audiobook.radio.podcastz.R

val Activity.main_content: View get() = findViewById<View>(R.id.a3u)!!
val Activity.recyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.aek)!!
