/*
 * Lets the user create a tag or edit an existing one, which means its name and the set of channel
 * ids under it. Route extras give the opening name and ids. When no ids arrive, onCreate uses the
 * ids the record state holds for that name, keeps only subscribed ones and asks the channel
 * reducer to load them; non-empty results reach TagChannelsLoadConsumer. A picker result in
 * onActivityResult replaces the working selection, and the overlay rename fragment updates
 * currentTagName through its callback. Back press compares both against the opening values and
 * asks before leaving with changes.
 */
package fm.welvilin.audio.radio.podcast.ui.tag

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route

import fm.welvilin.audiobook.radio.podcastz.R.id
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager
import app.store.reducers.ReducerProvider as EpisodeListStoreHelper
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent
import app.di.component.AppComponentImpl
import fm.welvilin.audio.radio.podcast.ui.tag.EditChannelTagNameFragment as EditTagNameFragment
import fm.welvilin.audio.radio.podcast.ui.base.KtBaseActivity
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager
import fm.welvilin.audio.radio.podcast.util.ui.SingleClickUtil
import fm.welvilin.audiobook.radio.podcastz.R

import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.NewTagClickListener
import app.channel.tag.*
import app.channel.cids
import app.channel.cidsForTag
import com.trello.rxlifecycle3.android.ActivityEvent

import javax.inject.Inject

@Route(path = "/app/tag/new")
class NewTagActivity : KtBaseActivity() {

    @Inject
    internal lateinit var channelListStore: EpisodeListStoreHelper

    @Inject
    internal lateinit var mSingleClickUtil: SingleClickUtil

    @Inject
    internal lateinit var storeHelper: StoreHelper

    @Inject
    internal lateinit var newTagAdapter: NewTagAdapter

    @Inject
    internal lateinit var preferenceManager: PreferencesManager

    /**
     * Set by the ARouter syringe from the intent extra "name"; null or empty means a new tag.
     */
    @Autowired(name = "name")
    @JvmField
    var tagName: String? = null

    /**
     * Set from the "cid_list" extra. After onCreate it is the baseline selection that
     * onBackPressed compares against.
     */
    @Autowired(name = "cid_list")
    @JvmField
    var selectCidList: ArrayList<String>? = null

    private lateinit var headerView: View
    private lateinit var footerView: View
    private var exitDialog: MaterialDialog? = null
    private var mAddTagDialog: MaterialDialog? = null
    /**
     * Working selection: a copy of selectCidList made in onCreate, replaced by picker results,
     * counted by updateHeader.
     */
    @JvmField
    var lastSelectCidList: MutableList<String> = arrayListOf()

    /**
     * onActivityResult ignores results that carry any other request code.
     */
    @JvmField
    val requestCode = 101

    /**
     * Name as the screen opened, or "" for a new tag; never changed afterwards.
     */
    @JvmField
    var openedTagName: String = ""
    /**
     * Edited name, replaced by the rename fragment's mergeFunction callback.
     */
    @JvmField
    var currentTagName: String = ""

    /** Fills the @Inject fields (this screen's and the base classes') from the component. */
    override fun injectActivity(component: ActivityComponent?) {
        component?.inject(this)
    }

    override fun getMainScrollableView(): View? {
        return findViewById<RecyclerView>(id.recyclerView)
    }

