// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions): layout e_, views.
package kotlinx.android.synthetic.main.e_.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.kennyc.view.MultiStateView
import fm.welvilin.audiobook.radio.podcastz.R

/**
 * A missing id throws here via !!; the extension's View getters give null instead.
 */
val View.account_info: TextView get() = findViewById<TextView>(R.id.account_info)!!
val View.add_account: TextView get() = findViewById<TextView>(R.id.add_account)!!
val View.button: TextView get() = findViewById<TextView>(R.id.button)!!
val View.cash_out_money: TextView get() = findViewById<TextView>(R.id.cash_out_money)!!
val View.diamondIcon: ImageView get() = findViewById<ImageView>(R.id.diamondIcon)!!
val View.diamondLayout: TextView get() = findViewById<TextView>(R.id.diamondLayout)!!
val View.multiStateView: MultiStateView get() = findViewById<MultiStateView>(R.id.multiStateView)!!
val View.time: TextView get() = findViewById<TextView>(R.id.time)!!
val View.account: TextView get() = findViewById<TextView>(R.id.account)!!
