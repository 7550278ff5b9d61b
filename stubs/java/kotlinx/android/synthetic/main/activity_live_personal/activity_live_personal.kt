// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions): layout activity_live_personal.
package kotlinx.android.synthetic.main.activity_live_personal

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.ogaclejapan.smarttablayout.SmartTabLayout
import fm.welvilin.audiobook.radio.podcastz.R

/**
 * Each property calls findViewById on every read and throws NullPointerException through !! when
 * the layout lacks the id, whereas Kotlin Android Extensions caches found views per activity and
 * gives null for a missing one.
 */
val Activity.appbar: AppBarLayout get() = findViewById<AppBarLayout>(R.id.appbar)!!
val Activity.cover: ImageView get() = findViewById<ImageView>(R.id.cover)!!
val Activity.coverArea: ViewPager get() = findViewById<ViewPager>(R.id.coverArea)!!
val Activity.dotGroup: LinearLayout get() = findViewById<LinearLayout>(R.id.dotGroup)!!
val Activity.fans: TextView get() = findViewById<TextView>(R.id.sy)!! // R.id.sy: fans's id under its short name
val Activity.fansCount: TextView get() = findViewById<TextView>(R.id.fansCount)!!
val Activity.followLayout: LinearLayout get() = findViewById<LinearLayout>(R.id.followLayout)!!
val Activity.follow_btn: View get() = findViewById<View>(R.id.u0)!! // R.id.u0: follow_btn's id under its short name
val Activity.followed: TextView get() = findViewById<TextView>(R.id.u1)!! // R.id.u1: followed's id under its short name
val Activity.following: TextView get() = findViewById<TextView>(R.id.u7)!! // R.id.u7: following's id under its short name
val Activity.followingCount: TextView get() = findViewById<TextView>(R.id.followingCount)!!
val Activity.icon: ImageView get() = findViewById<ImageView>(R.id.icon)!!
val Activity.live_status: TextView get() = findViewById<TextView>(R.id.a2r)!! // R.id.a2r: live_status's id under its short name
val Activity.locationArea: LinearLayout get() = findViewById<LinearLayout>(R.id.locationArea)!!
val Activity.modifyCover: ImageView get() = findViewById<ImageView>(R.id.modifyCover)!!
val Activity.remind_btn: ImageView get() = findViewById<ImageView>(R.id.remind_btn)!!
val Activity.sexAndAgeArea: ImageView get() = findViewById<ImageView>(R.id.sexAndAgeArea)!!
val Activity.tabs: SmartTabLayout get() = findViewById<SmartTabLayout>(R.id.tabs)!!
val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)!!
val Activity.twitterAccount: TextView get() = findViewById<TextView>(R.id.twitterAccount)!!
val Activity.userId: TextView get() = findViewById<TextView>(R.id.userId)!!
val Activity.userName: TextView get() = findViewById<TextView>(R.id.userName)!!
val Activity.user_name: TextView get() = findViewById<TextView>(R.id.user_name)!!
val Activity.viewPager: ViewPager get() = findViewById<ViewPager>(R.id.viewPager)!!
