/*
 * Shows a live user's profile: the about-me text and a row of voice tag chips whose names come
 * from a tag list held in a shared state store. onViewCreated starts a tag fetch and subscribes to
 * the store, and each non-null tag list replaces voiceTags and redraws the stored account.
 * updateProfile may run before or after the view exists, because it saves the account first and
 * draws only while the fragment is visible.
 */
package fm.welvilin.live.ui.personal
import fm.welvilin.live.ui.bindUntilDestroy
import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent
import app.store.reducers.observeDownloads

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.cache.ContentCache
import app.di.component.AdapterSubcomponent
import app.di.component.AppComponentImpl
import fm.welvilin.live.ui.utils.LiveUtils as CollectionUtils
import app.live.state.LiveVoiceTagsState
import app.live.state.LiveVoiceTagsStateReducer
import app.store.reducers.StateObservables
import app.ui.WindowUtils
import com.kennyc.view.MultiStateView
import fm.welvilin.audiobook.radio.podcastz.R.id
import fm.welvilin.audio.radio.podcast.data.model.account.Account
import fm.welvilin.audio.radio.podcast.ui.base.BaseFragment
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.live.data.LiveDataManager
import fm.welvilin.live.model.data.info.VoiceTag
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class LivePersonalProfileFragment : BaseFragment() {

    override fun layoutResId(): Int = R.layout.g6

    @Inject
    lateinit var mDataStore: StateObservables

    @Inject
    lateinit var mLiveDataManager: LiveDataManager

    @Inject
    lateinit var mStateCache: ContentCache

    val disposable = CompositeDisposable()

    /**
     * Last account passed to updateProfile, kept so it can be redrawn when the view appears or the
     * tag names change; null until then.
     */
    var account : Account? = null

    override
    fun onDestroyView() {
        disposable.dispose()
        super.onDestroyView()
    }

    override
    fun getMainScrollableView(): View? {
        return null
    }

    fun updateProfile(accout : Account) {

        account = accout
        // When hidden only the account is saved; the redraws in onViewCreated and in the tag
        // subscriber render it later.
        if (!isVisible)return
        val aboutMe = accout.aboutMe
        // A null aboutMe falls back to the placeholder string.
        requireView().findViewById<TextView>(R.id.aboutMe).text = aboutMe ?: getText(R.string.a1v)

        // Map the account's tag ids to their names, dropping ids without a known name
        val tags: List<String> = if (accout.voiceTags != null && accout.voiceTags.isNotEmpty()) CollectionUtils.toIntList(accout.voiceTags)
            .asSequence()
            .map {
                // Example: with tags {1, Calm} and {2, Deep} and account ids converting to [2, 5],
                // the result is [Deep].
                voiceTags.firstOrNull { tag -> tag.id == it }?.tagName ?: ""
            }
            .filter {
                it.isNotEmpty()
            }
            .toList() else ArrayList()


        // Cleared first because updateProfile runs repeatedly for one view; without this each call
        // would append another set of chips.
        requireView().findViewById<LinearLayout>(R.id.voiceTagViews).removeAllViews()

        tags.forEach {

            val tagsView = TextView(context)
            // Each chip is 32dp tall and as wide as its text, with 8dp between chips; long names
            // end in an ellipsis.
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, WindowUtils.dipToPx(32))
            params.rightMargin = WindowUtils.dipToPx(8)
            tagsView.layoutParams = params

            tagsView.setTextAppearance(context, R.style.kb)
            tagsView.gravity = Gravity.CENTER
            tagsView.setSingleLine()
            tagsView.ellipsize = TextUtils.TruncateAt.END
            tagsView.setPadding(WindowUtils.dipToPx(12), 0, WindowUtils.dipToPx(12), resources.getDimensionPixelOffset(R.dimen.f1))
            tagsView.background = resources.getDrawable(R.drawable.ay)
            tagsView.setTextColor(Color.parseColor("#8a000000"))

            tagsView.text = it
            requireView().findViewById<LinearLayout>(R.id.voiceTagViews).addView(tagsView)
        }

        // The whole voice section is hidden when no name resolved, including while the tag list
        // has not arrived.
        requireView().findViewById<LinearLayout>(R.id.voice_layout).visibility = if (tags.isEmpty()) View.GONE else View.VISIBLE



    }

    /**
     * Starts empty, so no chips show until the store supplies a list; each non-null list replaces
     * it wholesale.
     */
    var voiceTags : List<VoiceTag> = ArrayList()

    override

    /**
     * The cast requires the adapter subcomponent implementation; any other component type throws
     * ClassCastException.
     */
    fun injectFragment(component: FragmentComponent) {
        (component as AppComponentImpl.AdapterSubcomponentImpl).inject(this)
    }

    override

    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set straight to content; this fragment never switches to the loading or error states.
        view.findViewById<MultiStateView>(R.id.multiStateView).viewState = MultiStateView.ViewState.CONTENT

        // Starts loading voice tags through the live data manager and cache; the resulting list is
        // read from the subscription below.
        mDataStore.transform(LiveVoiceTagsStateReducer.FetchVoiceTagAction(mLiveDataManager,mStateCache)).subscribe()
        // Bound to the fragment's lifetime and delivered on the main thread, because the handler
        // rewrites views.
        mDataStore.observeDownloads().compose(bindUntilDestroy()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            val liveVoiceTagsState = it as LiveVoiceTagsState
            // A null state is skipped, keeping the previous list.
            liveVoiceTagsState.state?.let {
                voiceTags = it
                // That call is made here for a stored account, so the new names show at once.
                account?.let { acc -> updateProfile(acc) }
            }

        }, {
            // Errors, including an emission that is not a LiveVoiceTagsState, are only printed,
            // and the stream ends after one.
            it.printStackTrace()
        })

        account?.let {
            updateProfile(it)
        }
        // Until the view is attached to the window isVisible is false and the call above does
        // nothing, so the stored account is rendered again once it is attached.
        view.post { account?.let { updateProfile(it) } }
    }
}
