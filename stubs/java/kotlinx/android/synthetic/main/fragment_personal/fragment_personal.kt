// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions): layout fragment_personal.
package kotlinx.android.synthetic.main.fragment_personal

import android.view.View
import androidx.fragment.app.Fragment
import fm.welvilin.audiobook.radio.podcastz.R

/**
 * Throws where Kotlin Android Extensions would give null.
 */
val Fragment.wallet_layout: View get() = view!!.findViewById<View>(R.id.wallet_layout)!!
val Fragment.wallet2: View get() = view!!.findViewById<View>(R.id.wallet2)!!
val Fragment.listen_stats_card_view: View get() = view!!.findViewById<View>(R.id.listen_stats_card_view)!!
