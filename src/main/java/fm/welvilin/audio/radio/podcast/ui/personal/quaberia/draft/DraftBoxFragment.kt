/*
 * Lists the user's recorded drafts and keeps the list in step with the store's draft stream while
 * the fragment is resumed. Each refresh goes through updateData, which hides drafts deleted here
 * and drafts that were released long ago. A row's popup menu can delete a draft, open
 * EpisodeUpdateActivity with request 200, or open the replay editor. Both editors are first gated
 * by a remote-config size limit. When the edit returns OK, the result is written back as a draft
 * update and the upload starts through the adapter; onDestroyView disposes any uploads still in
 * flight.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.quaberia.draft

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.snackbar.Snackbar
import com.kennyc.view.MultiStateView
import app.config.remote.RemoteConfigRepository as RemoteConfig
import fm.welvilin.audio.radio.podcast.data.model.Episode
import app.store.reducers.RootStore
import fm.welvilin.audio.radio.podcast.data.store.record.RecordDraftReducer
import fm.welvilin.audio.radio.podcast.db.RecordDraftEntity
import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent
import fm.welvilin.audio.radio.podcast.ui.base.BaseFragment
import app.tracking.RecordDraftClickListener
import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.upload.episode.EpisodeUpdateActivity
import app.deeplink.AppUtils
import app.deeplink.RouteLauncher
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.live.ui.LiveEnv
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.requery.Persistable
import io.requery.reactivex.ReactiveEntityStore
import kotlinx.android.synthetic.main.gj.*
import java.io.File
import java.util.Date
import javax.inject.Inject
import k.a.a.a.a.a.n.quaberia.draft.DraftDeleteClickListener
import k.a.a.a.a.a.n.quaberia.draft.DraftDeleteSnackbarCallback

/**
 * All injected fields are lateinit and are set by injectFragment, so they must not be touched
 * before injection runs.
 */
class DraftBoxFragment : BaseFragment() {

    @Inject
    lateinit var mDatabase: ReactiveEntityStore<Persistable>

    @Inject
    lateinit var rootStore: RootStore

    @Inject
    lateinit var draftEpisodeAdapter: DraftEpisodeAdapter

    @Inject
    lateinit var mLiveEnv: LiveEnv

    @Inject
    lateinit var mRemoteConfig: RemoteConfig

    /**
     * Holds the single delete snackbar currently showing; deleteDraftRecord dismisses it before
     * showing the next one.
     */
    private var mDeletedSnackbar: Snackbar? = null

    private var mDeletedDispose: Disposable? = null

    /**
     * Drafts removed by deleteDraftRecord; every later updateData excludes them by equality, so a
     * deleted draft stays hidden even if the store still emits it. The Java listeners see this
     * same list as drafts.
     */
    private val mDeletedRecord: MutableList<RecordDraftEntity> = mutableListOf()

    override fun injectFragment(component: FragmentComponent) {
        component.inject(this)
    }

    override fun layoutResId(): Int = R.layout.gj

    override fun shouldLogScreen(): Boolean = true

    override fun getMainScrollableView() = recyclerView

