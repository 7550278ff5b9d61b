// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions): layout c8.
package kotlinx.android.synthetic.main.c8

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import fm.welvilin.audiobook.radio.podcastz.R

val Activity.recyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)!!
