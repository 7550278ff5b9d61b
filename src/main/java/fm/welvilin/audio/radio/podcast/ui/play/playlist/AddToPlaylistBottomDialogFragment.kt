/*
 * Shows a bottom sheet that lists the user's playlists for adding the episodes passed in the
 * arguments, and lets the user create a new playlist. onCreate reads the "episodes" and "from"
 * arguments, hands them to the adapter, and subscribes to playlist changes so the list of names is
 * rebuilt on each change. setupView wires the list and the two buttons. The create button opens an
 * input dialog that checks the name as it is typed. Its positive button creates the playlist,
 * records the name and adds the episodes. onStart expands the sheet and, in landscape, sizes it.
 */
package fm.welvilin.audio.radio.podcast.ui.play.playlist

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.setActionButtonEnabled
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.input.input
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.toast.ToastUtils
import app.core.ui.AppPreferences as PreferencesHelper
import fm.welvilin.audio.radio.podcast.data.model.Episode
import app.store.reducers.RootStore
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper
import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent
import app.di.component.AdapterSubcomponent
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.MaxHeightRecyclerView
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager
import app.util2.TagNamesKt as NameUtils
import fm.welvilin.audiobook.radio.podcastz.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import javax.inject.Inject

class AddToPlaylistBottomDialogFragment : fm.welvilin.audio.radio.podcast.ui.base.BaseBottomSheetDialogFragment() {
    @Inject
    lateinit var mRootStore: RootStore
    @Inject
    lateinit var mAdapter: AddToPlaylistAdapter
    @Inject
    lateinit var mStoreHelper: StoreHelper
    @Inject
    lateinit var mPreferencesHelper: PreferencesHelper
    private lateinit var mRootView: View

    /**
     * Read from the "episodes" argument in onCreate and may be null. The same list is given to the
     * adapter, and the create dialog adds it to the new playlist.
     */
    private var episodes: ArrayList<Episode>? = null
    /**
     * The open create dialog, kept so onDestroyView can dismiss it.
     */
    var newPlaylist: MaterialDialog? = null
    var from: String? = null
    /**
     * Rewritten by the input callback on every text change and read later by the positive button,
     * so it always holds the latest trimmed text.
     */
    var newPlaylistName: String = ""

    // Index 0 closes the sheet, index 1 opens the dialog for a new playlist
    private class ButtonClickListener(
            private val index: Int,
            private val target: Any?
    ) : View.OnClickListener {
        /**
         * target must be this fragment. Any index other than 0 or 1 throws.
         */
        override fun onClick(v: View) {
            when (index) {
                0 -> (target as AddToPlaylistBottomDialogFragment).dismiss()
                1 -> (target as AddToPlaylistBottomDialogFragment).let {
                    // The limit property counts all playlist settings, so the dialog is refused
                    // once there are 10 or more.
                    if (it.mStoreHelper.isPlaylistLimitReached) {
                        ToastUtils.showToastText(it.getString(R.string.a3h, 10))
                    } else {
                        MaterialDialog(it.context!!).apply {
                            title(R.string.au)
                            // With waitForPositiveButton false, the callback runs on each
                            // keystroke rather than only on confirm.
                            input(inputType = InputType.TYPE_CLASS_TEXT,
                                    hintRes = R.string.a3i,
                                    maxLength = 30,
                                    waitForPositiveButton = false,
                                    callback = { dialogInst: MaterialDialog, text: CharSequence ->
                                        it.apply {
                                            newPlaylistName = NameUtils.trimKey(text.toString())
                                            if (newPlaylistName.isNotEmpty()) {
                                                // A name equal to an existing playlist disables the
                                                // positive button and shows an error on the field.
                                                if (mStoreHelper.getSortedPlaylistNames().contains(newPlaylistName)) {
                                                    dialogInst.setActionButtonEnabled(WhichButton.POSITIVE, false)
                                                    dialogInst.getInputField().error = getString(R.string.aez)
                                                }else {
                                                    // Otherwise the button is enabled only when the name
                                                    // passes isValidTagName, and any earlier error is
                                                    // cleared.
                                                    dialogInst.setActionButtonEnabled(WhichButton.POSITIVE, NameUtils.isValidTagName(newPlaylistName))
                                                    dialogInst.getInputField().error = null
                                                }
                                            }
                                        }
                                    })
                            negativeButton(R.string.cx)
                            positiveButton(R.string.a0d) { _ ->
                                if (!TextUtils.isEmpty(it.newPlaylistName)) {
                                    // A second check with isValidKey runs at confirm time. On
                                    // failure it shows a toast and returns before anything is
                                    // created.
                                    if (!NameUtils.isValidKey(it.newPlaylistName)) {
                                        ToastUtils.showToastResource(R.string.oc)
                                        return@positiveButton
                                    }
                                    // The playlist is created first, so the size check and
                                    // addEpisodes below work on a playlist that exists.
                                    it.mStoreHelper.getPlaylistStore().createPlaylist(it.newPlaylistName)
                                    // Analytics is logged only when the sheet was opened with a
                                    // "from" argument.
                                    it.from?.let { f ->
                                        it.pageTracker.analytics.logEvent("user_action", "playlist_create", f)
                                    }
                                    // If the playlist already holds 1000 or more episode ids, a
                                    // toast is shown and the preference and episodes below are
                                    // skipped.
                                    if (it.mStoreHelper.rootStore.getPlaylist().getEids(it.newPlaylistName).size >= 1000) {
                                        ToastUtils.showToastResource(R.string.a3f)
                                        return@positiveButton
                                    }
                                    // Stores the name under "last_added_playlist_name" in
                                    // preferences.
                                    it.mPreferencesHelper.setString("last_added_playlist_name", it.newPlaylistName)
                                    // Episodes are added, with a toast, only when the argument
                                    // list is non-null and non-empty.
                                    if (null != it.episodes && !it.episodes!!.isEmpty()) {
                                        ToastUtils.showToastResource(R.string.ax)
                                        it.mStoreHelper.getPlaylistStore().addEpisodes(it.newPlaylistName!!, it.episodes!!)
                                    }
                                }
                            }
                            // Kept before show() so the dialog can be dismissed if the view is
                            // destroyed while it is open.
                            it.newPlaylist = this
                            show()
                        }
                    }
                }
                else -> throw NullPointerException()
            }
        }
    }

