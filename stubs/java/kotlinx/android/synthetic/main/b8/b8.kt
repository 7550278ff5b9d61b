// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions): layout b8.
package kotlinx.android.synthetic.main.b8

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.kennyc.view.MultiStateView
import fm.welvilin.audiobook.radio.podcastz.R

/**
 * Each read runs findViewById again and throws through !! on an absent id; Kotlin Android
 * Extensions caches views and yields null.
 */
val Activity.button: TextView get() = findViewById<TextView>(R.id.button)!!
val Activity.multiStateView: MultiStateView get() = findViewById<MultiStateView>(R.id.multiStateView)!!
val Activity.recyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)!!
val Activity.sf: TextView get() = findViewById<TextView>(R.id.sf)!!
val Activity.sg: TextView get() = findViewById<TextView>(R.id.sg)!!
val Activity.swipeRefreshLayout: SwipeRefreshLayout get() = findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!
