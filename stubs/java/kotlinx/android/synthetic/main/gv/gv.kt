// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions): layout gv.
package kotlinx.android.synthetic.main.gv

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import fm.welvilin.audiobook.radio.podcastz.R

/**
 * Throws where Kotlin Android Extensions would give null.
 */
val Fragment.button: View get() = view!!.findViewById<View>(R.id.button)!!
val Fragment.recyclerView: RecyclerView get() = view!!.findViewById<RecyclerView>(R.id.recyclerView)!!
val Fragment.search_result_textview: TextView get() = view!!.findViewById<TextView>(R.id.search_result_textview)!!
