/*
 * Backs the broadcaster's room-info panel, where the name, notice and tag can be edited, current
 * likes, diamonds and viewers are shown along with the follower change, and a hidden audio-mixing
 * lab section can be opened. The room comes from the "room" argument in onCreate, and
 * onViewCreated fills the fields and loads a baseline SocialData. Each time the panel shows
 * (onVisualChanged(true)), stats and a fresh SocialData are fetched, and updateFans prints the
 * follower difference against the baseline. When it hides, an edited name, notice or tag is sent
 * through updateRoom. The mixing switch, the file-picker result and LiveConfig's
 * "live_cast_lab_mixing_enabled" flag are kept in step with each other.
 */
package fm.welvilin.live.ui.room.broadcaster

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.CompoundButton

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.trello.rxlifecycle3.android.FragmentEvent

import app.toast.ToastUtils
import app.core.ui.AppPreferences as PreferencesHelper
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager
import app.store.reducers.RootStore
import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent
import app.image.glide.ImageLoader
import fm.welvilin.audio.radio.podcast.util.ui.SingleClickUtil
import fm.welvilin.audio.radio.podcast.util.ui.applyStatusBarColor
import fm.welvilin.audio.radio.podcast.util.ui.dipToPx
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.live.data.LiveDataManager
import fm.welvilin.live.mgr.LiveManager
import fm.welvilin.live.model.config.LiveConfig
import fm.welvilin.live.model.data.account.SocialData
import fm.welvilin.live.model.data.room.Room
import fm.welvilin.live.model.data.room.RoomCurStats
import fm.welvilin.live.ui.room.BackFragment
import app.cache3.UriFileUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.fz.*

import javax.inject.Inject

import kotlin.math.abs

/**
 * Serves as its own click and checked-change listener and routes events by view id.
 */
class BroadcasterLiveDataFragment : BackFragment(), View.OnClickListener, CompoundButton.OnCheckedChangeListener {


    @Inject
    lateinit var mRootStore: RootStore
    @Inject
    lateinit var mLiveManager: LiveManager
    @Inject
    lateinit var mLiveDataManager: LiveDataManager
    @Inject
    lateinit var mClickUtil: SingleClickUtil
    @Inject
    lateinit var mPreferencesHelper: PreferencesHelper
    @Inject
    lateinit var mPreferencesManager: PreferencesManager

    /**
     * Holds the room being edited; it is replaced by the server's copy after a successful
     * updateRoom, so later hides compare against the saved values.
     */
    private lateinit var mRoom: Room
    /**
     * Baseline social data, loaded once in onViewCreated.
     */
    private lateinit var mSocialDate: SocialData
    /**
     * Latest social data, refreshed on every show; updateFans subtracts the baseline from it.
     */
    private lateinit var mCurSocialDate: SocialData

    /**
     * Counts consecutive clicks on R.id.or; a click on any other view resets it to zero.
     */
    private var mLabClickCount = 0

    override fun injectFragment(component: FragmentComponent) {
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The "room" parcelable argument is required, and the double !! throws if the arguments or
        // the entry are missing.
        mRoom = arguments!!.getParcelable<Room>("room")!!
    }

    override fun layoutResId(): Int {
        return R.layout.fz
    }

