/*
 * Shows one meditation category's tracks in a three-column grid and keeps the cells in step with
 * the meditation manager. Two subscriptions, observed on the main thread and set up through
 * lifecycleSubscribe, respond to manager events. One refreshes rows whose place or alive flag
 * changed in the combination. The other repaints cached item views when playback states change.
 * The category must be assigned before the view is created.
 */
package fm.welvilin.audio.radio.podcast.ui.meditation

import android.os.Bundle
import android.view.View
import fm.welvilin.audio.radio.podcast.app.util.updatePlayState
import fm.welvilin.audio.radio.podcast.data.model.MeditationCategory
import fm.welvilin.audio.radio.podcast.data.model.MeditationCombination
import fm.welvilin.audio.radio.podcast.data.model.MeditationMusic
import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent
import fm.welvilin.audio.radio.podcast.ui.base.BaseFragment
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapGridLayoutManager
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.meditation.manager.MeditationManager
import fm.welvilin.meditation.utils.PlaybackState
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_meditation_category.*

class MeditationCategoryFragment : BaseFragment() {
    // If this is never assigned, loadData skips it and the grid stays empty.
    lateinit var category: MeditationCategory
    @Inject
    internal lateinit var listAdapter: MeditationCategoryAdapter
    @Inject
    internal lateinit var meditationManager: MeditationManager
    private var currentData: MeditationCombination? = null

    override fun getLayoutId(): Int = R.layout.fragment_meditation_category

    override fun injectFragment(component: FragmentComponent?) {
        component?.inject(this)
    }

    override fun getContentView(): View = recyclerView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView.layoutManager = WrapGridLayoutManager(context, 3)
        recyclerView.adapter = listAdapter

        lifecycleSubscribe(meditationManager.observeDataChanged().observeOn(AndroidSchedulers.mainThread()),
                { trace ->
                    currentData = trace.newData
                    val adapter = listAdapter
                    // A null item list counts as empty, so every track then reads index -1.
                    val oldItems: List<MeditationMusic> = trace.oldData.meditationItemList ?: ArrayList()
                    val newItems: List<MeditationMusic> = trace.newData.meditationItemList ?: ArrayList()
                    val oldIds = oldItems.map { it.id }
                    val newIds = newItems.map { it.id }
                    // Refresh items whose position or alive flag differs between the old and new combination
                    var position = 0
                    for (music in adapter.data) {
                        val newIndex = newIds.indexOf(music.id)
                        val oldIndex = oldIds.indexOf(music.id)
                        // For example, a track at old index 2 and new index -1 (removed) is
                        // refreshed. A track absent from both reads -1 twice and falls through,
                        // and the range guard below skips the alive comparison.
                        if (newIndex != oldIndex) {
                            adapter.notifyItemChanged(position)
                        } else if (newIndex >= 0 && oldIndex >= 0
                                && oldItems[oldIndex].alive != newItems[newIndex].alive) {
                            adapter.notifyItemChanged(position)
                        }
                        // position counts adapter rows in the order of adapter.data, so it matches
                        // the row passed to notifyItemChanged.
                        position++
                    }
                }, {})

        lifecycleSubscribe(meditationManager.observeStateChanged().observeOn(AndroidSchedulers.mainThread()),
                { states ->
                    val adapter = listAdapter
                    // On the first emission oldStates is null, so every cached view found is
                    // repainted.
                    val oldStates = adapter.states
                    adapter.states = states
                    for (item in adapter.data) {
                        // The manager's index picks both the state and the cached view. The range
                        // check keeps it inside the new states list.
                        val index = adapter.meditationManager.indexMusic(item)
                        if (index >= 0 && index < states.size) {
                            // Unchanged playback states are skipped, except while downloading
                            if (oldStates != null
                                    && states[index]?.playbackState != PlaybackState.DOWNLOADING
                                    && oldStates[index]?.playbackState == states[index]?.playbackState) {
                                continue
                            }
                            val itemViews = adapter.itemViews
                            // Slots without a cached view are left alone.
                            if (itemViews[index] != null) {
                                updatePlayState(adapter.states!![index], itemViews[index]!!)
                            }
                        }
                    }
                }, {})

        // Items are loaded only after both subscriptions are in place.
        loadData()
    }

    private fun loadData() {
        if (this::category.isInitialized) {
            listAdapter.setNewData(category.items)
        }
    }
}
