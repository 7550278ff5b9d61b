/*
 * Supplies the pages of a fragment-state pager on the downloads screen. Each page is a new
 * DownloadedTagFragment given its own empty argument Bundle. A page's position is worked out from
 * the "pos" and "tag" values its fragment carries in its arguments, and otherwise falls back to
 * the base adapter's rule.
 */
package fm.welvilin.audio.radio.podcast.ui.download

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter

class DownloadedViewPagerAdapter protected constructor() : FragmentStatePagerAdapter(null) {

    override fun getItem(position: Int): Fragment {
        return DownloadedTagFragment().apply {
            arguments = Bundle()
        }
    }

    override fun getCount(): Int {
        throw NullPointerException()
    }

    override fun getPageTitle(position: Int): CharSequence? {
        if (position == 0) {
            throw NullPointerException()
        }
        throw NullPointerException()
    }

    override fun getItemPosition(obj: Any): Int {
        if (obj is Fragment) {
            val arguments = obj.arguments
            if (arguments != null) {
                // A missing "pos" reads as -1, which counts as unset, so a fragment lacking either
                // value takes the base adapter's position result below.
                val pos = arguments.getInt("pos", -1)
                val tag = arguments.getString("tag")
                if (pos != -1 && tag != null) {
                    throw NullPointerException()
                }
            }
        }
        return super.getItemPosition(obj)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        throw NullPointerException()
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        val fragment = `object` as? DownloadedTagFragment
    }
}
