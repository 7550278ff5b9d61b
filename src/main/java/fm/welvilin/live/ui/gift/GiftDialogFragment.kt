/*
 * Shows a bottom-sheet gift picker for a live room, paging gifts eight to a page and sending the
 * selected gift through the live API. onCreateDialog builds the sheet and calls setupView, which
 * subscribes to a gift-list stream and a balance stream from the injected stores. Each gift-list
 * emission rebuilds the pager's grids, while grid taps come back through onGiftSelected. The send
 * buttons are wired only after a balance arrives, so sendGift always has a balance to check
 * against. A successful send lowers the local balance, pushes it to the root store and tells the
 * listener set by the room screen.
 */
package fm.welvilin.live.ui.gift
import app.data.logEventWithValue
import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent
import gift.ui.GiftSelectedCallback
import app.store.reducers.observeFavorites

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.reflect.TypeToken
import com.kennyc.view.MultiStateView
import com.viewpagerindicator.CirclePageIndicator

import app.deeplink.RouteLauncher
import app.data.AnalyticsLogger as WelviLinEventLogger
import app.store.reducers.RootStore
import app.store.reducers.StateObservables
import app.live.state.LiveBalanceReducer
import app.live.state.LiveGiftListReducer
import app.di.component.AdapterSubcomponent
import fm.welvilin.audio.radio.podcast.ui.base.BaseBottomSheetDialogFragment
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapGridLayoutManager
import app.ui.Throttler
import app.ui.WindowUtils
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.live.data.LiveDataManager
import fm.welvilin.live.model.data.account.Balance
import fm.welvilin.live.model.data.gift.GiftInfo
import fm.welvilin.live.model.data.room.LiveErrorResult
import fm.welvilin.live.model.data.room.Room
import fm.welvilin.net.GsonUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

import javax.inject.Inject

import retrofit2.HttpException

/**
 * Acts as its own click listener for the send, coin and count controls, and as the grids'
 * selection callback, so selection state lives here rather than in the adapters.
 */
class GiftDialogFragment : BaseBottomSheetDialogFragment(), View.OnClickListener, GiftSelectedCallback {


    /**
     * Injection happens here, so the injected fields below are unset until the base class calls
     * this with a component that is a FragmentComponent.
     */
    override fun setPresenter(adapterSubcomponent: AdapterSubcomponent) {
        (adapterSubcomponent as FragmentComponent).inject(this)
    }

    @Inject
    internal lateinit var rootStore: RootStore

    @Inject
    internal lateinit var dataStore: StateObservables

    @Inject
    internal lateinit var liveDataManager: LiveDataManager

    private lateinit var rootView: View

    private lateinit var room: Room

    private var selectedGift: GiftInfo? = null
    private var selectedPagerIndex = 0

    /**
     * Only valid once a gift has been selected; before the first gift-list emission selectedGift
     * is null and this throws.
     */
    override fun getCurrentGift(): GiftInfo {
        return selectedGift!!
    }

    @Inject
    lateinit var clickUtil: Throttler

    @Inject
    lateinit var eventLogger: WelviLinEventLogger

