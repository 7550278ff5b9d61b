/*
 * Shows a floating, draggable call bubble for a room's multi-person call. It stays hidden until
 * addUser puts a first participant in the Adapter's list, then shows that user's portrait and the
 * participant count. The view takes every gesture from its first down event: moves shift it by
 * translation within the boundary band, and a release that never passed the touch slop toggles a
 * PopupWindow listing a copy of the participants. While the popup shows, the bubble is hidden, and
 * the dismiss and attach listeners get this view. User changes are posted so they reach the list
 * on the UI thread.
 */
package fm.welvilin.live.ui.room.plugins.call
import app.live.room.setup.incall.PopupAttachListener
import app.live.room.setup.incall.PopupDismissListener
import app.live.room.setup.incall.IncallUser
import app.live.room.setup.incall.UpdateIncallUserRunnable
import app.live.room.setup.incall.RemoveIncallUserRunnable

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PointF
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fm.welvilin.audiobook.radio.podcastz.R
import app.deeplink.AppUtils
import fm.welvilin.audio.radio.podcast.ui.views.SquareFrameLayout
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager
import app.ui.WindowUtils
import fm.welvilin.live.model.data.info.UserInfo
import fm.welvilin.live.ui.room.plugins.IPlugins

class RoomMultiCallPlugins : SquareFrameLayout, IPlugins {
  // Vertical band around the middle of the screen in which the ball may move
  val boundary: Rect by lazy {
    val r = WindowUtils.getScreenShortSide(context)
    val r1 = WindowUtils.getScreenLongSide(context)
    // With a 1080x1920 screen and 100dp = 300px, the band is Rect(0, 660, 1080, 1260).
    val y = r1/2
    Rect(0, y - WindowUtils.dipToPx(100), r, WindowUtils.dipToPx(100) + y)
  }

  /**
   * Holds the clamped point of the previous event, so each move shifts the view by the change
   * since the last event.
   */
  val lastFocusPoint: PointF = PointF()

  /**
   * Stays null until the first tap opens a popup, then keeps the last popup created.
   */
  var popupWindow: PopupWindow? = null

  /**
   * Set by computeTouchEvent once the gesture passes the slop, and reset only on ACTION_UP.
   */
  var isDrag: Boolean = false

  val touchSlot: Int by lazy {
    ViewConfiguration.get(context).scaledTouchSlop
  }

  /**
   * Stored in the same boundary-relative, clamped coordinates as the move points.
   */
  var downPoint: PointF = PointF(0f,0f)

  var adapter: Adapter = Adapter()

  /**
   * Gets only a copy of the users taken when the popup opens, so later addUser calls don't show in
   * an open list.
   */
  var incallUsersAdapter: MultiCallUserAdapter = MultiCallUserAdapter()


  constructor(context: Context?) : this(context, null)

  constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

  constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT).apply {
      // Falls back to 2dp only when context is null.
      val margin = context?.resources?.getDimensionPixelOffset(fm.welvilin.audiobook.radio.podcastz.R.dimen.fz) ?: WindowUtils.dipToPx(2)
      setMargins(margin, margin, margin, margin)
      gravity = Gravity.CENTER
    }
    val view = LayoutInflater.from(context).inflate(fm.welvilin.audiobook.radio.podcastz.R.layout.dj, null)
    val tv_online_count = view.findViewById<TextView>(R.id.onlineCount)
    tv_online_count.visibility = View.VISIBLE
    addView(view, layoutParams)
    // Starts hidden; addUser makes it visible.
    visibility = View.GONE
  }



  // Marks the gesture as a drag once it has moved beyond the touch slop
  private fun computeTouchEvent(x: Float, y: Float) {
    if (!isDrag){
      // With a slop of 24 the limit is 576; a move of (20, 20) gives 800, so the gesture becomes a
      // drag and stays one.
      isDrag = ((x - downPoint.x)*(x - downPoint.x) + (y - downPoint.y) * (y - downPoint.y)) > (touchSlot * touchSlot)
    }
  }


  fun addUser(userInfo: UserInfo) {
    this.post {
      adapter.apply {
        var inCall = IncallUser(userInfo)
        // Users are matched by suid, so a second add of the same suid changes nothing.
        val i = users.indexOfFirst {
          it.userInfo.suid == inCall.userInfo.suid
        }
        if (i < 0) {
          users.add(inCall)
          // loadPortrait updates the count itself; the portrait shows only the first user added.
          if (users.size == 1) {
            loadPortrait(inCall)
          } else {
            updateOnlineCount()
          }

          // The bubble reappears only when no popup is showing, since the popup replaces it.
          if (popupWindow == null || !popupWindow!!.isShowing){
            visibility = View.VISIBLE
          }
        }
      }
    }
  }





  override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
    return when (ev?.action) {
      // Taking the down event sends the whole gesture to onTouchEvent, so child views get no
      // touches.
      MotionEvent.ACTION_DOWN -> true
      else -> {
        super.onInterceptTouchEvent(ev)
      }
    }
  }

  override fun onTouchEvent(event: MotionEvent?): Boolean {
    return when (event) {
      null -> false
      else -> {
        // Keep the touch point inside the boundary, one ball width away from its edges
        var x = event.rawX - boundary.left
        // With a 150px ball and a band from 0 to 1080, rawX 50 becomes 150 and rawX 1000 becomes
        // 930.
        x = Math.min(Math.max(x, findViewById<FrameLayout>(R.id.multiCallBall).width.toFloat()),
            boundary.right.toFloat() - findViewById<FrameLayout>(R.id.multiCallBall).width.toFloat())
        var y = event.rawY - boundary.top
        y = Math.min(Math.max(y, findViewById<FrameLayout>(R.id.multiCallBall).width.toFloat()),
          boundary.bottom.toFloat() - findViewById<FrameLayout>(R.id.multiCallBall).width.toFloat())
        // y is measured from the boundary's top, so it also stays a ball width above the band's height.
        y = Math.min(y, boundary.height().toFloat() - findViewById<FrameLayout>(R.id.multiCallBall).width.toFloat())
        when (event.action) {
          MotionEvent.ACTION_DOWN -> {
            downPoint.set(x,y)
          }
          MotionEvent.ACTION_MOVE -> {
            computeTouchEvent(x,y)
            val offsetX = x - lastFocusPoint.x
            val offsetY = y - lastFocusPoint.y
            translationX += offsetX
            translationY += offsetY
          }
          MotionEvent.ACTION_UP -> {
            // Only the horizontal offset snaps back; translationY keeps where the drag left it.
            translationX = 0F

           computeTouchEvent(x, y)
            if (!isDrag){
              if (popupWindow != null && popupWindow!!.isShowing){
                popupWindow?.dismiss()
              }else{
                val layout = LayoutInflater.from(context).inflate(fm.welvilin.audiobook.radio.podcastz.R.layout.l3, null)
                // This local shadows the field; it is stored in the field only after it is shown.
                val popupWindow = PopupWindow(this)
                val tv_multi_title = layout.findViewById<TextView>(R.id.title)
                tv_multi_title.text = context.resources.getQuantityString(fm.welvilin.audiobook.radio.podcastz.R.plurals.j, adapter.getUserCount(), adapter.getUserCount())

                popupWindow.setBackgroundDrawable(context.resources.getDrawable(fm.welvilin.audiobook.radio.podcastz.R.drawable.kq))
                popupWindow.isOutsideTouchable = true
                popupWindow.isTouchable = true
                // Not focusable, so the room screen keeps key input while the list is open.
                popupWindow.isFocusable = false
                popupWindow.contentView = layout
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                  popupWindow.overlapAnchor = true
                }
                popupWindow.width = (WindowUtils.getScreenShortSide(context) * 0.7f).toInt()
                popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
                popupWindow.setOnDismissListener(PopupDismissListener(this))
                val recyclerView = layout.findViewById<RecyclerView>(R.id.recyclerView)
                val incallLayoutManager = WrapLinearLayoutManager(context)
                incallLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                recyclerView.layoutManager = incallLayoutManager
                recyclerView.adapter = incallUsersAdapter
                // Passes a new list so the popup's adapter doesn't share the users list.
                incallUsersAdapter.setNewData(ArrayList<IncallUser>(adapter.users))
                addOnAttachStateChangeListener(PopupAttachListener(this))
                layout.requestLayout()
                val loc = IntArray(2)
                getLocationOnScreen(loc)
                // Centers the popup across the short side, at the bubble's screen y; a 1080px
                // width gives 756px and x = 162.
                popupWindow.showAtLocation(this, Gravity.NO_GRAVITY, (WindowUtils.getScreenShortSide(context) - popupWindow.width)/2, loc[1])
                visibility = View.GONE
                this.popupWindow = popupWindow
              }
            }
            // Reset here so the next gesture starts as a tap.
            isDrag = false
          }
        }
        lastFocusPoint.set(x, y)
        // Every non-null event is consumed.
        true
      }
    }

  }

  override fun setPluginsBoundary(bound: Rect) {
    // Reading boundary first runs its lazy default, which set then overwrites with the plugin's
    // bound.
    boundary.set(bound)
  }

  @SuppressLint("SetTextI18n")
  inner class Adapter {
    /**
     * Kept in insertion order, with one entry per suid.
     */
    @JvmField val users = ArrayList<IncallUser>()

    /** The plugin view this list belongs to. */
    @JvmField val plugins: RoomMultiCallPlugins = this@RoomMultiCallPlugins

    fun updateOnlineCount() {
      // The count is the size of the list, so it includes the first user whose portrait is shown.
      findViewById<TextView>(R.id.onlineCount).text = users.size.toString()
    }

    fun loadPortrait(user: IncallUser) {
      val glide = app.image.glide.GlideApp.with(context)
      glide.load(user.userInfo.portraitUrl)
        .placeholder(fm.welvilin.audiobook.radio.podcastz.R.drawable.a4a)
        .circleCrop()
        .into(findViewById<ImageView>(R.id.portrait))
      updateOnlineCount()
    }

    fun getUserCount(): Int = users.size

  }

  /** Takes the user [suid] off the call (posted to the UI thread). */
  fun removeUser(suid: Int) {
    post(RemoveIncallUserRunnable(this, suid))
  }

  /** Marks the user [suid] as speaking or not in the call list (posted to the UI thread). */
  fun updateSpeaking(suid: Int, speaking: Boolean) {
    post(UpdateIncallUserRunnable(this, suid, speaking))
  }
}
