/*
 * A bottom sheet menu for a live room listener that offers share and report actions. onCreate
 * reads the room from the "room" argument. onCreateDialog builds the sheet and calls bindView,
 * which wires both buttons to onClick and starts a report fetch. That fetch's state stream fills
 * mLiveReport while the fragment's lifecycle lasts. Each click first passes a single-click gate;
 * report then needs a loaded report, while share dismisses the sheet and runs the callback given
 * through onShareClick, if one was set.
 */
package fm.welvilin.live.ui.room.listener
import app.store.reducers.observeFilterState
import app.data.live

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.data.AnalyticsLogger as WelviLinEventLogger
import fm.welvilin.audio.radio.podcast.data.DataManager
import app.store.reducers.StateObservables
import app.store.reducers.RootStore
import app.cache.ContentCache as StateCache
import app.live.state.LiveReportState
import app.live.state.LiveReportStateReducer
import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent
import fm.welvilin.audio.radio.podcast.ui.base.BaseBottomSheetDialogFragment
import fm.welvilin.audio.radio.podcast.util.ui.SingleClickUtil
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.live.data.LiveDataManager
import fm.welvilin.live.model.data.report.LiveReport
import fm.welvilin.live.model.data.room.Room
import fm.welvilin.live.ui.utils.showRoomReportDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import javax.inject.Inject

class RoomMenuDialogFragment : BaseBottomSheetDialogFragment(), View.OnClickListener {

    private lateinit var mRoom: Room

    @Inject
    lateinit var mRootStore: RootStore

    @Inject
    lateinit var mDataStore: StateObservables

    @Inject
    lateinit var mDataManager: DataManager

    private lateinit var mRootView: View

    lateinit var mShareOnClick: () -> Unit

    @Inject
    lateinit var mClickUtil: SingleClickUtil

    @Inject
    lateinit var mEventLogger: WelviLinEventLogger

    private lateinit var mLiveReport: LiveReport

    @Inject
    lateinit var mLiveDataManager: LiveDataManager

    @Inject
    lateinit var stateCache: StateCache

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both double-bang operators throw when the arguments bundle or the "room" entry is
        // absent, so callers must supply a Room under that key before the fragment is created.
        mRoom = arguments!!.getParcelable<Room>("room")!!
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val ctx = context!!
        val dialog = BottomSheetDialog(ctx, R.style.m6)

        val layoutView = View.inflate(context, R.layout.fa, null)
        dialog.setContentView(layoutView)
        val parent = layoutView.parent as View
        sheetBehavior = BottomSheetBehavior.from(parent)
        bindView(layoutView)
        return dialog
    }

    override fun layoutResId(): Int {
        return R.layout.fa
    }

    override fun bindView(view: View) {
        this.mRootView = view
        mRootView.findViewById<TextView>(fm.welvilin.audiobook.radio.podcastz.R.id.share).setOnClickListener(this)
        mRootView.findViewById<TextView>(fm.welvilin.audiobook.radio.podcastz.R.id.report).setOnClickListener(this)


        // This call only triggers the fetch; its results arrive through the filtered state stream
        // subscribed to next.
        mDataStore.transform(LiveReportStateReducer.FetchReportAction(mLiveDataManager, stateCache)).subscribe()
        mDataStore.observeFilterState().compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<LiveReportState> {
                    val reportState = it
                    // A state with no report leaves any report already stored unchanged.
                    reportState.state?.let {
                        this.mLiveReport = it
                    }

                }, Consumer<Throwable> { it.printStackTrace() })

    }


    override fun injectFragment(component: FragmentComponent) {
        component.inject(this)
    }

    override fun onClick(v: View) {

        // When the gate refuses, the click is dropped entirely for both actions.
        if (!mClickUtil.tryAcquire()) {
            return
        }
        when (v.id) {
            R.id.report,
            R.id.af4 -> {

                // Until the first non-null report arrives, a report click does nothing, though the
                // click gate has already been consumed.
                if (!::mLiveReport.isInitialized) {
                    return
                }

                val suid = mRootStore.account.suid.toString()
                mEventLogger.trackDailyUsageLimit("lv_rm_listener")
                mEventLogger.live.logEvent("lv_rm_listener", "report", suid)

                // The report dialog is opened with the room id before this sheet dismisses itself.
                showRoomReportDialog(context!!, mLiveReport, mDataManager, mLiveDataManager, mRoom.id)
                dismiss()
            }
            R.id.share,
            R.id.ai6 -> {
                dismiss()
                // The check guards against reading the lateinit callback before onShareClick has
                // been assigned, which would throw.
                if (::mShareOnClick.isInitialized) {
                    mShareOnClick.invoke()
                }
            }
        }
    }

    /** The room screen's name for the share action. */
    var onShareClick: () -> Unit
        get() = mShareOnClick
        set(value) {
            // Reading onShareClick before any assignment throws, because the backing field is
            // lateinit.
            mShareOnClick = value
        }
}
