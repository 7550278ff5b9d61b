/*
 * Shows a bottom-sheet menu for a live room's broadcaster, with setup, block list, admin list, fan
 * notification and a private-room toggle. The host must assign the room before the sheet builds
 * its view, and the setup callback before setup is clicked. Each click first passes a single-click
 * gate. Navigation items dismiss the sheet and hand off through the setup callback or the router.
 * The other two send a room update on an IO thread and refresh the selected states on the main
 * thread. On dismissal the current room object is handed to the dismiss listener, if one was set.
 */
package fm.welvilin.live.ui.room.broadcaster
import app.di.component.dependencies

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import fm.welvilin.audiobook.radio.podcastz.R as PodcastR
import app.toast.ToastUtils
import fm.welvilin.live.ui.utils.DrawableTint as AppUtils
import app.data.AnalyticsLogger as WelviLinEventLogger
import app.di.component.AppComponentImpl
import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent
import fm.welvilin.audio.radio.podcast.ui.base.BaseBottomSheetDialogFragment
import fm.welvilin.audio.radio.podcast.util.ui.SingleClickUtil
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.live.data.LiveDataManager
import fm.welvilin.live.model.data.room.Room
import javax.inject.Inject
import io.reactivex.functions.Consumer

class BroadcasterMenuDialogFragment : BaseBottomSheetDialogFragment(),
    View.OnClickListener {

    @Inject
    lateinit var mClickUtil: SingleClickUtil
    @Inject
    lateinit var mEventLogger: WelviLinEventLogger
    @Inject
    lateinit var mLiveDataManager: LiveDataManager

    /**
     * Receives the room as it stands at dismissal, including local changes to the notify and
     * private flags; optional, since onDismiss checks whether it was set.
     */
    lateinit var mDismissListener: (newRoom: Room) -> Unit

    /**
     * Must be set before onCreateDialog, because bindView calls refreshUI, which reads it at once.
     */
    lateinit var mRoom: Room

    /**
     * Must be set before the setup item is clicked, or the lateinit access throws.
     */
    lateinit var mSetupCallback: () -> Unit

    private lateinit var mRootView: View

    /**
     * Builds the BottomSheetDialog here instead of relying on the base class's view creation, so
     * content and behavior come from the same inflated view.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val context = context!!
        val dialog = BottomSheetDialog(context,
            R.style.m6)
        val view = View.inflate(context, layoutResId(), null)
        dialog.setContentView(view)
        // The content view gets a parent only after setContentView, so the behavior lookup must
        // follow that call.
        val parent = view.parent as View
        sheetBehavior = BottomSheetBehavior.from(parent)

        bindView(view)
        return dialog
    }

    override fun layoutResId(): Int {
        return R.layout.f_
    }

    override fun bindView(view: View) {
        // Stored before refreshUI, which finds its views through this field.
        mRootView = view

        refreshUI()
        mRootView.findViewById<AppCompatTextView>(PodcastR.id.menu_setup).setOnClickListener(this)
        mRootView.findViewById<AppCompatTextView>(PodcastR.id.menu_block_list).setOnClickListener(this)
        mRootView.findViewById<AppCompatTextView>(PodcastR.id.menu_admin_list).setOnClickListener(this)
        mRootView.findViewById<AppCompatTextView>(PodcastR.id.menu_notify_fans).setOnClickListener(this)
        mRootView.findViewById<AppCompatTextView>(PodcastR.id.menu_private_room).setOnClickListener(this)
    }

    /**
     * Fills the fields by hand through the app component; a component of another type throws
     * ClassCastException, and any null dependency throws NullPointerException.
     */
    override fun injectFragment(component: FragmentComponent) {
        val subcomponent = component as AppComponentImpl.AdapterSubcomponentImpl
        this.pageTracker = subcomponent.appComponent.dependencies.welviLinEventLogger()
            ?: throw NullPointerException("Cannot return null from a non-@Nullable component method")
        this.themeManager = subcomponent.appComponent.dependencies.themeManager()
            ?: throw NullPointerException("Cannot return null from a non-@Nullable component method")
        subcomponent.appComponent.dependencies.rootStore()
            ?: throw NullPointerException("Cannot return null from a non-@Nullable component method")
        subcomponent.appComponent.dependencies.dataManager()
            ?: throw NullPointerException("Cannot return null from a non-@Nullable component method")
        this.mClickUtil = SingleClickUtil()
        this.mEventLogger = subcomponent.appComponent.dependencies.welviLinEventLogger()
            ?: throw NullPointerException("Cannot return null from a non-@Nullable component method")
        this.mLiveDataManager = subcomponent.appComponent.dependencies.liveDataManager()
            ?: throw NullPointerException("Cannot return null from a non-@Nullable component method")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onClick(v: View) {
        // Rejected taps are ignored, so quick repeated taps cannot open two screens or send two
        // updates.
        if (!mClickUtil.tryAcquire()) {
            return
        }
        when (v.id) {
            // Each branch matches one id from PodcastR and one from R, so the same action runs
            // whichever resource set the clicked view's id belongs to.
            PodcastR.id.menu_setup,
            R.id.a5f -> {
                // Dismissing first fires onDismiss, and so the dismiss listener, before the setup
                // callback runs.
                dismiss()
                mSetupCallback()
                mEventLogger.trackDailyUsageLimit("lv_rm_creator")
                mEventLogger.analytics.logEvent("lv_rm_creator", "setup_clk", "")
            }
            PodcastR.id.menu_block_list,
            R.id.a57 -> {
                dismiss()
                mEventLogger.trackDailyUsageLimit("lv_rm_creator")
                mEventLogger.analytics.logEvent("lv_rm_creator", "block_list_clk", "")
                // The target screen receives the room as a parcelable under the key "room".
                val mBlockListDialogFragment = ARouter.getInstance().build("/live/room/block_list")
                mBlockListDialogFragment.withFlags(268435456).withParcelable("room", mRoom).navigation()
            }
            PodcastR.id.menu_admin_list,
            R.id.a56 -> {
                dismiss()
                mEventLogger.trackDailyUsageLimit("lv_rm_creator")
                mEventLogger.analytics.logEvent("lv_rm_creator", "admin_list_clk", "")
                ARouter.getInstance().build("/live/room/admin_list").withFlags(268435456).withParcelable("room", mRoom).navigation()
            }
            PodcastR.id.menu_notify_fans,
            R.id.a5a -> {
                // Fan notification is one-way here: once the flag is true, only a toast appears
                // and no request is sent.
                if (mRoom.isNotifyFans) {
                    ToastUtils.showToastResource(R.string.sr)
                    return
                }
                // Only notifyFans changes; callSwitch is resent with its current value, and the
                // returned room is ignored.
                mLiveDataManager.updateRoom(mRoom.id, callSwitch = mRoom.callSwitch, notifyFans = true)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(Consumer { room: Room ->

                    }, Consumer { e: Throwable ->
                        e.printStackTrace()
                    })
                // The toast, local flag and selected state change as soon as the request is
                // subscribed, without waiting for its outcome.
                ToastUtils.showToastResource(R.string.ss)
                mRoom.isNotifyFans = true
                refreshUI()
            }
            PodcastR.id.menu_private_room,
            R.id.a5d -> {
                // Sends the inverse of the current flag. The local flag is copied from the
                // returned room, so a failed request leaves both the flag and the UI unchanged.
                mLiveDataManager.updateRoom(mRoom.id, callSwitch = mRoom.callSwitch, isPrivate = !mRoom.isPrivate)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(Consumer { room: Room ->
                        mRoom.isPrivate = room.isPrivate
                        refreshUI()
                        // The toast follows the new state: t7 when the room is now public, t6 when
                        // it is private.
                        ToastUtils.showToastResource(if(!mRoom.isPrivate) R.string.t7 else R.string.t6)
                    }, Consumer { e: Throwable ->
                        e.printStackTrace()
                    })
            }
        }
    }

    /**
     * Copies the room's two flags into the items' selected states, then re-tints the private-room
     * item's four compound drawables with one color, keeping empty slots null.
     */
    private fun refreshUI() {
        mRootView.findViewById<AppCompatTextView>(PodcastR.id.menu_notify_fans)
            .isSelected = mRoom.isNotifyFans
        mRootView.findViewById<AppCompatTextView>(PodcastR.id.menu_private_room)
            .isSelected = mRoom.isPrivate
        val t = mRootView.findViewById<AppCompatTextView>(PodcastR.id.menu_private_room)
        val drawables = t.compoundDrawables
        t.setCompoundDrawablesWithIntrinsicBounds(
            drawables[0]?.let {
                AppUtils.tintDrawable(it, R.color.g5)
            },
            drawables[1]?.let {
                AppUtils.tintDrawable(it, R.color.g5)
            },
            drawables[2]?.let {
                AppUtils.tintDrawable(it, R.color.g5)
            },
            drawables[3]?.let {
                AppUtils.tintDrawable(it, R.color.g5)
            }
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Guards against the uninitialized-property exception when no listener was assigned.
        if (::mDismissListener.isInitialized) {
            mDismissListener(mRoom)
        }
    }

    // The broadcaster screen's names for the members above.

    var room: Room
        get() = mRoom
        set(value) {
            // Reading any of these three properties before it is assigned throws, since each one
            // reads a lateinit field.
            mRoom = value
        }

    var setupCallback: () -> Unit
        get() = mSetupCallback
        set(value) {
            mSetupCallback = value
        }

    var dismissListener: (newRoom: Room) -> Unit
        get() = mDismissListener
        set(value) {
            mDismissListener = value
        }
}
