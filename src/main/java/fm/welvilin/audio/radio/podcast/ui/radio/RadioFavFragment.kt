/*
 * Builds the favourite radio list from a chain of streams. Each new set of favourite ids starts a
 * load into the store. switchMap then follows the store's loaded radio episodes and turns every
 * emission into the list, using RadioEidFilter and RadioEpisodeLookup. Results reach the adapter
 * on the main thread. An empty result or an error shows the empty view, and a click on it runs
 * loadData again through handleClick.
 */
package fm.welvilin.audio.radio.podcast.ui.radio

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.cache.ContentCache
import app.radio.episode.load.LikeContent
import app.store.reducers.RootStore
import app.store.reducers.StateObservables
import app.ui.genre.RadioEidFilter
import app.ui.genre.RadioEpisodeLookup
import fm.welvilin.audio.radio.podcast.data.DataManager
import app.ui.genre.FavEpisodeClickListener
import app.ui.genre.FavFragmentClickListener
import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent
import fm.welvilin.audio.radio.podcast.ui.base.BaseFragment
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager
import fm.welvilin.audiobook.radio.podcastz.R
import io.reactivex.android.schedulers.AndroidSchedulers
import fm.welvilin.audio.radio.podcast.data.ContentEventLogger
import javax.inject.Inject

/**
 * The user's favourite radio stations (the favourite records of type 3), in the records' order:
 * their ids are loaded into the store's radio episodes, which the list shows. An empty or failed
 * list shows a message that reloads on a tap.
 */
open class RadioFavFragment : BaseFragment() {

    @Inject
    lateinit var rootStore: StateObservables

    @Inject
    lateinit var radioBaseAdapter: RadioBaseAdapter

    @Inject
    lateinit var contentEventLogger: ContentEventLogger

    @Inject
    lateinit var favorites: RootStore

    @Inject
    lateinit var dataManager: DataManager

    @Inject
    lateinit var contentCache: ContentCache

    override fun injectFragment(component: FragmentComponent) {
        component.inject(this)
    }

    override fun getLayoutId(): Int = R.layout.screens_radio_list

    override fun getContentView(): View? = findViewCached(R.id.recyclerView)

    open fun findViewCached(viewId: Int): View? = view?.findViewById(viewId)

    open fun clearViewCache() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = findViewCached(R.id.recyclerView) as RecyclerView
        recyclerView.layoutManager = WrapLinearLayoutManager(context)
        recyclerView.adapter = radioBaseAdapter
        radioBaseAdapter.loggerEventName = "list_fav"
        radioBaseAdapter.setEventImpListener(FavEpisodeClickListener(this))
        // The layout must contain emptyView, or the !! throws when the view is created.
        findViewCached(R.id.emptyView)!!.setOnClickListener(FavFragmentClickListener(this))
        loadData()
    }

    fun loadData() {
        // distinctUntilChanged skips the reload when the records change but the extracted ids stay
        // equal. switchMap drops the store subscription for an older id set as soon as a newer set
        // arrives.
        lifecycleSubscribe(favorites.observeFavoritedRecords().map { it.getFids(3) }.distinctUntilChanged()
                .doOnNext { rootStore.transform(LikeContent.LoadEpisodesAction(dataManager, contentCache, it)).subscribe() }
                .switchMap { fids ->
                    rootStore.observeLoadedRadioEpisodes().map { loaded ->
                        radioBaseAdapter.mLoadedRadiosEpisodes.putAll(loaded)
                        // Runs synchronously inside map, after putAll has copied every loaded
                        // entry into the adapter. The ids are walked in the records' order, and
                        // blockingGet returns on the calling thread because fromIterable finishes
                        // at once.
                        io.reactivex.Observable.fromIterable(fids).filter(RadioEidFilter<String>(radioBaseAdapter))
                                .map(RadioEpisodeLookup<String, fm.welvilin.audio.radio.podcast.data.model.RadioEpisode>(radioBaseAdapter)).toList().blockingGet()
                    }
                }
                .observeOn(AndroidSchedulers.mainThread()),
                { radios ->
                    radioBaseAdapter.setNewData(ArrayList(radios))
                    // Checks this emission's list, so an empty result shows the message even if
                    // earlier emissions had rows.
                    findViewCached(R.id.emptyView)?.visibility = if (radios.isEmpty()) View.VISIBLE else View.GONE
                },
                { findViewCached(R.id.emptyView)?.visibility = View.VISIBLE })
    }

    companion object {
        /** A tap on the empty or error message loads the list again. */
        @JvmStatic
        fun handleClick(fragment: RadioFavFragment) {
            // Runs the same loadData as onViewCreated, so a retry rebuilds the whole stream chain.
            fragment.loadData()
        }
    }
}
