/*
 * Composes a new community post or a reply, optionally attached to a channel or episode and tagged
 * with hashtags. Router-injected extras supply the starting resource, prefilled text, reply target
 * and source screen. onCreate decides whether the attached resource may be changed, then initView
 * wires views to listener objects that call back into the public methods here. Typing a hashtag
 * opens a search layout whose keyword drives loadTopicTagSuggestion, and picking a channel or
 * episode returns through onActivityResult into updateResInfo. The submit outcome arrives in
 * updateDone, directly or through the companion's onPostResult, which reports it, logs analytics
 * and then tweets, prompts to share, or finishes.
 */
package fm.welvilin.audio.radio.podcast.ui.community.create

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.soundcloud.android.crop.CropImageActivity
import com.trello.rxlifecycle3.android.ActivityEvent
import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.Result
import com.twitter.sdk.android.core.TwitterException
import com.twitter.sdk.android.core.TwitterSession
import com.twitter.sdk.android.core.identity.TwitterAuthClient
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.audio.radio.podcast.data.DataManager
import fm.welvilin.audio.radio.podcast.ui.community.create.TopicTagSuggestionData as ResultDataFunction
import fm.welvilin.audio.radio.podcast.data.model.Channel
import fm.welvilin.audio.radio.podcast.data.model.Episode
import fm.welvilin.audio.radio.podcast.data.model.post.Post
import fm.welvilin.audio.radio.podcast.data.model.post.PostResource
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent
import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity
import fm.welvilin.audio.radio.podcast.ui.community.view.AddPostResourceView
import fm.welvilin.audio.radio.podcast.ui.community.view.ChannelPostResourceView
import fm.welvilin.audio.radio.podcast.ui.community.view.EpisodePostResourceView
import fm.welvilin.audio.radio.podcast.ui.share.ShareUtils
import fm.welvilin.audio.radio.podcast.ui.share.TweetOnSubscribe
import app.deeplink.AppUtils as CommonUtils
import app.deeplink.RouteLauncher
import unnamed.PublishPostClickListener as CreatePostClickListener
import fm.welvilin.audio.radio.podcast.ui.util.link.LinkBuilder
import app.toast.ToastUtils
import app.core.ui.AppPreferences
import app.data.logEvent
import app.data.recordCategory
import fm.welvilin.audio.radio.podcast.ui.util.typeface.TypefaceIconView
import fm.welvilin.audio.radio.podcast.ui.views.dialog.CustomProgressDialog
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager
import fm.welvilin.audio.radio.podcast.ui.views.tag.TagTextView
import fm.welvilin.audio.radio.podcast.ui.views.tag.TagViewGroup
import app.community.create.listeners.*
import app.util2.DateTimeUtils as DateUtils
import app.ui.WindowUtils as DisplayUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import fm.welvilin.audiobook.radio.podcastz.R as AppR

/**
 * Reachable through the router path; the Autowired fields are filled from intent extras whose keys
 * match their names.
 */
@Route(path = "/app/post/create")
class CreateOrUpdatePostActivity : BaseActivity() {

    @Inject
    internal lateinit var mDataManager: DataManager

    @Inject
    lateinit var suggestionAdapter: TopicTagSuggestionAdapter

    /**
     * Set by handleCrop from the crop output and shown in the pic image view.
     */
    @JvmField
    var localImageUri: Uri? = null
    /**
     * Created in initView and null before it, so every use goes through a safe call; updateDone
     * dismisses it.
     */
    @JvmField internal var progressDialog: CustomProgressDialog? = null
    /**
     * Disposed and cleared at the end of every updateDone, whatever the outcome.
     */
    @JvmField
    internal var subscription: Disposable? = null
    /**
     * Holds only the latest suggestion request, so results for an outdated keyword cannot reach
     * the adapter.
     */
    var suggestDisposable: Disposable? = null

    /**
     * The resource the screen was opened with; the tweet link and the logged channel or episode
     * ids read this, not mAddPostResource.
     */
    @Autowired(name = "res")
    @JvmField
    var postResource: PostResource? = null

