/*
 * Shows a popup below an anchor view for picking an episode filter: all, unplayed or downloaded.
 * The filter is a bit set, and show highlights every option whose bit is set, wires each option to
 * a FilterOptionClickListener and keeps the popup inside the root view horizontally. A click on an
 * option that is not selected highlights that option alone, reports its index to listener and
 * closes the popup. removeFilterViews returns this, so it can be chained before show.
 */
package app.channel.episode.callbacks

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import app.ui.WindowUtils
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.audio.radio.podcast.ui.views.filter.FilterView
import fm.welvilin.audiobook.radio.podcastz.R as AppR

class FilterPopupWindow(private val context: Context) {
  var listener: FilterItemClickListener? = null

  interface FilterItemClickListener {
    fun onItemSelected(index: Int)
  }

  class FilterOptionClickListener(private val index: Int, private val popupWindow:
  FilterPopupWindow) : View.OnClickListener {
    /**
     * A click on an option that is already selected does nothing, so the popup stays open and the
     * listener hears only real changes.
     */
    override fun onClick(view: View?) {
      when (index) {
        FILTER_ALL -> {
          if (!view!!.isSelected) {
            popupWindow.refreshSelection(FILTER_ALL)
            popupWindow.listener?.onItemSelected(index)
            popupWindow.dismiss()
          }
        }
        FILTER_UN_PLAYED -> {
          if (!view!!.isSelected) {
            popupWindow.refreshSelection(FILTER_UN_PLAYED)
            popupWindow.listener?.onItemSelected(index)
            popupWindow.dismiss()
          }
        }
        FILTER_DOWNLOADED -> {
          if (!view!!.isSelected) {
            popupWindow.refreshSelection(FILTER_DOWNLOADED)
            popupWindow.listener?.onItemSelected(index)
            popupWindow.dismiss()
          }
        }
      }
    }
  }

  private val popupWindow: PopupWindow
  private val contentView: FilterView

  /**
   * With a background drawable set, outside touches and focus let the popup close when the user
   * taps elsewhere or presses back.
   */
  init {
    popupWindow = PopupWindow(context)
    popupWindow.setBackgroundDrawable(context.resources.getDrawable(AppR.drawable.kq))
    popupWindow.isOutsideTouchable = true
    popupWindow.isTouchable = true
    popupWindow.isFocusable = true

    contentView = LayoutInflater.from(context).inflate(AppR.layout.e9, null) as FilterView
    popupWindow.contentView = contentView


  }

  /**
   * At most one option is removed per call: unplayed when its bit is clear, otherwise downloaded
   * when its bit is clear. For example, 2 removes unplayed, 1 removes downloaded and 3 removes
   * neither.
   */
  fun removeFilterViews(filter: Int): FilterPopupWindow {
    if (filter and FILTER_UN_PLAYED == 0) {
      contentView.removeView(contentView.findViewById<TextView>(R.id.unPlayedView))
    } else if (filter and FILTER_DOWNLOADED == 0) {
      contentView.removeView(contentView.findViewById<TextView>(R.id.downloadedView))
    }
    return this
  }

  fun dismiss() {
    if (popupWindow.isShowing) {
      popupWindow.dismiss()
    }
  }

