// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions): layout g5.
package kotlinx.android.synthetic.main.g5

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.kennyc.view.MultiStateView
import fm.welvilin.audiobook.radio.podcastz.R

/**
 * Throws without a fragment view or matching id, where Kotlin Android Extensions gives null.
 */
val Fragment.a65: View get() = view!!.findViewById<View>(R.id.a65)!!
val Fragment.button: TextView get() = view!!.findViewById<TextView>(R.id.button)!!
val Fragment.multiStateView: MultiStateView get() = view!!.findViewById<MultiStateView>(R.id.multiStateView)!!
val Fragment.recyclerView: RecyclerView get() = view!!.findViewById<RecyclerView>(R.id.recyclerView)!!
val Fragment.sf: TextView get() = view!!.findViewById<TextView>(R.id.sf)!!
val Fragment.sg: TextView get() = view!!.findViewById<TextView>(R.id.sg)!!
val Fragment.more: View get() = view!!.findViewById<View>(R.id.a65)!! // R.id.a65: more's id under its short name