    @Autowired(name = "text")
    @JvmField
    var perText: String? = null

    /**
     * When non-null the screen is in reply mode, which changes the title, the hint and the
     * analytics labels.
     */
    @Autowired(name = "replyPost")
    @JvmField
    var mReplyPost: Post? = null

    /**
     * "channel", "episode" and "episode_drawer" select analytics labels; the raw value is also
     * logged with every user_action event.
     */
    @Autowired(name = "from")
    @JvmField
    var mFrom: String? = null

    @JvmField var perTextFlag = false
    /**
     * The resource currently attached; starts as postResource and is replaced by a picker result.
     * A blank uri means nothing is attached.
     */
    var mAddPostResource: PostResource? = null
    var mTwitterAuthClient: TwitterAuthClient? = null
    /**
     * Read from the has_synced_twitter preference in initView; when true, updateDone tweets
     * without asking.
     */
    @JvmField var isShareTwitterSelected = false
    /**
     * Once true, pressing back no longer asks before discarding the draft.
     */
    var isCreatePostSuccess = false
    /**
     * Any non-empty value counts as unsaved content in hasContentInput.
     */
    @JvmField var hashTagInput = ""

    /**
     * When not blank it is prefixed with @ and put in the share text.
     */
    @Autowired(name = "twitterName")
    @JvmField
    var mPostResourceAuthorTwitterName: String? = ""

    /**
     * Cleared in onCreate when the launch resource has an eid or cid; this hides the close view
     * and blocks the picker.
     */
    var canUpdatePostResource = true
    @JvmField val recyclerViewMinHeight = DisplayUtils.dpToPx(80)
    /**
     * Tags that updatePostResHashTags added for the current resource, kept so they can be removed
     * when the resource changes.
     */
    var postAddHashTags = ArrayList<String>()

    /**
     * Disposes any request still running before starting the next one. The fetch runs on the io
     * scheduler, is mapped by the suggestion data function and is delivered on the main thread.
     */
    fun loadTopicTagSuggestion(keyword: String) {
        val disposable = suggestDisposable
        if (disposable != null && !disposable.isDisposed) {
            suggestDisposable?.dispose()
        }
        suggestDisposable = mDataManager.welvilinApi.getTopicTagSuggestion(keyword)
            .map(ResultDataFunction.INSTANCE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(TopicSuggestionConsumer<Any>(this), SuggestionErrorConsumer<Any>(this))
    }

    /**
     * Blank content or a blank post id skips tweeting and finishes at once. Otherwise it shows the
     * progress dialog, builds the share text and tweets off the main thread, bound to the
     * activity's DESTROY event.
     */
    fun syncToTwitterDirectly(postContent: String?, postCmtId: String?) {
        if (!postContent.isNullOrBlank() && !postCmtId.isNullOrBlank()) {
            progressDialog?.setMessage(getString(AppR.string.a4m))
            progressDialog?.show()
            val resource = postResource
            // Link to the channel or episode the post is about, or to the post itself
            val link = if (resource != null && resource.type == "channel" && !resource.cid.isNullOrBlank()) {
                LinkBuilder.channelUri(resource.cid).toString()
            } else if (resource != null && resource.type == "episode") {
                if (!resource.eid.isNullOrBlank()) {
                    LinkBuilder.episodeUri(resource.eid, "").toString()
                } else {
                    LinkBuilder.postUri(postCmtId, false).toString()
                }
            } else {
                LinkBuilder.postUri(postCmtId, false).toString()
            }
            val authorName = mPostResourceAuthorTwitterName
            // With no author name the mention argument is an empty string. For example, the name
            // "abc" gives "@abc".
            val shareText = CommonUtils.buildShareText(
                if (!authorName.isNullOrBlank()) "@$authorName" else "", postContent, link)
            // Resets the stored prompt time before tweeting, so the next syncToTwitterIfNeed
            // measures from -1.
            mPreferencesHelper.putLong("last_ignore_share_twitter", -1L)
            Observable.create(TweetOnSubscribe(shareText))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PostSuccessConsumer<Any>(this), PostErrorConsumer<Any>(this))
            return
        }
        finish()
    }