  fun show(anchor: View, rootView: View, filter: Int) {
    // Listeners are set again on every show; the null-checked calls skip options that
    // removeFilterViews took out.
    contentView.findViewById<TextView>(R.id.allView)?.setOnClickListener(FilterOptionClickListener
    (FILTER_ALL, this))
    contentView.findViewById<TextView>(R.id.unPlayedView)?.setOnClickListener(
        FilterOptionClickListener(FILTER_UN_PLAYED, this))
    contentView.findViewById<TextView>(R.id.downloadedView)?.setOnClickListener(
        FilterOptionClickListener(FILTER_DOWNLOADED, this))

    refreshSelection(filter)


    val anchorLoc = IntArray(2)
    anchor.getLocationOnScreen(anchorLoc)
    val rootLoc = IntArray(2)
    rootView.getLocationOnScreen(rootLoc)
    val xOff: Int
    popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
    popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
    contentView.setMaxWidth(WindowUtils.getScreenWidth(context))

    // Zero specs are MeasureSpec.UNSPECIFIED, so measuredWidth reflects the content's own
    // preferred width.
    contentView.measure(0, 0)
    val margin = WindowUtils.dipToPx(16)
    // Align the popup with the anchor's nearer side and keep it inside the root view
    if (contentView.measuredWidth <= rootView.measuredWidth) {
      // The anchor's right edge picks the side. Left of the root's middle puts the popup's left
      // edge one margin left of the anchor; otherwise its right edge sits one margin past the
      // anchor. Example: root at 0 and 1080 wide, anchor at 900 and 100 wide, content 400, margin
      // 48 gives 100+900+48-400 = 648, which fits since 648+400 ≤ 1080.
      if (anchor.measuredWidth + anchorLoc[0] - rootLoc[0] < rootView.measuredWidth / 2) {
        xOff = (anchorLoc[0] - margin).let {
          when {
            it < 0 -> {
              0
            }
            it + contentView.measuredWidth > rootView.measuredWidth + rootLoc[0] -> {
              rootView.measuredWidth + rootLoc[0] - contentView.measuredWidth
            }
            else -> {
              it
            }

          }

        }

      } else {
        xOff = (anchor.measuredWidth + anchorLoc[0] + margin - contentView.measuredWidth).let {
          when {
            it < 0 -> 0
            it + contentView.measuredWidth > rootView.measuredWidth + rootLoc[0] -> {
              rootView.measuredWidth + rootLoc[0] - contentView.measuredWidth
            }
            else -> {
              it
            }
          }
        }
      }
    } else {
      // Content wider than the root is narrowed to the root's width and placed at x 0.
      contentView.setMaxWidth(rootView.measuredWidth)
      xOff = 0
    }

    // Passes the anchor's centre measured from the popup's left edge; in the example above
    // 50+900-648 = 302.
    contentView.setAnchorX(anchor.measuredWidth / 2 + anchorLoc[0] - xOff)
    // The y offset is the anchor's bottom edge on screen, so the popup opens just below it.
    popupWindow.showAtLocation(rootView, Gravity.TOP or Gravity.LEFT, xOff, anchor.measuredHeight + anchorLoc[1])


  }

  /**
   * All is highlighted only when no bit is set, so filter 3 highlights unplayed and downloaded but
   * not all. Highlighted options get one text appearance and the rest get another.
   */
  fun refreshSelection(filter: Int) {
    val allView = contentView.findViewById<TextView>(R.id.allView)
    allView?.isSelected = filter == FILTER_ALL
    val unPlayedView = contentView.findViewById<TextView>(R.id.unPlayedView)
    unPlayedView?.isSelected = filter and FILTER_UN_PLAYED != 0
    val downloadedView = contentView.findViewById<TextView>(R.id.downloadedView)
    downloadedView?.isSelected = filter and FILTER_DOWNLOADED != 0

    if (allView != null) {
      if (allView.isSelected) {
        allView.setTextAppearance(context, AppR.style.kt)
      } else {
        allView.setTextAppearance(context, AppR.style.ku)
      }
    }
    if (unPlayedView != null) {
      if (unPlayedView.isSelected) {
        unPlayedView.setTextAppearance(context, AppR.style.kt)
      } else {
        unPlayedView.setTextAppearance(context, AppR.style.ku)
      }
    }
    if (downloadedView != null) {
      if (downloadedView.isSelected) {
        downloadedView.setTextAppearance(context, AppR.style.kt)
      } else {
        downloadedView.setTextAppearance(context, AppR.style.ku)
      }
    }


  }

  companion object {
    // Filter bit flags; no bit set means all episodes
    const val FILTER_ALL = 0
    const val FILTER_UN_PLAYED = 1
    const val FILTER_DOWNLOADED = 2
  }


}
