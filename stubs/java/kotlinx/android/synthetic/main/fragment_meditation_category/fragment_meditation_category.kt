// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions): layout fragment_meditation_category.
package kotlinx.android.synthetic.main.fragment_meditation_category

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import fm.welvilin.audiobook.radio.podcastz.R

val Fragment.recyclerView: RecyclerView get() = view!!.findViewById<RecyclerView>(R.id.recyclerView)!!
