/*
 * Shows a horizontal row of dot images, where the child at selectedIndex has the selected drawable
 * and the others have the unselected one. setDotSize grows or shrinks the row to a requested
 * count, and selectDot moves the highlight after restoring the previous dot. The selectedIndex
 * field links the two methods and is -1 when no dot is selected.
 */
package fm.welvilin.live.ui.personal

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import app.ui.WindowUtils
import fm.welvilin.audiobook.radio.podcastz.R

class DotGroup : LinearLayout {
    val unselectId = R.drawable.a88
    val selectedId = R.drawable.a87
    /**
     * Reset to -1 only when every dot is removed, so it can outlast shrinking.
     */
    var selectedIndex = -1

    constructor(context: Context) : super(context) {
        orientation = HORIZONTAL
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        orientation = HORIZONTAL
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        orientation = HORIZONTAL
    }

    /**
     * An index at or past childCount leaves selectedIndex unchanged, even though the old dot has
     * already been restored.
     */
    fun selectDot(index: Int) {
        if (selectedIndex != -1 && selectedIndex < childCount) {
            getChildAt(selectedIndex).setBackgroundResource(unselectId)
        }
        if (index < childCount) {
            getChildAt(index).setBackgroundResource(selectedId)
            selectedIndex = index
        }
    }

    /**
     * For example, going from 5 dots to 3 gives a diff of -2: the highlight is cleared, the first
     * two children are removed, and the highlight is reapplied to whichever child now sits at
     * selectedIndex.
     */
    fun setDotSize(size: Int) {
        val diff = size - childCount
        if (diff < 0) {
            // A request for zero or fewer dots clears the row and the selection.
            if (Math.abs(diff) >= childCount) {
                removeAllViews()
                selectedIndex = -1
            } else {
                if (selectedIndex != -1 && selectedIndex < childCount) {
                    getChildAt(selectedIndex).setBackgroundResource(unselectId)
                }
                repeat(Math.abs(diff)) {
                    removeViewAt(0)
                }
                if (selectedIndex != -1 && selectedIndex < childCount) {
                    getChildAt(selectedIndex).setBackgroundResource(selectedId)
                }
            }

        } else if (diff > 0) {
            // New dots are added at the end and start unselected, so an existing highlight stays
            // on the same child.
            repeat(diff) {
                val imgView = ImageView(context)
                val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                WindowUtils.dipToPx(5)
                lp.leftMargin = DOT_MARGIN
                lp.rightMargin = DOT_MARGIN
                imgView.layoutParams = lp
                imgView.setBackgroundResource(unselectId)
                addView(imgView)
            }
        }
    }

    companion object {

        /**
         * Computed once, on first use, and shared by every DotGroup.
         */
        val DOT_MARGIN by lazy {
            WindowUtils.dipToPx(5)
        }
    }
}
