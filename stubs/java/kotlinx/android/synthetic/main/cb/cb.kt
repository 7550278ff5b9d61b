// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions): layout cb.
package kotlinx.android.synthetic.main.cb

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.kennyc.view.MultiStateView
import fm.welvilin.audiobook.radio.podcastz.R

val Activity.a0q: View get() = findViewById<View>(R.id.a0q)!!
val Activity.button: TextView get() = findViewById<TextView>(R.id.button)!!
val Activity.coin_balance: TextView get() = findViewById<TextView>(R.id.coin_balance)!!
val Activity.coin_info: TextView get() = findViewById<TextView>(R.id.ld)!! // R.id.ld: coin_info's id under its short name
val Activity.diamond_balance: TextView get() = findViewById<TextView>(R.id.diamond_balance)!!
val Activity.diamond_info: TextView get() = findViewById<TextView>(R.id.ot)!! // R.id.ot: diamond_info's id under its short name
val Activity.input_invite_code: TextView get() = findViewById<TextView>(R.id.zm)!! // R.id.zm: input_invite_code's id under its short name
val Activity.input_invite_code_status: TextView get() = findViewById<TextView>(R.id.input_invite_code_status)!!
val Activity.invite_friend: View get() = findViewById<View>(R.id.zw)!! // R.id.zw: invite_friend's id under its short name
val Activity.invite_friend_status: TextView get() = findViewById<TextView>(R.id.invite_friend_status)!!
val Activity.join_telegram: View get() = findViewById<View>(R.id.a0q)!! // R.id.a0q: join_telegram's id under its short name
val Activity.join_telegram_status: TextView get() = findViewById<TextView>(R.id.join_telegram_status)!!
val Activity.ld: View get() = findViewById<View>(R.id.ld)!!
val Activity.liveLayout: LinearLayout get() = findViewById<LinearLayout>(R.id.liveLayout)!!
val Activity.mission_layout: LinearLayout get() = findViewById<LinearLayout>(R.id.mission_layout)!!
val Activity.multiStateView: MultiStateView get() = findViewById<MultiStateView>(R.id.multiStateView)!!
val Activity.ot: View get() = findViewById<View>(R.id.ot)!!
val Activity.userName: TextView get() = findViewById<TextView>(R.id.userName)!!
val Activity.zm: View get() = findViewById<View>(R.id.zm)!!
val Activity.zw: View get() = findViewById<View>(R.id.zw)!!
val Activity.scroll_view: View get() = findViewById<View>(R.id.scroll_view)!!
