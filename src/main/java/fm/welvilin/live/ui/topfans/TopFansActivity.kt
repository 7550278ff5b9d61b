/*
 * Lists a room's top fans in three pager tabs: daily, weekly and total. They come from TYPES and
 * TITLES, which must stay in the same order. onCreate builds the pager and tabs, opens the tab
 * named by tabIndex, and starts loading the signed-in user's profile on an IO thread.
 * TopFansUserConsumer, given this activity, receives the result on the main thread;
 * onUserProfileLoaded is the setter that stores a profile in userProfile.
 */
package fm.welvilin.live.ui.topfans

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.live.topfans.TopFansUserConsumer
import app.live.topfans.UserProfileErrorConsumer
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import fm.welvilin.audio.radio.podcast.data.model.account.UserProfile
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent
import fm.welvilin.audio.radio.podcast.ui.base.BaseSwipeActivity
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.live.data.LiveDataManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * A room's top fans, one tab a ranking period ("roomId" and "tabIndex" route extras); the signed-in
 * user's profile is loaded for the own-entry rows.
 */
@Route(path = "/live/topfans")
class TopFansActivity : BaseSwipeActivity() {

    @Inject
    lateinit var liveDataManager: LiveDataManager

    @Autowired(name = "roomId")
    @JvmField
    var roomId: String? = null

    @Autowired(name = "tabIndex")
    @JvmField
    var tabIndex: Int = 0

    /**
     * Stays null until onUserProfileLoaded stores a profile.
     */
    var userProfile: UserProfile? = null

    override fun injectActivity(component: ActivityComponent?) {
        component?.inject(this)
    }

    override fun layoutResId(): Int = R.layout.screens_top_fans

    override fun getMainScrollableView(): View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.screens_top_fans)
        val pager = findViewById<ViewPager>(R.id.viewPager)
        pager.adapter = TopFansPagerAdapter(supportFragmentManager)
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(pager)
        // The index is clamped so an out-of-range extra still opens a real tab: 5 opens index 2
        // (total), and -1 opens index 0 (daily).
        pager.currentItem = tabIndex.coerceIn(0, TYPES.size - 1)
        // bindToLifecycle ties the request to the activity's lifecycle; the call runs on io and
        // the consumers run on the main thread.
        liveDataManager.getUserProfile()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(TopFansUserConsumer<UserProfile>(this), UserProfileErrorConsumer.INSTANCE)
    }

    inner class TopFansPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        /**
         * A missing roomId becomes an empty string, and each tab's fragment gets the list type at
         * its position.
         */
        override fun getItem(position: Int): Fragment = TopFansListFragment().apply {
            roomId = this@TopFansActivity.roomId ?: ""
            type = TYPES[position]
        }

        override fun getCount(): Int = TYPES.size

        override fun getPageTitle(position: Int): CharSequence? = getString(TITLES[position])
    }

    companion object {
        /** The list_type of each tab, in tab order. */
        private val TYPES = arrayOf("daily", "weekly", "total")
        /**
         * One title per TYPES entry, in the same order; getCount uses TYPES.size, so both arrays
         * must keep the same length.
         */
        private val TITLES = intArrayOf(R.string.screens_top_fans_daily, R.string.screens_top_fans_weekly, R.string.screens_top_fans_total)

        /**
         * Stores the loaded profile on the given activity; it changes no views.
         */
        @JvmStatic
        fun onUserProfileLoaded(activity: TopFansActivity, profile: UserProfile) {
            activity.userProfile = profile
        }
    }
}
