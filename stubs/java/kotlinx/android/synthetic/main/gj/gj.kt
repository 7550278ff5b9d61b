// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions): layout gj.
package kotlinx.android.synthetic.main.gj

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.kennyc.view.MultiStateView
import fm.welvilin.audiobook.radio.podcastz.R

/**
 * Throws where Kotlin Android Extensions gives null.
 */
val Fragment.multiStateView: MultiStateView get() = view!!.findViewById<MultiStateView>(R.id.multiStateView)!!
val Fragment.recyclerView: RecyclerView get() = view!!.findViewById<RecyclerView>(R.id.recyclerView)!!