    /**
     * A single shared instance is passed as the subscription's error handler, so errors from the
     * playlist stream are dropped rather than raised.
     */
    private class ErrorConsumer private constructor() : Consumer<Any> {
        override fun accept(o: Any) {
            // Errors are ignored
        }

        companion object {
            internal val instance = ErrorConsumer()
        }
    }

    override fun setupView(view: View) {
        mRootView = view
        mRootView.findViewById<MaxHeightRecyclerView>(R.id.recyclerView).layoutManager = WrapLinearLayoutManager(context)
        mRootView.findViewById<MaxHeightRecyclerView>(R.id.recyclerView).adapter = mAdapter
        mRootView.findViewById<MaxHeightRecyclerView>(R.id.recyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The two divider lines are shown only when there are more than 5 rows and the
                // user scrolls down (dy > 0). Nothing here hides them again.
                if (mAdapter.data.size > 5) {
                    if (dy > 0) {
                        mRootView.findViewById<View>(R.id.diver_line1).visibility = View.VISIBLE
                        mRootView.findViewById<View>(R.id.diver_line2).visibility = View.VISIBLE
                    }
                }
            }
        })
        // Index 0 closes the sheet and index 1 opens the create dialog, matching the when branches
        // in ButtonClickListener.
        mRootView.findViewById<TextView>(R.id.done).setOnClickListener(AddToPlaylistBottomDialogFragment.ButtonClickListener(0, this))
        mRootView.findViewById<TextView>(R.id.create).setOnClickListener(AddToPlaylistBottomDialogFragment.ButtonClickListener(1, this))
    }

    override fun setPresenter(component: AdapterSubcomponent) {
        (component as FragmentComponent).inject(this)
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both arguments are optional. A missing bundle or key leaves the field null.
        episodes = arguments?.getParcelableArrayList("episodes")
        from = arguments?.getString("from")
        mAdapter.episodes = episodes
        mAdapter.from = from
        // bindToLifecycle ties the subscription to this fragment, and observeOn moves delivery to
        // the main thread because the handler updates the adapter.
        mRootStore.observePlaylist()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val helper = mStoreHelper
                    val ctx = context!!
                    val names = ArrayList<String>()
                    // Collects the name of every playlist setting in store order.
                    for (setting in helper.rootStore.getPlaylist().getAllSettings()) {
                        names.add(setting.name)
                    }
                    // The default playlist is listed first under its localized name
                    names.remove("_default")
                    // remove drops only the first "_default". For example, ["_default", "Jazz"]
                    // becomes ["Jazz"], then [localized default, "Jazz"]. The localized entry is
                    // inserted whenever no "_default" is left, even if there was none to begin
                    // with.
                    if (!names.contains("_default")) {
                        names.add(0, ctx.getString(R.string.ib))
                    }
                    // The adapter receives a fresh copy of the list.
                    mAdapter.setNewData(ArrayList(names))
                }, AddToPlaylistBottomDialogFragment.ErrorConsumer.instance)
    }

    override fun onDestroyView() {
        // Closes the create dialog so it does not stay open after the sheet's view is gone.
        newPlaylist?.dismiss()
        newPlaylist = null
        super.onDestroyView()
    }

    override fun getLayoutId(): Int {
        return R.layout.f6
    }

    /**
     * Always returns true.
     */
    fun resetBehaviorState(): Boolean {
        return true
    }


    override fun onStart() {
        super.onStart()

        // sheetBehavior may be null, in which case onStart changes nothing.
        sheetBehavior?.let {
            if (it.state != BottomSheetBehavior.STATE_EXPANDED) {
                it.state = BottomSheetBehavior.STATE_EXPANDED
            }

            if (isLandscape()) {
                val metric = context!!.resources.displayMetrics
                val width = metric.widthPixels
                val height = metric.heightPixels
                // Both sizes use the shorter and longer screen sides. For example, on a 1920x1080
                // screen the peek height is 648 and the window width is 1152, with full height.
                peekHeight = (Math.min(width, height).toFloat() * 0.6f).toInt()
                it.peekHeight = peekHeight

                dialog?.window?.setLayout((Math.max(width, height).toFloat() * 0.6f).toInt(), ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
    }

}

/** True when the user already has 10 playlists, the most the add-to-playlist sheet lets them create. */
val fm.welvilin.audio.radio.podcast.data.store.StoreHelper.isPlaylistLimitReached: Boolean
    get() = rootStore.playlist.getAllSettings().size >= 10
