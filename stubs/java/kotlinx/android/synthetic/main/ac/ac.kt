// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions): layout ac.
package kotlinx.android.synthetic.main.ac

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import fm.welvilin.audiobook.radio.podcastz.R

/**
 * Uncached, and throws where the plugin gives null.
 */
val Activity.buttonConfirm: TextView get() = findViewById<TextView>(R.id.i4)!!
val Activity.recyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.aek)!!
