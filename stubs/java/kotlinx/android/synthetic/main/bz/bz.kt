// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions): layout bz.
package kotlinx.android.synthetic.main.bz

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import fm.welvilin.audiobook.radio.podcastz.R

val Activity.recyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)!!
