package fm.welvilin.live.ui.gift

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/** The gift panel's pages: one grid view a page, held in [views]. */
class GiftViewPagerAdapter : PagerAdapter() {

    val views: MutableList<View> = ArrayList()

    override fun getCount(): Int = views.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = views[position]
        (view.parent as? ViewGroup)?.removeView(view)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    /** Pages are rebuilt on each gift list, so every old page is dropped. */
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE
}
