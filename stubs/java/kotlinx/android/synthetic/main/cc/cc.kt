// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions): layout cc.
package kotlinx.android.synthetic.main.cc

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.kennyc.view.MultiStateView
import fm.welvilin.audiobook.radio.podcastz.R

/**
 * Each getter here searches the window on every read and throws when the id is missing; Kotlin
 * Android Extensions caches views per activity and gives null.
 */
val Activity.account_list: RecyclerView get() = findViewById<RecyclerView>(R.id.account_list)!!
val Activity.appbar: AppBarLayout get() = findViewById<AppBarLayout>(R.id.appbar)!!
val Activity.box_select_status: ImageView get() = findViewById<ImageView>(R.id.box_select_status)!!
val Activity.btn_layout: LinearLayout get() = findViewById<LinearLayout>(R.id.btn_layout)!!
val Activity.button: TextView get() = findViewById<TextView>(R.id.button)!!
val Activity.eth_select_status: ImageView get() = findViewById<ImageView>(R.id.eth_select_status)!!
val Activity.main_content: View get() = findViewById<View>(R.id.main_content)!!
val Activity.multiStateView: MultiStateView get() = findViewById<MultiStateView>(R.id.multiStateView)!!
val Activity.receive: View get() = findViewById<View>(R.id.receive)!!
val Activity.recyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)!!
val Activity.send: View get() = findViewById<View>(R.id.send)!!
val Activity.sg: TextView get() = findViewById<TextView>(R.id.sg)!!
val Activity.swipeRefreshLayout: SwipeRefreshLayout get() = findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!
val Activity.top_layout: LinearLayout get() = findViewById<LinearLayout>(R.id.top_layout)!!