    override fun layoutResId(): Int {
        return R.layout.bk
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK && data != null) {
            val selectedList = data.getStringArrayListExtra("select_channel_list")
            if (selectedList != null && selectedList.size > 0) {
                lastSelectCidList.clear()
                lastSelectCidList.addAll(selectedList)
                // selectCidList is left alone here, so back press still notices that the selection
                // changed.
                channelListStore.createChannelReducer().loadChannels(selectedList)
            }
        }
    }

    override fun onBackPressed() {
        // An open rename overlay is closed first and consumes the back press.
        val fragment = supportFragmentManager.findFragmentByTag("edit_tag_fragment")
        if (fragment != null && fragment is EditTagNameFragment) {
            supportFragmentManager.beginTransaction()
                    .remove(fragment)
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                    .commitAllowingStateLoss()
            return
        }

        // Sets make the comparison ignore order and duplicates, so [a, b] and [b, a] count as
        // unchanged; selectCidList is non-null here because onCreate always assigns it.
        if (currentTagName != openedTagName ||
                HashSet(selectCidList!!) != HashSet(lastSelectCidList)) {

            // The dialog is built once and reused; its positive button finishes without saving,
            // and the negative button just closes it.
            if (null == mAddTagDialog) {
                mAddTagDialog = MaterialDialog(this@NewTagActivity, MaterialDialog.DEFAULT_BEHAVIOR).apply {
                    title(R.string.zn)
                    message(R.string.zm)
                    negativeButton(R.string.a00)
                    positiveButton(R.string.ajy) {
                        finish()
                    }
                }

            }
            mAddTagDialog?.let {
                if (!it.isShowing) {
                    it.show()
                }
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mSingleClickUtil.intervalMillis = 500

        // A missing name becomes "", which marks the screen as creating a new tag.
        openedTagName = if (tagName != null) tagName!! else ""

        if (TextUtils.isEmpty(openedTagName)) {
            setTitle(R.string.zs)
        } else {
            setTitle(R.string.le)
        }
        currentTagName = openedTagName

        val recyclerView = findViewById<RecyclerView>(id.recyclerView)
        recyclerView.layoutManager = WrapLinearLayoutManager(this)
        recyclerView.adapter = newTagAdapter
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        newTagAdapter.isNewTag = TextUtils.isEmpty(openedTagName)

        headerView = LayoutInflater.from(this)
                .inflate(R.layout.jz, recyclerView, false)
        headerView.findViewById<CardView>(id.createTagContainer).setOnClickListener(
                NewTagClickListener(0, this))
        headerView.findViewById<TextView>(id.addChannels).setOnClickListener(
                NewTagClickListener(1, this))
        newTagAdapter.setHeaderView(headerView)
        newTagAdapter.listener = TagChannelRemoveListener(this)
        // Runs while lastSelectCidList is still empty, so the count reads zero until the header is
        // refreshed.
        updateHeader()

        // Only an existing tag gets the footer view.
        if (!TextUtils.isEmpty(openedTagName)) {
            footerView = LayoutInflater.from(this)
                    .inflate(R.layout.jy, recyclerView, false)
            footerView.setOnClickListener(SaveTagNameClickListener(this))
            newTagAdapter.setFooterView(footerView)
        }

        val buttonConfirm = findViewById<TextView>(id.buttonConfirm)
        buttonConfirm.setText(R.string.aa4)
        buttonConfirm.setOnClickListener(TagSaveClickListener(this))

        // The subscription lives until DESTROY, is delivered on the main thread, and drops empty
        // channel results before the consumer sees them.
        channelListStore.store.channelsStream()
                .compose(bindUntilEvent<fm.welvilin.audio.radio.podcast.data.store.channel.LoadedChannels>(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .filter(NonEmptyChannelsPredicate.INSTANCE)
                .subscribe(TagChannelsLoadConsumer(this), ErrorLogConsumer.ERROR_LOGGER)

        // Ids passed in the extras take priority; otherwise the ids recorded for the name are used
        // ("" for a new tag).
        if (selectCidList == null) {
            selectCidList = ArrayList(mRootStore.recordState.cidsForTag(currentTagName))
        }
        // Keep only channels that are still subscribed.
        selectCidList?.retainAll(mRootStore.subscribedStatus.cids)
        // This is a separate copy, so later edits to lastSelectCidList never alter the baseline
        // held in selectCidList.
        lastSelectCidList = ArrayList(selectCidList!!)

        channelListStore.createChannelReducer().loadChannels(lastSelectCidList)
    }

    override fun onDestroy() {
        // Open dialogs are dismissed before destruction so that no shown window outlives the
        // activity.
        if (exitDialog != null && exitDialog!!.isShowing) {
            exitDialog?.dismiss()
            exitDialog = null
        }

        if (mAddTagDialog != null && mAddTagDialog!!.isShowing) {
            mAddTagDialog?.dismiss()
            mAddTagDialog = null
        }

        super.onDestroy()
    }

    /**
     * The header shows a placeholder text when the name is empty. Below the add-channels card it
     * uses the R.dimen.bp margin when no channel is selected and 0 otherwise.
     */
    fun updateHeader() {

        headerView.findViewById<TextView>(id.summary).text = if (TextUtils.isEmpty(currentTagName)) getString(R.string.zr) else currentTagName
        headerView.findViewById<TextView>(id.channelCount).text = getString(R.string.zh, lastSelectCidList.size)
        if (lastSelectCidList.size == 0) {
            (headerView.findViewById<CardView>(id.addChannelsContainer).layoutParams as LinearLayout.LayoutParams).bottomMargin = resources.getDimensionPixelSize(R.dimen.bp)
        } else {
            (headerView.findViewById<CardView>(id.addChannelsContainer).layoutParams as LinearLayout.LayoutParams).bottomMargin = 0
        }
    }

    /**
     * The fragment is added under the tag "edit_tag_fragment", which is how onBackPressed finds it
     * and removes it.
     */
    fun showEditTagFragment() {
        val editFragment = EditTagNameFragment()
        editFragment.initialTag = currentTagName
        editFragment.mergeFunction = {
            currentTagName = it
            updateHeader()
        }
        supportFragmentManager
                .beginTransaction()
                .add(R.id.q8, editFragment, "edit_tag_fragment")
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .commitAllowingStateLoss()
    }

    companion object {
        /** TagChannelRemoveListener's static form of updateHeader. */
        @JvmStatic
        fun refreshHeader(activity: NewTagActivity) = activity.updateHeader()

        /** NewTagClickListener's static form of showEditTagFragment. */
        @JvmStatic
        fun showEditTagFragment(activity: NewTagActivity) = activity.showEditTagFragment()
    }
}
