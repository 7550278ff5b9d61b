// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions): layout at.
package kotlinx.android.synthetic.main.at

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.reddit.indicatorfastscroll.FastScrollerThumbView
import com.reddit.indicatorfastscroll.FastScrollerView
import fm.welvilin.audiobook.radio.podcastz.R

/**
 * Each read searches anew and throws on an absent id; the plugin caches views and gives null
 * instead.
 */
val Activity.recyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)!!
val Activity.fastscroller: FastScrollerView get() = findViewById<FastScrollerView>(R.id.fastscroller)!!
val Activity.fastscroller_thumb: FastScrollerThumbView get() = findViewById<FastScrollerThumbView>(R.id.fastscroller_thumb)!!