    private lateinit var sendListener: OnClickSendGiftCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // The fragment needs a parcelable under "room" in its arguments; without it creation fails
        // here, and sendGift later reads the room id and the host's suid from it.
        room = arguments!!.getParcelable("room")!!
    }

    override fun layoutId(): Int {
        return R.layout.f8
    }

    override fun onViewCleanup() {

    }

    /**
     * Created once per fragment and reused across gift-list emissions; its views list is cleared
     * and refilled each time rather than replaced.
     */
    private val viewPagerAdapter = GiftViewPagerAdapter()
    /**
     * Holds one adapter per pager page in page order, so onGiftSelected can refresh every page.
     */
    private val giftAdapterList = mutableListOf<GiftGridAdapter>()


    @SuppressLint("CheckResult")
    override fun setupView(view: View) {

        this.rootView = view

        val multiStateView = rootView.findViewById<MultiStateView>(R.id.multiStateView)
        // The first state is LOADING; it switches to CONTENT on the first gift-list emission and
        // to ERROR if that stream fails.
        multiStateView.viewState = MultiStateView.ViewState.LOADING
        val loadingView = multiStateView.getView(MultiStateView.ViewState.LOADING)!!
        var layoutParams = loadingView.layoutParams
        // Loading and error views get a fixed 270dp height so the sheet keeps a steady size before
        // content arrives.
        layoutParams.height = WindowUtils.dpToPx(270)
        loadingView.layoutParams = layoutParams
        val errorView = multiStateView.getView(MultiStateView.ViewState.ERROR)!!
        layoutParams = errorView.layoutParams
        layoutParams.height = WindowUtils.dpToPx(270)
        errorView.layoutParams = layoutParams

        errorView.findViewById<View>(fm.welvilin.audiobook.radio.podcastz.R.id.button).setOnClickListener {
            // The retry button dispatches a refresh with the data manager, while the initial load
            // below dispatches a start action without it.
            dataStore.transform(LiveGiftListReducer.RefreshGiftsAction(liveDataManager)).subscribe()
        }

        rootView.findViewById<TextView>(R.id.amount).text = getString(R.string.w5)

        dataStore.transform(LiveGiftListReducer.GiftsStartAction()).subscribe()
        // Whether this view's pager already has the page listener below.
        var pageListenerAdded = false
        // Rebuilds the whole pager on every emission whose state is non-null, and emissions with a
        // null state change nothing.
        dataStore.observeFavorites()
            .compose(this.lifecycleObservable())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { state ->
                    state.state?.let {
                        rootView.findViewById<MultiStateView>(R.id.multiStateView).viewState = MultiStateView.ViewState.CONTENT
                        val giftList = it.list
                        // Both lists are emptied before rebuilding, so pages from an earlier,
                        // longer list cannot linger.
                        viewPagerAdapter.views.clear()
                        giftAdapterList.clear()

                        // A gift chosen earlier is kept across refreshes; the first gift is picked
                        // only when nothing has been chosen yet.
                        if (selectedGift == null) {
                            //默认选中第一个
                            selectedGift = giftList[0]
                        }

                        // Runs while giftAdapterList is still empty, so its adapter loop refreshes
                        // nothing here; it only sets the button layout for the gift, and the new
                        // adapters below start fresh.
                        onGiftSelected(selectedGift!!)

                        // Page count is the gift count over eight, rounded up: 19 gifts give
                        // ceil(2.375) = 3 pages.
                        Math.ceil(giftList.size.div(8.toDouble())).toInt().let {
                            for (pager in 0 until it) {

                                val startIndex = pager * 8
                                // The last page is clamped to the list end; with 19 gifts the
                                // pages cover indexes 0–8, 8–16 and 16–19, each end exclusive.
                                var endIndex = startIndex + 8
                                if (endIndex > giftList.size) {
                                    endIndex = giftList.size
                                }

                                val list = giftList.subList(startIndex, endIndex)
                                val recyclerView = LayoutInflater.from(context!!).inflate(R.layout.g1, null) as RecyclerView
                                // Four columns with eight gifts per page give at most two rows per
                                // page.
                                val layoutManager = WrapGridLayoutManager(context, 4)
                                val adapter = GiftGridAdapter(context!!)
                                adapter.clickUtil = clickUtil
                                adapter.selectedCallback = this@GiftDialogFragment
                                // A copy of the subList is handed over, so the adapter does not
                                // hold a view into giftList.
                                adapter.setNewData(list.toMutableList())
                                recyclerView.layoutManager = layoutManager
                                recyclerView.adapter = adapter
                                adapter.notifyDataSetChanged()
                                viewPagerAdapter.views.add(recyclerView)
                                giftAdapterList.add(adapter)
                            }
                        }



                        rootView.findViewById<ViewPager>(R.id.viewPager).adapter = viewPagerAdapter
                        // Restores the page recorded by the listener below, so a refresh does not
                        // jump back to the first page.
                        rootView.findViewById<ViewPager>(R.id.viewPager).currentItem = selectedPagerIndex
                        // The page listener is added on the first emission only; later ones keep
                        // the same pager, so another listener would only pile up.
                        if (!pageListenerAdded)
                            rootView.findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                                override fun onPageScrollStateChanged(state: Int) {

                                }

                                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                                }

                                override fun onPageSelected(position: Int) {
                                    selectedPagerIndex = position
                                }

                            })
                        pageListenerAdded = true




                        viewPagerAdapter.notifyDataSetChanged()

                        // The indicator is re-bound after the adapter changes, so its dot count
                        // follows the new page count.
                        rootView.findViewById<CirclePageIndicator>(R.id.viewpager_dot).setViewPager(rootView.findViewById<ViewPager>(R.id.viewPager))


                        // One page needs no dots: eight gifts or fewer hide the indicator, and
                        // nine or more show it.
                        rootView.findViewById<CirclePageIndicator>(R.id.viewpager_dot).visibility = if (giftList.size <= 8) View.GONE else View.VISIBLE
                    }
                }, { error ->
                    error.printStackTrace()
                    // Failures of the gift stream show the error view, whose retry button
                    // dispatches a refresh.
                    rootView.findViewById<MultiStateView>(R.id.multiStateView).viewState = MultiStateView.ViewState.ERROR
                }
            )
        //~ giftlist

        //余额
        dataStore.observeLiveBalance()
            .compose(this.lifecycleObservable())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { state ->
                    state.state?.let {
                        // The balance is stored before the send controls are wired, which is what
                        // keeps the lateinit balanceDetail initialized when sendGift reads it.
                        balanceDetail = it
                        // These listeners are set again on each balance emission; each call
                        // replaces the previous one, so the taps are not doubled.
                        rootView.findViewById<TextView>(R.id.send).setOnClickListener(this)
                        rootView.findViewById<LinearLayout>(R.id.coinLayout).setOnClickListener(this)
                        rootView.findViewById<LinearLayout>(R.id.countLayout).setOnClickListener(this)
                        rootView.findViewById<TextView>(R.id.sendOneGift).setOnClickListener(this)
                        rootView.findViewById<TextView>(R.id.amount).text = state.state!!.coinBalance.toString()
                    }
                }, { error ->
                    error.printStackTrace()
                })


        // Dispatched after both subscriptions are in place, so its result can reach the balance
        // observer above.
        dataStore.transform(LiveBalanceReducer.RefreshBalanceAction(liveDataManager)).subscribe()

        eventLogger.trackDailyUsageLimit("lv_gift")
        eventLogger.analytics.logEvent("lv_gift", "show", "")
    }


    /**
     * Shared between the open and close paths, so a second tap on the count control closes the
     * open popup instead of stacking another.
     */
    var popupGiftCountWindow: PopupWindow? = null

    @SuppressLint("CheckResult")
    override fun onClick(view: View) {

        // Taps the throttler refuses are dropped before any branch runs, including the popup
        // toggle.
        if (!clickUtil.tryAcquire())
            return

        when (view.id) {
            R.id.countLayout -> {


                if (popupGiftCountWindow != null && popupGiftCountWindow!!.isShowing) {
                    popupGiftCountWindow?.dismiss()
                } else {
                    // A new popup is built each time it opens; the old instance was dismissed by
                    // the previous tap or by its own dismissal.
                    popupGiftCountWindow = PopupWindow(view.context)

                    val inflate = LayoutInflater.from(context).inflate(R.layout.p_, null)
                    val layout = inflate as ViewGroup
                    for (i in 0 until layout.childCount) {
                        layout.getChildAt(i).setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                // Each child of the inflated layout is treated as a TextView, and
                                // its text becomes the count that the send branch parses as an
                                // integer.
                                rootView.findViewById<TextView>(R.id.count).text = (v as TextView).text
                                popupGiftCountWindow?.dismiss()
                            }
                        })
                    }
                    popupGiftCountWindow?.let {
                        it.setBackgroundDrawable(ContextCompat.getDrawable(context!!, R.drawable.kq))
                        it.isOutsideTouchable = true
                        it.isTouchable = true
                        it.isFocusable = false
                        it.contentView = layout
                        // Dismissal resets the arrow icon whatever closed the popup: a choice, an
                        // outside touch or the detach listener below.
                        it.setOnDismissListener(object : PopupWindow.OnDismissListener {
                            override fun onDismiss() {
                                rootView.findViewById<ImageView>(R.id.arrow).setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.a1n))
                            }
                        })
                    }

                    // Closes the popup once the count control leaves the window, so it does not
                    // stay on screen after the sheet's views are gone, and unregisters itself
                    // after the first detach.
                    view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                        override fun onViewDetachedFromWindow(v: View) {
                            popupGiftCountWindow?.dismiss()
                            v.removeOnAttachStateChangeListener(this)
                        }

                        override fun onViewAttachedToWindow(v: View) {

                        }

                    })
                    layout.requestLayout()

                    val location = IntArray(2)
                    view.getLocationOnScreen(location)
                    // Gravity 0 with screen coordinates puts the popup at the control's left edge,
                    // 152dp above the control's top.
                    popupGiftCountWindow?.showAtLocation(view, 0, location[0], location[1] - WindowUtils.dpToPx(152))

                    rootView.findViewById<ImageView>(R.id.arrow).setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.a1o))
                }
            }
            R.id.send -> {

                // Integer.parseInt throws on text that is not a plain integer, so the count view
                // must only ever hold the popup's numeric choices.
                sendGift(Integer.parseInt(rootView.findViewById<TextView>(R.id.count).text.toString()))
            }
            R.id.sendOneGift -> {

                sendGift(1)
            }

            R.id.coinLayout -> {

                eventLogger.trackDailyUsageLimit("lv_gift")
                eventLogger.analytics.logEvent("lv_gift", "balance_clk", "")

                RouteLauncher.openMyCoin()
            }
            else -> {

            }

        }
    }

    /**
     * Set only by the balance stream; sendGift both checks and lowers it, so it reflects local
     * deductions until the next emission.
     */
    private lateinit var balanceDetail: Balance

    @SuppressLint("CheckResult")
    private fun sendGift(multiGiftCount: Int) {

        // Users who are not fully logged in get the login page, and nothing is sent.
        if (!rootStore.account.isRealLogin) {
            RouteLauncher.openLoginHalfPage("live")
        } else {
            // The send event is logged before the balance check, so it is recorded even when the
            // send is refused locally.
            eventLogger.analytics.logEventWithValue("lv_gift", "send", selectedGift!!.gift_id.toString(), multiGiftCount)
            // The local check needs the whole cost covered: balance 100, price 30, count 3 gives
            // 100 − 90 = 10 and sends, while count 4 gives −20 and shows the recharge dialog.
            if (balanceDetail.coinBalance - selectedGift!!.price * multiGiftCount >= 0) {
                val params = HashMap<String, Any>()
                // The gift being sent, kept for the answer in case another gift is tapped first.
                val gift = selectedGift!!
                params["room_id"] = room.id
                params["to_suid"] = room.userInfo.suid
                params["gift_id"] = selectedGift!!.gift_id
                params["gift_count"] = multiGiftCount
                // The request runs on the io scheduler and its result comes back on the main
                // thread, so the handlers below may touch views and stores.
                liveDataManager.liveApi.rewardGift(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // The sent gift, not the one selected since, is charged and reported below.
                        val selectedGift: GiftInfo? = gift
                        // The deduction repeats the same price × count as the check; with the
                        // numbers above the stored balance goes from 100 to 10.
                        balanceDetail.coinBalance = balanceDetail.coinBalance - selectedGift!!.price * multiGiftCount

                        // Pushing the lowered balance to the root store lets observers of the
                        // balance see the spend without waiting for a server refresh.
                        rootStore.transform(LiveBalanceReducer.LoadedBalanceAction(balanceDetail)).subscribe()

                        // sendListener is lateinit, so setSendListener or onSendGiftCallback must
                        // be called before the first successful send.
                        sendListener.onSendGift(selectedGift!!, multiGiftCount)

                    }, {

                        // Only HTTP 400 bodies are parsed; any other failure is just printed.
                        if (it is HttpException && it.code() == 400) {
                            val type = object : TypeToken<LiveErrorResult<String>>() {}.type
                            val liveErrorResult = GsonUtil.parseHttpError<LiveErrorResult<String>>(it, type)

                            val noMoneyCode = liveErrorResult?.code
                            // Server code 205 leads to the same recharge dialog as the local
                            // check, after logging that it was shown; other 400 codes show
                            // nothing.
                            if (noMoneyCode == 205) {
                                eventLogger.trackDailyUsageLimit("lv_gift")
                                eventLogger.analytics.logEvent("lv_gift", "rechg_dlg", "imp")
                                val dialog = MaterialDialog(context!!, MaterialDialog.DEFAULT_BEHAVIOR)
                                dialog.title(R.string.rm)
                                dialog.message(R.string.rk)
                                dialog.negativeButton(R.string.cx)
                                dialog.positiveButton(R.string.rl) { RouteLauncher.openMyCoin() }
                                dialog.show()
                            }
                        }
                        it.printStackTrace()
                    })
            } else {
                val dialog = MaterialDialog(context!!, MaterialDialog.DEFAULT_BEHAVIOR)
                dialog.title(R.string.rm)
                dialog.message(R.string.rk)
                dialog.negativeButton(R.string.cx)
                dialog.positiveButton(R.string.rl) { RouteLauncher.openMyCoin() }
                dialog.show()
            }

        }
    }

    //~ baseDialog
    override fun onHiddenChanged(hidden: Boolean) {
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog is built here rather than by the base class, so setupView is called directly
        // with the inflated container.
        val dialog = BottomSheetDialog(this.context!!, R.style.m6)
        val container = View.inflate(context, layoutId(), null)

        dialog.setContentView(container)
        // The behavior comes from the container's parent, the sheet frame that BottomSheetDialog
        // wraps around the content.
        sheetBehavior = BottomSheetBehavior.from<View>(container.getParent() as View)
        sheetBehavior!!.isHideable = false

        sheetBehavior!!.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    // Each drag is answered by forcing the expanded state, and with isHideable off
                    // the sheet cannot be swiped away.
                    BottomSheetBehavior.STATE_DRAGGING ->
                        //禁止拖动
                        sheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        setupView(container)
        return dialog
    }

    override fun onGiftSelected(giftInfo: GiftInfo) {
        selectedGift = giftInfo
        // Combo gifts show the multi-count layout and hide the single send button; other gifts
        // show the reverse, so each gift offers one send path.
        rootView.findViewById<TextView>(R.id.sendOneGift).visibility = if (giftInfo.combo) View.GONE else View.VISIBLE
        rootView.findViewById<LinearLayout>(R.id.sendMultiGiftLayout).visibility = if (giftInfo.combo) View.VISIBLE else View.GONE

        // Every page's adapter is refreshed, not only the tapped one, since the previously
        // selected gift may sit on another page.
        for (adapter in giftAdapterList) {
            adapter.notifyDataSetChanged()
        }
    }

    fun setSendListener(listener: OnClickSendGiftCallback) {
        sendListener = listener

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface OnClickSendGiftCallback {

        fun onSendGift(gift: GiftInfo, count: Int)
    }

    /** The room screen's name for the send listener. */
    var onSendGiftCallback: OnClickSendGiftCallback
        get() = sendListener
        set(value) {
            sendListener = value
        }
}
