// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions): layout bu.
package kotlinx.android.synthetic.main.bu

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import fm.welvilin.audiobook.radio.podcastz.R

/**
 * Uncached, and throws through !! where the plugin gives null.
 */
val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)!!
val Activity.recyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)!!
