/*
 * Shows two fixed pages in a ViewPager, and their titles label the TabLayout's tabs. onCreate sets
 * the adapter before setupWithViewPager, because the tab layout builds its tabs from the adapter's
 * count and page titles.
 */
package fm.welvilin.audio.radio.podcast.ui.radio

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent
import fm.welvilin.audio.radio.podcast.ui.base.KtBaseActivity
import fm.welvilin.audiobook.radio.podcastz.R

/**
 * The radio screen (route /app/radio): the top chart of the user's country by genre
 * (TopRadioFragment) and the user's favourite radios (FavRadioFragment), one tab each.
 */
@Route(path = "/app/radio")
class RadioActivity : KtBaseActivity() {

    override fun injectActivity(component: ActivityComponent) {
        component.inject(this)
    }

    override fun getMainScrollableView(): View? = null

    override fun layoutResId(): Int = R.layout.screens_radio

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        viewPager.adapter = RadioPagerAdapter(supportFragmentManager)
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(viewPager)
    }

    inner class RadioPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        /**
         * Position 0 creates the chart page, and any other position creates the favourites page.
         * Because getCount is 2, only positions 0 and 1 are ever requested.
         */
        override fun getItem(position: Int): Fragment = if (position == 0) TopRadioFragment() else FavRadioFragment()

        override fun getCount(): Int = 2

        /**
         * Titles follow the same split as getItem (0 versus any other position), so each tab stays
         * paired with its page.
         */
        override fun getPageTitle(position: Int): CharSequence? =
                getString(if (position == 0) R.string.radio_tab_top else R.string.radio_tab_favorites)
    }
}