    override fun injectActivity(component: ActivityComponent?) {
        component?.inject(this)
    }

    /**
     * Enabled uses a fixed colour; disabled resolves a theme attribute at runtime, so it follows
     * the current theme. initView starts it disabled.
     */
    fun updatePushPostButton(isEnabled: Boolean) {
        val pushButton = findViewById<TextView>(R.id.menu_push_post)
        pushButton.isEnabled = isEnabled
        if (isEnabled) {
            pushButton.setTextColor(ContextCompat.getColor(this, AppR.color.kb))
        } else {
            val colorRes = CommonUtils.getThemeResourceId(this, AppR.attr.ek)
            pushButton.setTextColor(ContextCompat.getColor(this, colorRes))
        }
    }

    /**
     * The progress dialog is dismissed first. The codes are checked before isProcessed, so 1000,
     * 429 or 1001 each show their own message even when isProcessed is true. With the defaults
     * code 0 and banEndTime 0, only isProcessed decides.
     */
    fun updateDone(isProcessed: Boolean, post: Post?, code: Int = 0, banEndTime: Long = 0L) {
        val dialog = progressDialog
        if (dialog != null && dialog.isShowing) {
            progressDialog?.dismiss()
        }
        if (code == 1000) {
            ToastUtils.show(AppR.string.hn)
        } else if (code == 429) {
            ToastUtils.show(AppR.string.ho)
        } else if (code == 1001) {
            // A null format result falls back to the generic failure message. A valid time gives
            // text like "2024/01/05 13:30" in the message.
            val blockedTime = getBlockedTimeString(banEndTime)
            if (!blockedTime.isNullOrBlank()) {
                ToastUtils.show(getString(AppR.string.hm, blockedTime))
            } else {
                ToastUtils.show(AppR.string.a8_)
            }
        } else if (!isProcessed) {
            ToastUtils.show(resources.getString(AppR.string.a8_))
        } else {
            isCreatePostSuccess = true
            ToastUtils.show(resources.getString(AppR.string.a4e))
            // Label choice: "channel" gives reply_ch or add_ch with the channel id, and "episode"
            // or "episode_drawer" give reply_ep or add_ep with the episode id. Any other value,
            // including null, gives reply_post with the replied post's cmtId, or add_post with an
            // empty value.
            val isReply = mReplyPost != null
            if (mFrom == "channel") {
                if (isReply) {
                    val cid = postResource?.cid
                    mEventLogger.recordCategory("comment")
                    mEventLogger.analytics.logEvent("comment", "reply_ch", cid)
                } else {
                    val cid = postResource?.cid
                    mEventLogger.recordCategory("comment")
                    mEventLogger.analytics.logEvent("comment", "add_ch", cid)
                }
            } else if (mFrom != "episode" && mFrom != "episode_drawer") {
                if (isReply) {
                    val cmtId = mReplyPost?.cmtId
                    mEventLogger.recordCategory("comment")
                    mEventLogger.analytics.logEvent("comment", "reply_post", cmtId)
                } else {
                    mEventLogger.recordCategory("comment")
                    mEventLogger.analytics.logEvent("comment", "add_post", "")
                }
            } else if (isReply) {
                val eid = postResource?.eid
                mEventLogger.recordCategory("comment")
                mEventLogger.analytics.logEvent("comment", "reply_ep", eid)
            } else {
                val eid = postResource?.eid
                mEventLogger.recordCategory("comment")
                mEventLogger.analytics.logEvent("comment", "add_ep", eid)
            }
            // A preselected share tweets without prompting. Otherwise the prompt is tried, and the
            // screen finishes only when no prompt was shown. The failure branches above never
            // finish, so the draft stays open.
            if (isShareTwitterSelected) {
                mEventLogger.analytics.logEvent("user_action", "comment_tw_by_user_select", mFrom)
                syncToTwitterDirectly(post?.content, post?.cmtId)
            } else if (!syncToTwitterIfNeed(post?.content, post?.cmtId)) {
                finish()
            }
        }
        val disposable = subscription
        if (disposable != null) {
            subscription?.dispose()
            subscription = null
        }
    }

