/*
 * Lets the user pick episodes from a list of ids, give the selection a title and an optional
 * description, and request a share link for it. onCreate marks every incoming id as selected,
 * builds the header and footer, subscribes to the loaded-episodes store and then asks for those
 * ids to be reloaded; each emission from the store rebuilds the adapter rows. The check-all click
 * handler and the adapter's selection listener both keep the check-all icon and the selected-count
 * text in step with selectedList. The confirm click sends the title, description and selected ids
 * to the API and copies the returned id to the clipboard.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.playlist

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route

import app.data.ResultFMapper
import app.deeplink.AppUtils
import app.di.component.Marker
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent
import app.radio.episode.load.EpisodeActionDispatcher
import app.share.ShareHelper
import app.store.reducers.StateObservables
import ui.dialog.LoadingDialog

import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.audio.radio.podcast.data.DataManager
import fm.welvilin.audio.radio.podcast.data.model.SharedEpisodes
import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes
import fm.welvilin.audio.radio.podcast.ui.base.BaseSwipeActivity
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager

import javax.inject.Inject

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.ac.buttonConfirm
import kotlinx.android.synthetic.main.ac.recyclerView
import kotlinx.android.synthetic.main.ho.check_all
import kotlinx.android.synthetic.main.ho.view.check_all
import kotlinx.android.synthetic.main.ho.view.description
import kotlinx.android.synthetic.main.ho.view.header_divider
import kotlinx.android.synthetic.main.ho.view.selected_count
import kotlinx.android.synthetic.main.ho.view.title
import kotlinx.android.synthetic.main.hn.view.divider

@Route(path = "/app/episodes/share")
class EpisodesShareActivity : BaseSwipeActivity(), View.OnClickListener {

    @Inject
    lateinit var dataManager: DataManager

    /**
     * Filled by the router under the "epList" key, then replaced in onCreate by the intent extra
     * of the same name.
     */
    @Autowired(name = "epList")
    @JvmField
    var epList = ArrayList<String>()
    /**
     * Grows across store emissions because putAll merges, so episodes from earlier emissions stay
     * available when the rows are rebuilt.
     */
    private val loadedEpisodes = LoadedEpisodes()

    /**
     * Created on the first confirm click and reused on later ones.
     */
    private var progressDialog: LoadingDialog? = null

    /**
     * Holds the latest share request so onDestroy can dispose it and its callbacks stop running.
     */
    private var shareDisposable: Disposable? = null

    /**
     * Assigned in onCreate; updateCheckAllView and onClick read it, so they must not run before
     * onCreate.
     */
    lateinit var headerView: ViewGroup
    @Inject
    lateinit var dataStore: StateObservables

    @Inject
    lateinit var episodesShareAdapter: EpisodesShareAdapter

    override fun getLayoutResId(): Int = R.layout.ac


    override fun getBarView(): View? {
        return recyclerView
    }

    override fun injectComponent(component: Marker) {
        (component as ActivityComponent).inject(this)
    }

    /**
     * Bounds are set from the bitmap size because setCompoundDrawables draws nothing without
     * bounds; the casts require both theme attributes to resolve to bitmap drawables.
     */
    private fun updateCheckAllView(checked: Boolean) {
        val id = if (checked) {
            AppUtils.getThemeResourceId(this, R.attr.ko)
        } else {
            AppUtils.getThemeResourceId(this, R.attr.kp)
        }
        val drawable = resources.getDrawable(id)
        drawable.setBounds(
            0,
            0,
            (drawable as BitmapDrawable).bitmap.width,
            (drawable as BitmapDrawable).bitmap.height
        )
        headerView.check_all.setCompoundDrawables(drawable, null, null, null)
    }

    override fun onDestroy() {
        shareDisposable?.dispose()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1001 with RESULT_OK closes the screen; any other result is ignored.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ko -> {
                AppUtils.hideSoftInput(check_all)
                // The tag is first set from the actual selection (true when everything is
                // selected), so the toggle below always flips the state the user sees.
                v.tag = episodesShareAdapter.selectedList.size == episodesShareAdapter.data.size
                val tag = v.tag as? Boolean
                val isChecked = if (tag == null) {
                    true.apply { v.tag = this }
                } else {
                    (!tag).apply { v.tag = this }
                }

                episodesShareAdapter.selectedList.clear()
                if (isChecked) {
                    episodesShareAdapter.selectedList.addAll(episodesShareAdapter.data.map { it.eid })
                }
                episodesShareAdapter.notifyDataSetChanged()
                // The icon is taken from the header check-all view's tag; if it has no Boolean
                // tag, the unchecked icon is shown.
                val tag2 = headerView.check_all.tag as? Boolean
                updateCheckAllView(tag2 ?: false)

                headerView.selected_count.text =
                    getString(R.string.f1, episodesShareAdapter.selectedList.size)
            }
            R.id.i4 -> {

                AppUtils.hideSoftInput(headerView.check_all)
                // An empty selection only shows a dialog, and the method returns before any
                // progress dialog or request is created.
                if (episodesShareAdapter.selectedList.isEmpty()) {
                    MaterialDialog(this).show {
                        title(R.string.ev)
                        message(R.string.ez)
                        positiveButton(R.string.a0d)
                    }
                    return
                }


                // A blank title falls back to the hint, which onCreate builds from the account
                // user name.
                var title = episodesShareAdapter.headerLayout.title.text.trim().toString()
                if (title.isEmpty()) {
                    title = episodesShareAdapter.headerLayout.title.hint.trim().toString()
                }
                var description = episodesShareAdapter.headerLayout.description.text.trim().toString()
                if (progressDialog == null) {
                    progressDialog = LoadingDialog(this).apply {
                        setProgressStyle(ProgressDialog.STYLE_SPINNER)
                        setMessage(getString(R.string.w5))
                    }
                }
                progressDialog?.show()
                val eids: List<String> = episodesShareAdapter.selectedList
                // Each case yields an Observable, so an empty title ends in the same error
                // consumer as a failed request: a toast, and the dialog is dismissed.
                val shareObservable: Observable<SharedEpisodes> = when {
                    TextUtils.isEmpty(title) -> Observable.error(Throwable("title is empty"))
                    eids.isNotEmpty() -> {
                        val params = HashMap<String, Any>()
                        params["title"] = title
                        // The description key is sent only when the trimmed text is not empty.
                        if (!TextUtils.isEmpty(description)) {
                            params["description"] = description
                        }
                        params["eids"] = eids
                        // The mapper turns the API's Result wrapper into SharedEpisodes; the cast
                        // gives map the exact Function type it needs.
                        dataManager.welvilinApi.createEpisodesShareUrl(params).map(ResultFMapper.INSTANCE as io.reactivex.functions.Function<fm.welvilin.audio.radio.podcast.data.model.Result<SharedEpisodes>, SharedEpisodes>)
                    }
                    else -> Observable.error(Throwable("selected channel is empty"))
                }
                // The request runs on the io scheduler and both consumers run on the main thread,
                // where they touch the dialog, the clipboard and toasts.
                shareDisposable =
                    shareObservable
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<SharedEpisodes> {
                        progressDialog?.dismiss()
                        // Copies the title and the id returned by the server, together with a
                        // string resource, through ShareHelper.
                        ShareHelper.copyToClipboard(
                            this,
                            title,
                            it.id,
                            getString(R.string.ac6)
                        )
                    },
                        Consumer<Throwable> {
                            // When the error has no message, its toString() is shown instead.
                            it.message
                                .let { msg -> Toast.makeText(this, msg ?: it.toString(), Toast.LENGTH_SHORT).show() }
                            progressDialog?.dismiss()
                        })
            }
        }
    }


    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.es)
        if (intent != null) {
            // The intent value replaces whatever the router injected.
            epList = intent.getStringArrayListExtra("epList")
        }
        // headerView is assigned further down in onCreate, before the user can change the
        // selection.
        episodesShareAdapter.selectChangeListener = {
            // update check all
            updateCheckAllView(episodesShareAdapter.selectedList.size == episodesShareAdapter.data.size)
            // update selected tip
            headerView.selected_count.text = getString(R.string.f1, episodesShareAdapter.selectedList.size)
        }
        // Every incoming id starts out selected, so the first count shown equals the size of
        // epList.
        episodesShareAdapter.selectedList.addAll(epList)
        recyclerView.layoutManager = WrapLinearLayoutManager(this)
        recyclerView.adapter = episodesShareAdapter
        headerView =
            LayoutInflater.from(this).inflate(R.layout.ho, recyclerView, false) as ViewGroup
        // A null user name is formatted as an empty string; this hint also serves as the default
        // share title.
        mRootStore.account.userName.let {
            headerView.title.hint = getString(R.string.f2, it ?: "")
        }
        headerView.check_all.setOnClickListener(this)
        headerView.selected_count.text = getString(R.string.f1, episodesShareAdapter.selectedList.size)
        // Only the bottom padding is set to zero; the other sides keep their current values.
        headerView.header_divider.setPadding(
            headerView.header_divider.paddingLeft,
            headerView.header_divider.paddingTop,
            headerView.header_divider.paddingRight,
            0
        )
        episodesShareAdapter.setHeaderView(headerView)


        // The footer is inflated with no parent and its divider is hidden before it is attached.
        LayoutInflater.from(this).inflate(R.layout.hn, null, false).apply {
            this.divider.visibility = View.GONE
            episodesShareAdapter.setFooterView(this)
        }

        buttonConfirm.text = getString(R.string.abf)
        buttonConfirm.setOnClickListener(this)
        // bindToLifecycle ties the subscription to the activity lifecycle; emissions are handled
        // on the main thread because they update the adapter.
        dataStore.observeLoadedEpisodes().compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer<LoadedEpisodes> {
                    onLoadedEpisodes(it)
                },
                Consumer<Throwable> {
                    it.message
                }
            )
        // Runs after the subscription is in place, so the reloaded episodes reach
        // onLoadedEpisodes.
        EpisodeActionDispatcher(dataStore, mEpisodeHelper).reloadAsync(epList)
    }

    private fun onLoadedEpisodes(episodes: LoadedEpisodes) {
        if (episodes.isNotEmpty()) {
            loadedEpisodes.putAll(episodes)
            // Rows keep the order of epList and leave out ids that have not loaded yet: with
            // epList [a, b, c] and {a, c} loaded, the rows are [a, c]. An empty emission leaves
            // the rows unchanged.
            episodesShareAdapter.setNewData(epList.filter { loadedEpisodes.containsKey(it) }.map { loadedEpisodes[it] })
        }

        // drop episodes with status 3 from the default playlist
        if (mPreferencesHelper.isAutoRemovePlaylist) {
            // Runs on every emission, empty ones included, against the rows currently in the
            // adapter, and removes those with status 3 from the "_default" playlist store.
            episodesShareAdapter.data.filter { it.statusInfo?.status == 3 }.apply {
                if (isNotEmpty()) {
                    storeHelper.getPlaylistStore().removeEpisodes(
                        "_default", this.map { it.eid }
                    )
                }
            }
        }
    }

    /**
     * Gives the dispatcher in onCreate the inherited episodeHelper.
     */
    val mEpisodeHelper get() = episodeHelper
}