    /**
     * Replaces the adapter's list in place. Example: a draft with an episodeId released 1.5 hours
     * ago gives 5,400,000 ms, which is under 7,200,000 ms, so it is kept; the same draft at 3
     * hours is dropped.
     */
    private fun updateData(datas: List<RecordDraftEntity>) {
        with(draftEpisodeAdapter.data) {
            clear()
            addAll(
                datas.filterNot { mDeletedRecord.contains(it) }
                    .filter {
                        // keep drafts that were never uploaded, or released within the last two hours
                        TextUtils.isEmpty(
                            it.episodeId
                        ) || Date().time - it.releaseDate.time < 2 * 60 * 60 * 1000
                    }
            )
            // Needed because the adapter's backing list was mutated directly, not through a diff.
            draftEpisodeAdapter.notifyDataSetChanged()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // 200 is the request code passed to startActivityForResult in the R.id.ci menu branch.
            if (requestCode == 200) {
                //upload edit episode
                val episode = data!!.getParcelableExtra<Episode>("episode_data")
                episode.toString()
                // A fresh entity is built from the returned episode's fields and persisted through
                // the reducer with mDatabase; the subscribe has no error handler.
                val draftEntity = RecordDraftEntity()
                draftEntity.episodeId = episode.eid
                draftEntity.channelId = episode.cid
                draftEntity.title = episode.title
                draftEntity.description = episode.description
                draftEntity.audioPath = episode.audioFilePath
                draftEntity.imagePath = episode.imageFilePath
                draftEntity.size = episode.size
                draftEntity.duration = episode.duration
                draftEntity.releaseDate = episode.releaseDate
                rootStore.transform(
                    RecordDraftReducer.UpdateRecordDraftAction(
                        mDatabase,
                        draftEntity
                    )
                ).subscribe()

                // The upload starts right after the update is dispatched; it does not wait for the
                // database write to finish.
                draftEpisodeAdapter.uploadEpisode(draftEntity, recyclerView)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.n, menu)
        val item = menu.findItem(R.id.bs)
        // Visibility reflects the state at the moment the menu is built; showDraftData invalidates
        // the menu, so this runs again after every state change.
        item.isVisible = multiStateView.viewState == MultiStateView.ViewState.CONTENT
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Each uploadingMap value is a pair whose second part is disposed so upload work does not
        // outlive the view; clearing afterwards drops the disposed entries.
        for (task in draftEpisodeAdapter.uploadingMap.values) {
            task.second.dispose()
        }
        draftEpisodeAdapter.uploadingMap.clear()
    }

    /**
     * Returns true for every item, so all selections are treated as consumed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.bs) {
            MaterialDialog(context!!).show {
                title(R.string.ih)
                message(R.string.ig)
                negativeButton(R.string.cx)
                positiveButton(R.string.a0d) {
                    // Confirming the dialog clears every draft through the reducer; the list then
                    // refreshes from the observed stream.
                    rootStore.dispatch(
                        RecordDraftReducer.RemoveAllRecordDraftAction(
                            mDatabase
                        )
                    )
                }
            }
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // A new subscription starts on every resume, and lifecycleTransformer() is what bounds it.
        // The error consumer only reads the message, so an error ends the stream without any UI
        // change.
        rootStore
            .observeRecordDrafts()
            .compose(lifecycleTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer(::showDraftData), Consumer { it.message })
    }

    private fun showDraftData(episodes: List<RecordDraftEntity>?) {
        // A null emission is treated as an empty list, which leads to the EMPTY state.
        updateData(episodes?.toMutableList() ?: ArrayList())
        if (draftEpisodeAdapter.data.isNotEmpty()) {
            multiStateView.viewState = MultiStateView.ViewState.CONTENT
        } else {
            multiStateView.viewState = MultiStateView.ViewState.EMPTY
        }
        // Rebuilds the options menu so the clear-all item follows the new view state.
        activity?.invalidateOptionsMenu()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        multiStateView.getView(MultiStateView.ViewState.EMPTY)?.findViewById<View>(R.id.button)
            ?.setOnClickListener {
                // The empty-state button opens the recorder and finishes the host activity.
                RouteLauncher.openAudioRecord()
                activity?.finish()
            }
        recyclerView.layoutManager = WrapLinearLayoutManager(context)
        recyclerView.adapter = draftEpisodeAdapter
        draftEpisodeAdapter.draftEntityClickListener = object : RecordDraftClickListener {
            override fun onMoreClick(view: View, entity: RecordDraftEntity) {
                val wrapper = view.context
                val popupMenu = PopupMenu(wrapper, view)
                popupMenu.inflate(R.menu.y)
                // The live item is hidden when no live environment is available.
                if (!mLiveEnv.isHasLive) {
                    popupMenu.menu.findItem(R.id.cj).isVisible = false
                }
                // Drafts that already have an episodeId hide both the edit and replay items.
                if (!TextUtils.isEmpty(entity.episodeId)) {
                    popupMenu.menu.findItem(R.id.ci).isVisible = false
                    popupMenu.menu.findItem(R.id.cj).isVisible = false
                }
                popupMenu.setOnMenuItemClickListener(PopupMenu.OnMenuItemClickListener { item ->
                    when (item.itemId) {
                        R.id.bn -> {
                            deleteDraftRecord(entity)
                        }
                        R.id.ci -> {
                            // When the file is too large, isBeyondMaxSize has already shown a
                            // dialog, so the menu does nothing more.
                            if (isBeyondMaxSize(entity.audioPath)) {
                                return@OnMenuItemClickListener false
                            }
                            val episode = Episode(entity)
                            val intent = Intent(view.context, EpisodeUpdateActivity::class.java)
                            intent.putExtra("episode_data", episode)
                            startActivityForResult(intent, 200)
                            return@OnMenuItemClickListener false
                        }
                        R.id.cj -> {
                            if (isBeyondMaxSize(entity.audioPath)) {
                                return@OnMenuItemClickListener false
                            }
                            RouteLauncher.openReplayEditor(Episode(entity), false)
                        }
                    }

                    // Every item ends up returning false.
                    false
                })
                popupMenu.show()
            }
        }
    }

    /**
     * Does nothing when the fragment has no activity. The earlier snackbar is dismissed and its
     * disposable disposed before the new one is built. The entity is removed from a copy of the
     * adapter list, then added to mDeletedRecord so that later stream emissions keep it hidden.
     */
    private fun deleteDraftRecord(entity: RecordDraftEntity) {
        if (activity != null) {
            mDeletedSnackbar?.dismiss()
            mDeletedDispose?.dispose()
            val contentView = activity?.findViewById<View>(android.R.id.content)
            Snackbar.make(
                contentView!!,
                R.string.qx,
                Snackbar.LENGTH_LONG
            )
                .setAction(R.string.ag6, DraftDeleteClickListener(this, entity))
                .addCallback(DraftDeleteSnackbarCallback(this, entity))
                .setActionTextColor(ContextCompat.getColor(context!!, R.color.kb))
                .also { mDeletedSnackbar = it }
                .show()
            updateData(
                draftEpisodeAdapter.data.toMutableList()
                    .apply { remove(entity) }
            )
            mDeletedRecord.add(entity)
        }
    }

    /**
     * The limit is read in megabytes. For example, a value of 100 gives a threshold of 104,857,600
     * bytes, and a file of exactly that size counts as too big. If remote config is missing, the
     * value is 0, so any file size of zero or more meets the threshold.
     */
    private fun isBeyondMaxSize(path: String): Boolean {
        val value = mRemoteConfig.remoteConfig?.getLong("lv_upload_max_size") ?: 0L
        if (AppUtils.getFileSize(File(path)) >= value * 1024 * 1024) {
            MaterialDialog(context!!).show {
                message(null, getString(R.string.qy, value.toString()))
                positiveButton(R.string.a0d)
            }
            return true
        } else {
            return false
        }
    }


    // The names the Java listeners (k.a.a.a.a.a.n.quaberia.draft) read: the same list, the same
    // disposable, the same list update and the view lookup.
    @JvmField
    val drafts: MutableList<RecordDraftEntity> = mDeletedRecord

    /**
     * Reads and writes mDeletedDispose itself, so a disposable stored from outside is the one
     * deleteDraftRecord disposes.
     */
    var snackbarDisposable: Disposable?
        get() = mDeletedDispose
        set(value) {
            mDeletedDispose = value
        }

    /**
     * Runs the same exclusion and age filtering as any other refresh.
     */
    fun updateDrafts(datas: List<RecordDraftEntity>) = updateData(datas)

    /**
     * Returns null once the fragment's view has been destroyed.
     */
    fun findCachedView(id: Int): View? = view?.findViewById(id)
}
