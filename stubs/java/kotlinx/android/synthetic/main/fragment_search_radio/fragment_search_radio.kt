// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions): layout fragment_search_radio.
package kotlinx.android.synthetic.main.fragment_search_radio

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import fm.welvilin.audiobook.radio.podcastz.R

/**
 * Throws where Kotlin Android Extensions would return null.
 */
val Fragment.recyclerView: RecyclerView get() = view!!.findViewById<RecyclerView>(R.id.recyclerView)!!
val Fragment.rootView: android.widget.FrameLayout get() = view!!.findViewById<android.widget.FrameLayout>(R.id.rootView)!!
