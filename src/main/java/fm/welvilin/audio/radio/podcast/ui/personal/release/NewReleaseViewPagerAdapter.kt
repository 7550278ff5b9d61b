/*
 * Supplies one NewReleaseTagFragment page for each tag string in mTagList, passing the tag and its
 * index to the fragment as arguments. getItemPosition reads those arguments back to decide whether
 * a page can stay or must be rebuilt. instantiateItem and setPrimaryItem keep mCurrentFragment
 * pointing at a page.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.release

import android.os.Bundle
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter

class NewReleaseViewPagerAdapter protected constructor() : FragmentStatePagerAdapter(null) {
    private var mCurrentFragment: NewReleaseTagFragment? = null
    private var mTagList: ArrayList<String> = ArrayList()

    override fun getCount(): Int {
        return mTagList.size
    }

    override fun getItem(position: Int): Fragment {
        val fragment = NewReleaseTagFragment()
        val bundle = Bundle()
        bundle.putString("tag", mTagList[position])
        // getItemPosition compares this stored index with the tag's current index to detect a tag
        // that has moved.
        bundle.putInt("pos", position)
        fragment.setArguments(bundle)
        return fragment
    }

    override fun getItemPosition(obj: Any): Int {
        if (obj is Fragment) {
            val fragment: Fragment = obj
            val bundle: Bundle? = fragment.getArguments()
            if (bundle != null) {
                val pos: Int = bundle.getInt("pos", -1)
                val tag: String? = bundle.getString("tag")
                if (pos != -1 && tag != null) {
                    val index: Int = mTagList.indexOf(tag)
                    if (index != -1) {
                        // A tag now at a different index returns POSITION_NONE, so the pager
                        // destroys and recreates that page; for example, a fragment built at pos 2
                        // whose tag now sits at index 0.
                        return if (index != pos) {
                            POSITION_NONE
                        } else super.getItemPosition(obj)
                    }
                }
            }
        }
        return super.getItemPosition(obj)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return mTagList.getOrNull(position)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        // This sets the reference only when none is set yet, so the first page built counts as
        // current until setPrimaryItem runs.
        if (mCurrentFragment == null && fragment is NewReleaseTagFragment) {
            mCurrentFragment = fragment
        }
        return fragment
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        // If the primary page is not a NewReleaseTagFragment, the reference is cleared to null.
        mCurrentFragment = `object` as? NewReleaseTagFragment
    }
}
