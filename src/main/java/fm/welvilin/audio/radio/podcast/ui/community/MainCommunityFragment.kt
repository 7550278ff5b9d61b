package fm.welvilin.audio.radio.podcast.ui.community

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.ogaclejapan.smarttablayout.SmartTabLayout
import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent
import fm.welvilin.audio.radio.podcast.ui.base.BaseFragment
import fm.welvilin.audio.radio.podcast.ui.base.tab.MainTab
import fm.welvilin.audiobook.radio.podcastz.R

/**
 * The Community tab of the main screen: the hot posts and the posts of the followed topics, one
 * page each under their tabs.
 */
class MainCommunityFragment : BaseFragment(), MainTab {

    private var pages: List<Fragment> = emptyList()

    override fun injectFragment(component: FragmentComponent) {
        component.inject(this)
    }

    override fun getLayoutId(): Int = R.layout.main_community

    override fun getContentView(): View? = view?.findViewById(R.id.community_pager)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pages = mutableListOf<Fragment>(HotPostSummaryFragment(), FollowedPostSummaryFragment())
        this.pages = pages
        val titles = listOf(getString(R.string.community_tab_hot), getString(R.string.community_tab_followed))
        val pager = view.findViewById<ViewPager>(R.id.community_pager)
        // Only the page on show is resumed; the page that comes on show gets its visible hint
        // once it is attached (HotPostSummaryFragment reloads its header then).
        pager.adapter = object : FragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = pages.size
            override fun getItem(position: Int): Fragment = pages[position]
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val page = super.instantiateItem(container, position) as Fragment
                pages[position] = page
                return page
            }
            override fun getPageTitle(position: Int): CharSequence = titles[position]
        }
        view.findViewById<SmartTabLayout>(R.id.community_tabs).setViewPager(pager)
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                pages.forEachIndexed { index, page -> if (page.isAdded) page.userVisibleHint = index == position }
            }
        })
    }

    /** The post list of the page on show, or null before the pages are laid out. */
    private fun currentList(): RecyclerView? {
        val pager = view?.findViewById<ViewPager>(R.id.community_pager) ?: return null
        val page = pages.getOrNull(pager.currentItem) ?: return null
        return page.view?.findViewById(R.id.recyclerView)
    }

    /** A second tap on the Community tab takes the page on show back to its first post. */
    override fun scrollToTop() {
        currentList()?.scrollToPosition(0)
    }

    override fun isAtTop(): Boolean {
        val list = currentList() ?: return true
        return !list.canScrollVertically(-1)
    }
}