    /**
     * The time is taken as epoch milliseconds and formatted in the default locale; any exception
     * is logged and yields null.
     */
    fun getBlockedTimeString(time: Long): String? {
        return try {
            SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).format(Date(time))
        } catch (e: Exception) {
            Timber.e("getBlockedTimeString error : ${e.message}")
            null
        }
    }

    /**
     * Asks the user whether to share the post on Twitter, at most once per remote-configured interval.
     * Returns true when the prompt was shown.
     */
    fun syncToTwitterIfNeed(postContent: String?, postCmtId: String?): Boolean {
        // Missing remote config yields 0, which prompts every time, and a negative interval turns
        // prompting off. For example, with an interval of 60 and a prompt shown 30 minutes ago, 30
        // is not greater than 60, so it returns false and the caller finishes. A negative
        // minutesSinceIgnore also prompts.
        if (!postContent.isNullOrBlank() && !postCmtId.isNullOrBlank()) {
            val intervalMinutes = mRemoteConfig.remoteConfig?.getLong("share_comment_prompt_interval_minutes") ?: 0L
            if (intervalMinutes >= 0L) {
                val minutesSinceIgnore = DateUtils.minutesAgo(mPreferencesHelper.getLong("last_ignore_share_twitter", -1L))
                if (intervalMinutes == 0L || minutesSinceIgnore > intervalMinutes || minutesSinceIgnore < 0L) {
                    val dialog = MaterialDialog(this)
                    dialog.message(AppR.string.ac_)
                    // Cancel finishes without tweeting.
                    dialog.negativeButton(AppR.string.cx) {
                        mEventLogger.analytics.logEvent("user_action", "comment_tw_prompt_cancel", mFrom)
                        finish()
                    }
                    // With an existing session it tweets at once. Otherwise it starts
                    // authorization, whose result comes back as request 140, which
                    // onActivityResult forwards to mTwitterAuthClient. Success marks sharing as
                    // synced and tweets; failure clears the flag, shows a message and finishes.
                    dialog.positiveButton(AppR.string.a0d) {
                        if (ShareUtils.hasTwitterSession()) {
                            mPreferencesHelper.putBoolean("has_synced_twitter", true)
                            syncToTwitterDirectly(postContent, postCmtId)
                        } else {
                            if (mTwitterAuthClient == null) {
                                mTwitterAuthClient = TwitterAuthClient()
                            }
                            mTwitterAuthClient?.authorize(this, object : Callback<TwitterSession>() {
                                override fun failure(exception: TwitterException) {
                                    mPreferencesHelper.putBoolean("has_synced_twitter", false)
                                    mEventLogger.logEvent("share_twitter_failed", "", "")
                                    ToastUtils.show(AppR.string.ag2)
                                    finish()
                                }

                                override fun success(result: Result<TwitterSession>) {
                                    mPreferencesHelper.putBoolean("has_synced_twitter", true)
                                    syncToTwitterDirectly(postContent, postCmtId)
                                }
                            })
                            mEventLogger.analytics.logEvent("user_action", "comment_tw_prompt_ok", mFrom)
                        }
                    }
                    // Not cancelable, so the dialog is left only through a button, each of which
                    // leads to a tweet, authorization or finish.
                    dialog.cancelable(false)
                    dialog.show()
                    // The time is stored when the prompt is shown, so the interval counts from the
                    // last display.
                    mPreferencesHelper.putLong("last_ignore_share_twitter", System.currentTimeMillis())
                    mEventLogger.analytics.logEvent("user_action", "comment_tw_prompt_show", mFrom)
                    return true
                }
            }
        }
        return false
    }

    /**
     * First removes the tags this method added before, skipping tag views whose state is 2. They
     * are collected into a list before removal so the group's children are not changed while being
     * iterated. Then it adds each new tag with type 0 and records only the non-null results. A
     * null or empty list just clears the earlier tags.
     */
    fun updatePostResHashTags(resTagList: List<String>?) {
        if (postAddHashTags.isNotEmpty()) {
            val group: TagViewGroup? = findViewById(R.id.tag_group)
            if (group != null) {
                val tagList: List<String> = postAddHashTags
                val removedViews = ArrayList<TagTextView>()
                for (child in group.children) {
                    if (child is TagTextView && child.state != 2) {
                        val hashTag = child.hashTag
                        if (hashTag != null && tagList.contains(hashTag)) {
                            removedViews.add(child)
                        }
                    }
                }
                for (child in removedViews) {
                    group.removeTag(child)
                }
            }
            postAddHashTags.clear()
        }
        if (!resTagList.isNullOrEmpty()) {
            val group: TagViewGroup? = findViewById(R.id.tag_group)
            val addedTags = if (group != null) {
                val tags = ArrayList<String>()
                for (tag in resTagList) {
                    val added = group.addTag(tag, 0)
                    if (added != null) {
                        tags.add(added)
                    }
                }
                tags
            } else {
                null
            }
            if (addedTags != null) {
                postAddHashTags.addAll(addedTags)
            }
        }
    }

    /**
     * Showing search hides the push button and focuses the search field; hiding it restores the
     * button and returns focus to the content editor.
     */
    fun updateSearchLayout(visible: Boolean) {
        if (visible) {
            findViewById<LinearLayout>(R.id.searchLayout).visibility = View.VISIBLE
            findViewById<EditText>(R.id.searchEditText).requestFocus()
            findViewById<TextView>(R.id.menu_push_post).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.searchLayout).visibility = View.GONE
            findViewById<TextView>(R.id.menu_push_post).visibility = View.VISIBLE
            findViewById<MentionEditText>(R.id.content_edit).requestFocus()
        }
    }

    override fun getMainScrollableView(): View {
        return findViewById<NestedScrollView>(R.id.nested_scroll_view)
    }

    override fun layoutResId(): Int {
        return AppR.layout.bv
    }

    /**
     * Routing by request code: 9162 with OK sends the picked image to cropping, and 6709 is the
     * crop started by beginCrop, handled for any result code. 200 is the picker from
     * updateResInfo, and 140 goes to the Twitter auth client. Results without data are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 9162 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                beginCrop(data.data)
            }
        } else if (requestCode == 6709) {
            if (data != null) {
                handleCrop(resultCode, data)
            }
        } else if (requestCode == 200) {
            if (data != null && data.hasExtra("channel")) {
                val channel = data.getParcelableExtra<Parcelable>("channel") as Channel
                mAddPostResource = PostResource.build(channel)
                updateResInfo()
            } else if (data != null && data.hasExtra("episode")) {
                // An episode resource is built together with the episode's own channel.
                val episode = data.getParcelableExtra<Parcelable>("episode") as Episode
                mAddPostResource = PostResource.build(episode, episode.channel)
                updateResInfo()
            }
        } else if (requestCode == 140) {
            mTwitterAuthClient?.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Writes to the cache dir under a name stamped in seconds, so two crops in the same second
     * share a file. It asks for a 688:331 aspect and uses request 6709 to match onActivityResult.
     */
    fun beginCrop(source: Uri?) {
        val destination = Uri.fromFile(File(cacheDir, "cropped-pic" + System.currentTimeMillis() / 1000 + ".jpg"))
        val cropIntent = Intent()
        cropIntent.data = source
        cropIntent.putExtra("output", destination)
        cropIntent.putExtra("aspect_x", 688)
        cropIntent.putExtra("aspect_y", 331)
        cropIntent.setClass(this, CropImageActivity::class.java)
        startActivityForResult(cropIntent, 6709)
    }

    /**
     * Result code 404 carries a Throwable in the "error" extra whose message is shown; other
     * non-OK codes are ignored.
     */
    fun handleCrop(resultCode: Int, result: Intent) {
        if (resultCode == Activity.RESULT_OK) {
            localImageUri = result.getParcelableExtra("output")
            findViewById<ImageView>(R.id.pic).setImageURI(localImageUri)
        } else if (resultCode == 404) {
            ToastUtils.show((result.getSerializableExtra("error") as Throwable).message)
        }
    }

    /**
     * An open search layout is closed together with the suggestion list instead of leaving.
     * Unsaved input before a successful post asks for confirmation: the negative button refocuses
     * the editor and the positive one leaves.
     */
    override fun onBackPressed() {
        if (findViewById<LinearLayout>(R.id.searchLayout).visibility == View.VISIBLE) {
            updateSearchLayout(false)
            hideRecyclerView()
        } else {
            if (hasContentInput() && !isCreatePostSuccess) {
                val dialog = MaterialDialog(this)
                dialog.title(AppR.string.g2)
                dialog.message(AppR.string.a43)
                dialog.negativeButton(AppR.string.g_) {
                    findViewById<MentionEditText>(R.id.content_edit).requestFocus()
                }
                dialog.positiveButton(AppR.string.k0) {
                    super@CreateOrUpdatePostActivity.onBackPressed()
                }
                dialog.show()
                return
            }
            super.onBackPressed()
        }
    }

    /**
     * True for non-empty hashtag input, an attached resource with a uri, or any tag in the group.
     * A resource attached at launch, with its topic tags, therefore already counts.
     */
    fun hasContentInput(): Boolean {
        if (!TextUtils.isEmpty(hashTagInput)) {
            return true
        }
        val resource = mAddPostResource
        if (resource != null && !TextUtils.isEmpty(resource.uri)) {
            return true
        }
        val group: TagViewGroup? = findViewById(R.id.tag_group)
        return (group?.tagCount ?: 0) > 0
    }

    /**
     * A user who needs to log in is sent to the login half page and the activity finishes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (ShareUtils.needLogin(mRootStore.getAccount())) {
            RouteLauncher.openLoginHalfPage("post")
            finish()
        }
        // A non-blank eid locks the resource; failing that, a non-blank cid does. A resource with
        // neither stays changeable, and so does no resource.
        val resource = postResource
        if (resource != null) {
            if (resource.eid.isNullOrBlank()) {
                if (!postResource?.cid.isNullOrBlank()) {
                    canUpdatePostResource = false
                }
            } else {
                canUpdatePostResource = false
            }
        }
        mAddPostResource = postResource
        initView()
    }

    /**
     * One listener class is reused, with the integer telling navigation (1), push (2) and resource
     * close (0) apart. The progress dialog is created here, so nothing may show it before this
     * runs.
     */
    fun initView() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener(CreatePostClickListener(1, this))
        if (mReplyPost != null) {
            toolbar.title = getString(AppR.string.a9w)
        } else {
            toolbar.title = getString(AppR.string.hl)
        }
        progressDialog = CustomProgressDialog(this)
        progressDialog?.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressDialog?.setMessage(getString(AppR.string.hq))
        progressDialog?.setCanceledOnTouchOutside(false)

        val replyPostContentView = findViewById<TextView>(R.id.replyPostContentView)
        val contentEdit = findViewById<MentionEditText>(R.id.content_edit)
        if (mReplyPost != null) {
            replyPostContentView.visibility = View.VISIBLE
            // The reply preview reads "@name:content", and the hint names the replied user.
            replyPostContentView.text = "@${mReplyPost!!.user?.userName}:${mReplyPost!!.content}"
            contentEdit.hint = getString(AppR.string.a4h, "@${mReplyPost!!.user?.userName}")
            replyPostContentView.viewTreeObserver.addOnGlobalLayoutListener(ReplyContentLayoutListener(this))
        } else {
            replyPostContentView.visibility = View.GONE
            contentEdit.setHint(AppR.string.a47)
            // Without a reply preview above it, the editor gets a 12dp top padding.
            contentEdit.setPadding(contentEdit.paddingLeft, DisplayUtils.dpToPx(12),
                contentEdit.paddingRight, contentEdit.paddingBottom)
        }
        contentEdit.requestFocus()
        updatePushPostButton(false)
        findViewById<TextView>(R.id.menu_push_post).setOnClickListener(CreatePostClickListener(2, this))
        contentEdit.addTextChangedListener(TrimTextWatcher(this))
        contentEdit.setOnMentionInputListener(HashtagSelectListener(this))
        // A trailing space is appended and the cursor placed at the end, so "#news" becomes "#news
        // " with the selection at 6.
        if (!perText.isNullOrEmpty()) {
            perText = perText + " "
            contentEdit.setText(perText!!.toCharArray(), 0, perText!!.length)
            contentEdit.setSelection(perText!!.length)
        }

        findViewById<TextView>(R.id.searchPreView).text = "#"
        findViewById<EditText>(R.id.searchEditText).addTextChangedListener(SearchTextWatcher(this))
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = WrapLinearLayoutManager(this)
        recyclerView.adapter = suggestionAdapter
        suggestionAdapter.setOnItemClickListener(TagSuggestionClickListener(this))

        val recyclerViewContainer = findViewById<CardView>(R.id.recyclerViewContainer)
        // The suggestion card's behavior is configured only if its coordinator behavior is a
        // PostCreateRecyclerViewBehavior.
        val params = recyclerViewContainer.layoutParams as? CoordinatorLayout.LayoutParams
        val behavior = params?.behavior as? PostCreateRecyclerViewBehavior
        if (behavior != null) {
            behavior.view = recyclerViewContainer
            behavior.listener = ElevationResetListener(this)
        }
        findViewById<TagViewGroup>(R.id.tag_group).setOnMentionInputListener(TagClickListener(this))
        updateResInfo()
        // The close view gets its listener only while the resource may change.
        if (canUpdatePostResource) {
            findViewById<TypefaceIconView>(R.id.postResourceCloseView).setOnClickListener(CreatePostClickListener(0, this))
        }
        // The share toggle is restored from the preference written by the Twitter flows.
        isShareTwitterSelected = mPreferencesHelper.getBoolean("has_synced_twitter", false)
        updateShareTwitterView()
        findViewById<LinearLayout>(R.id.shareTwitterView).setOnClickListener(TwitterShareClickListener(this))
    }

    /**
     * Cancels a pending suggestion request and any Twitter authorization before the base teardown.
     */
    override fun onDestroy() {
        val disposable = suggestDisposable
        if (disposable != null && !disposable.isDisposed) {
            suggestDisposable?.dispose()
        }
        mTwitterAuthClient?.cancelAuthorize()
        super.onDestroy()
    }

    /**
     * Restores the editor to unlimited lines if it was capped at 3, and restores a 4dp elevation
     * if the card's elevation is zero or less.
     */
    fun hideRecyclerView() {
        val recyclerViewContainer = findViewById<CardView>(R.id.recyclerViewContainer)
        recyclerViewContainer.visibility = View.GONE
        val contentEdit = findViewById<MentionEditText>(R.id.content_edit)
        if (contentEdit.maxLines == 3) {
            contentEdit.maxLines = Int.MAX_VALUE
            contentEdit.requestLayout()
        }
        if (recyclerViewContainer.cardElevation <= 0) {
            recyclerViewContainer.cardElevation = DisplayUtils.dpToPx(4.0f)
        }
    }

    /**
     * With a non-blank uri, the channel or episode card is shown with its own background removed
     * and the resource's topic tags applied. Another type toggles neither card and leaves no click
     * target. Without a uri, the add card is shown and the earlier tags are cleared. Clicking
     * opens the picker (request 200) only while the resource may change.
     */
    fun updateResInfo() {
        val addPostResourceContainer = findViewById<AddPostResourceView>(R.id.addPostResourceContainer)
        val channelContainer = findViewById<ChannelPostResourceView>(R.id.channelContainer)
        val episodeContainer = findViewById<EpisodePostResourceView>(R.id.episodeContainer)
        val postResourceCloseView = findViewById<TypefaceIconView>(R.id.postResourceCloseView)
        val clickView: View?
        if (!mAddPostResource?.uri.isNullOrBlank()) {
            addPostResourceContainer.visibility = View.GONE
            postResourceCloseView.visibility = if (canUpdatePostResource) View.VISIBLE else View.GONE
            if (mAddPostResource?.type == "channel") {
                channelContainer.visibility = View.VISIBLE
                channelContainer.background = null
                channelContainer.foreground = null
                episodeContainer.visibility = View.GONE
                channelContainer.bind(mAddPostResource!!, null)
                clickView = channelContainer
            } else if (mAddPostResource?.type == "episode") {
                episodeContainer.visibility = View.VISIBLE
                episodeContainer.background = null
                episodeContainer.foreground = null
                // The play button is hidden on the episode card, which is bound with the shared
                // player.
                episodeContainer.showPlayButton = false
                channelContainer.visibility = View.GONE
                episodeContainer.bind(mAddPostResource!!, null, mWelviLinPlayer)
                clickView = episodeContainer
            } else {
                clickView = null
            }
            updatePostResHashTags(mAddPostResource?.topicTags)
        } else {
            addPostResourceContainer.visibility = View.VISIBLE
            addPostResourceContainer.background = null
            channelContainer.visibility = View.GONE
            episodeContainer.visibility = View.GONE
            postResourceCloseView.visibility = View.GONE
            clickView = addPostResourceContainer
            updatePostResHashTags(null)
        }
        clickView?.setOnClickListener {
            if (canUpdatePostResource) {
                startActivityForResult(Intent(this, PostSelectChannelActivity::class.java), 200)
            }
        }
    }

    /**
     * The icon shows whether sharing to Twitter is currently selected.
     */
    fun updateShareTwitterView() {
        findViewById<ImageView>(R.id.shareTwitterIconView)
            .setImageResource(if (isShareTwitterSelected) AppR.drawable.abn else AppR.drawable.abp)
    }

    /** A view of this screen by id (the Java listeners' name). */
    fun getCachedView(id: Int): View? = findViewById(id)

    /** The static forms the Java listeners call; in updateDone/onPostResult, mask bit 4 drops code, bit 8 the ban end. */
    companion object {
        @JvmStatic
        fun loadTopicTagSuggestion(activity: CreateOrUpdatePostActivity, keyword: String) = activity.loadTopicTagSuggestion(keyword)

        @JvmStatic
        fun updateSearchLayout(activity: CreateOrUpdatePostActivity, visible: Boolean) = activity.updateSearchLayout(visible)

        @JvmStatic
        fun getPreferencesHelper(activity: CreateOrUpdatePostActivity): AppPreferences = activity.mPreferencesHelper

        @JvmStatic
        fun onPostResult(activity: CreateOrUpdatePostActivity, isProcessed: Boolean, post: Post?, code: Int, banEndTime: Long) =
            activity.updateDone(isProcessed, post, code, banEndTime)

        // For example, mask 12 clears both the code and the ban end, so only isProcessed decides.
        // Mask 4 with code 429 behaves as code 0.
        @JvmStatic
        fun onPostResult(activity: CreateOrUpdatePostActivity, isProcessed: Boolean, post: Post?, code: Int, banEndTime: Long, mask: Int) =
            updateDone(activity, isProcessed, post, code, banEndTime, mask)

        @JvmStatic
        fun updateDone(activity: CreateOrUpdatePostActivity, isProcessed: Boolean, post: Post?, code: Int, banEndTime: Long, mask: Int) =
            activity.updateDone(isProcessed, post, if (mask and 4 != 0) 0 else code, if (mask and 8 != 0) 0L else banEndTime)
    }
}