    override fun getMainScrollableView(): View? {
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity!!.applyStatusBarColor(0)
        content.setOnClickListener(this@BroadcasterLiveDataFragment)
        close.setOnClickListener(this@BroadcasterLiveDataFragment)
        tagView.setOnClickListener(this@BroadcasterLiveDataFragment)
        diamondLayout.setOnClickListener(this@BroadcasterLiveDataFragment)

        mixAudio.setOnCheckedChangeListener(this@BroadcasterLiveDataFragment)
        // Placeholder counts, overwritten below once the room's text is set.
        live_name_count.text = getString(R.string.r9, "0")
        live_desc_count.text = getString(R.string.r5, "0")

        live_name.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                live_name_count.text = getString(R.string.r9, s.length.toString())
                // Names longer than 10 characters drop to 16sp, so an 11-character name shows at
                // 16 and a 10-character one at 20.
                live_name.textSize = if (live_name.length() > 10) 16F else 20F
            }
        })
        // Consume Enter key presses
        live_name.setOnKeyListener { _, keyCode, event ->
            event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER
        }

        live_desc.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                live_desc_count.text = getString(R.string.r5, s.length.toString())
            }
        })

        live_name.setText(mRoom.name)
        live_desc.setText(mRoom.notice)
        live_name.textSize = if (live_name.length() > 10) 16F else 20F
        updateTagView(mRoom.tag)

        ImageLoader.loadCover(context!!, mRoom.coverUrl, pic)

        live_name_count.text = getString(R.string.r9, mRoom.name.length.toString())
        val notice = mRoom.notice
        // A null or empty notice counts as 0 characters.
        live_desc_count.text = getString(R.string.r5,
            if (notice.isNullOrEmpty()) "0" else notice.length.toString()
        )

        tagView.visibility = when {
            mRoom.tag.isNullOrEmpty() -> View.GONE
            else -> View.VISIBLE
        }

        // Shows "-" until both the baseline and the current SocialData have loaded.
        updateFans()

        // Loads the baseline for the follower difference; a failure is only printed and leaves "-"
        // on screen.
        mLiveDataManager
            .getSocialData(mRoom.userInfo.suid, mRootStore.account.suid)
            .compose(bindToLifecycle<SocialData>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<SocialData> {
                mSocialDate = it
                updateFans()
            }, Consumer<Throwable> { it.printStackTrace() })
    }

    private fun updateTagView(tag: String?) {
        // The view's tag property stores the raw tag string, which onClick and onVisualChanged
        // read back later.
        tagView.tag = tag
        // A null tag shows placeholder text, and any other value is shown with a leading '#', so
        // "music" becomes "#music".
        tagView.text = if (tagView.tag == null) resources.getString(R.string.r1)
        else tagView.tag.let {
            StringBuilder()
                .append('#')
                .append(tagView.tag)
                .toString()
        }

        // An empty or null tag gets the background drawable and 10dp left padding, while a set tag
        // has no background and zero left padding.
        val tried = tag.isNullOrEmpty()
        tagView.background = if (tried) resources.getDrawable(R.drawable.gk) else null
        tagView.setTextColor(Color.parseColor(if (tried) "#ff382c60" else "#f55b23"))
        tagView.setPadding(dipToPx(if (tried) 10 else 0),
            tagView.paddingTop,
            tagView.paddingRight,
            tagView.paddingBottom)
    }

    override fun onClick(v: View?) {
        if (v?.id != R.id.or) mLabClickCount = 0
        if (v?.id == R.id.or) {
            ++mLabClickCount
            // Toasts appear on clicks 5, 6 and 7 (count 3, 2, 1), and from the 8th click on, count
            // is zero or less and lab mode turns on.
            val count = 8 - mLabClickCount
            if (count in 1..3) {
                ToastUtils.showToastText("Livecast lab mode in " + count)
            } else if (count <= 0) {
                // Turning on the flag reveals the lab section and syncs the switch with the stored
                // mixing state; setting isChecked can fire onCheckedChanged.
                LiveConfig.putExtra("live_cast_lab_enabled", true)
                if (LiveConfig.getExtra("live_cast_lab_enabled") as Boolean? == true) {
                    livecast_lab.visibility = View.VISIBLE
                    updateLabAccompanimentOptions(LiveConfig.getExtra<Any>("live_cast_lab_mixing_enabled")?.let {
                        it as Boolean
                    } ?: false)
                } else {
                    livecast_lab.visibility = View.GONE
                }
            }
            return
        }
        // Non-lab clicks are dropped whenever mClickUtil.tryAcquire returns false.
        if (!mClickUtil.tryAcquire()) return
        when (v?.id) {
            R.id.l3 -> {
                activity?.onBackPressed()
            }
            R.id.alt -> {
                val tag = tagView.tag as? String
                // indexOf gives -1 when the tag is null or not in the array.
                val selectedIndex = resources.getStringArray(R.array.l).toList().indexOf(tag?.removePrefix("#"))

                val customView = MaterialDialog(context!!)
                    .title(R.string.v7)
                    .message(R.string.v6)
                    .listItemsSingleChoice(R.array.l, initialSelection = selectedIndex) { _, _, text ->
                        updateTagView(text.toString())
                    }

                customView.show()
            }
        }
    }

    @SuppressLint("CheckResult")
    fun onVisualChanged(visual: Boolean) {
        if (visual) {
            // Stats and fresh social data are fetched on each show, and both subscriptions end on
            // DESTROY.
            mLiveDataManager
                    .getRoomCurStats(mRoom.id)
                    .compose(bindUntilEvent<RoomCurStats>(FragmentEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<RoomCurStats> { roomCurStats ->
                        likes.text = roomCurStats.likeCount.toString()
                        diamond.text = roomCurStats.diamondCount.toString()
                        viewer.text = roomCurStats.count.toString()
                    }, Consumer<Throwable> { it.printStackTrace() })
            mLiveDataManager
                    .getSocialData(mRoom.userInfo.suid, mRootStore.account.suid)
                    .compose(bindUntilEvent<SocialData>(FragmentEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<SocialData> {
                        mCurSocialDate = it
                        updateFans()
                    }, Consumer<Throwable> { it.printStackTrace() })
        } else {
            val liveName = live_name.text.toString()
            val liveDesc = live_desc.text.toString()
            // Treats a missing tag as null so it compares equal to a null room tag.
            val tag = if (tagView.tag is String) tagView.tag as String else null

            // Only a change in one of the three fields triggers a server update; TextUtils.equals
            // treats two nulls as equal but an empty string and null as different.
            if (TextUtils.equals(liveName, mRoom.name) &&
                    TextUtils.equals(liveDesc, mRoom.notice) &&
                    TextUtils.equals(tag, mRoom.tag)) {
                return
            }

            // Cover, call switch and explicit flag are resent unchanged from mRoom.
            mLiveDataManager
                    .updateRoom(
                            liveName,
                            mRoom.coverUrl,
                            tag,
                            null,
                            liveDesc,
                            mRoom.callSwitch,
                            mRoom.explicit)
                    .compose(bindUntilEvent<Room>(FragmentEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<Room> {
                        // Replacing mRoom makes the next hide compare against the saved values.
                        mRoom = it
                    }, Consumer<Throwable> { it.printStackTrace() })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            2001 -> {
                val list = mutableListOf<String>()
                if (resultCode == Activity.RESULT_OK) {
                    // Multiple selections arrive in clipData and a single one in data; items whose
                    // file can't be resolved or doesn't exist are skipped.
                    val clipData: ClipData? = data?.clipData
                    if (clipData != null) {
                        val count = clipData.itemCount
                        for (index in 0 until count) {
                            val clipItem = clipData.getItemAt(index)
                            val uri = clipItem.uri
                            val file = UriFileUtils.getFileFromUri(context!!, uri)
                            if (file?.exists() == true) {
                                list += file.absolutePath
                            }
                        }
                    } else {
                        // With no uri at all, the method returns before touching the switch or the
                        // stored flag.
                        val uri = data?.data ?: return
                        val file = UriFileUtils.getFileFromUri(context!!, uri)
                        if (file?.exists() == true) {
                            list += file.absolutePath
                        }
                    }
                }
                // A cancelled picker or one with no usable files leaves the list empty, which
                // turns mixing off.
                val mixEnabled = list.isNotEmpty()

                if (mixEnabled) {
                    mLiveManager.startAudioMixing(list, true, true, Int.MAX_VALUE)
                }
                // The flag is stored before the switch is set, so the onCheckedChanged that
                // isChecked triggers sees mixing as on and doesn't reopen the picker.
                LiveConfig.putExtra("live_cast_lab_mixing_enabled", mixEnabled)

                mixAudio.isEnabled = true
                // Unchecking here fires onCheckedChanged, which calls stopAudioMixing and stores
                // false again.
                mixAudio.isChecked = mixEnabled
                updateLabAccompanimentOptions(mixEnabled)
            }
            else -> {
                // Do nothing.
            }
        }
    }

    private fun updateLabAccompanimentOptions(audioMixingEnabled: Boolean) {
        mixAudio.isChecked = audioMixingEnabled
        summary.setText(when(audioMixingEnabled) {
            true -> R.string.rr
            else -> R.string.rq
        })
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (buttonView?.id) {
            R.id.a5y -> {
                // A missing flag counts as not mixing.
                val mixingEnabled: Boolean = (LiveConfig.getExtra("live_cast_lab_mixing_enabled") as Boolean?) ?: false
                if (isChecked) {
                    // The picker opens only when mixing isn't already stored as on; the result
                    // arrives in onActivityResult with request code 2001.
                    if (!mixingEnabled) {
                        val intent = Intent(Intent.ACTION_GET_CONTENT)
                        intent.type = "audio/*";
                        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
                        startActivityForResult(intent, 2001);
                    }
                } else {
                    // Turning the switch off stops mixing immediately and clears the stored flag.
                    mLiveManager.stopAudioMixing()
                    LiveConfig.putExtra("live_cast_lab_mixing_enabled", isChecked)
                }
                // The summary follows the switch right away, even before the picker returns.
                updateLabAccompanimentOptions(isChecked)
            }
        }
    }

    private fun updateFans() {
        // If either SocialData is missing, for example when a fetch failed, "-" is shown.
        if (!::mSocialDate.isInitialized || !::mCurSocialDate.isInitialized) {
            fans.text = "-";
            return;
        }

        // Example: with a baseline of 120 followers and a current count of 117, follows is -3 and
        // the text becomes "- 3"; at 125 it would be "+ 5".
        var follows = mCurSocialDate.followersCount - mSocialDate.followersCount;
        if (follows == 0) {
            fans.text = "0";
            return;
        }

        val builder = StringBuilder()
        if (follows > 0) {
            builder.append("+ ");
        } else {
            follows = abs(follows)
            builder.append("- ");
        }

        builder.append(follows);
        fans.text = builder.toString();
    }

    /** The broadcaster's panel slid in (true) or out: the figures refresh on showing, edits save on hiding. */
    fun setShowing(showing: Boolean) = onVisualChanged(showing)
}
