// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions): layout g0.
package kotlinx.android.synthetic.main.g0

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.kennyc.view.MultiStateView
import fm.welvilin.audiobook.radio.podcastz.R

/**
 * Throws without a fragment view or matching id; Kotlin Android Extensions gives null.
 */
val Fragment.button: TextView get() = view!!.findViewById<TextView>(R.id.button)!!
val Fragment.multiStateView: MultiStateView get() = view!!.findViewById<MultiStateView>(R.id.multiStateView)!!
val Fragment.qd: ImageView get() = view!!.findViewById<ImageView>(R.id.qd)!!
val Fragment.qe: TextView get() = view!!.findViewById<TextView>(R.id.qe)!!
val Fragment.qf: TextView get() = view!!.findViewById<TextView>(R.id.qf)!!
val Fragment.recyclerView: RecyclerView get() = view!!.findViewById<RecyclerView>(R.id.recyclerView)!!
val Fragment.time: TextView get() = view!!.findViewById<TextView>(R.id.time)!!
