package fm.welvilin.audio.radio.podcast.ui.radio

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.store.reducers.StateObservables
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
 * The user's radio stations: those the store holds as loaded radio episodes. An empty or failed
 * list shows a message that reloads on a tap.
 */
open class RadioFavFragment : BaseFragment() {

    @Inject
    lateinit var rootStore: StateObservables

    @Inject
    lateinit var radioBaseAdapter: RadioBaseAdapter

    @Inject
    lateinit var contentEventLogger: ContentEventLogger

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
        findViewCached(R.id.emptyView)!!.setOnClickListener(FavFragmentClickListener(this))
        loadData()
    }

    fun loadData() {
        lifecycleSubscribe(rootStore.observeLoadedRadioEpisodes().observeOn(AndroidSchedulers.mainThread()),
                { radios ->
                    radioBaseAdapter.setData(ArrayList(radios.values))
                    findViewCached(R.id.emptyView)?.visibility = if (radios.isEmpty()) View.VISIBLE else View.GONE
                },
                { findViewCached(R.id.emptyView)?.visibility = View.VISIBLE })
    }

    companion object {
        /** A tap on the empty or error message loads the list again. */
        @JvmStatic
        fun handleClick(fragment: RadioFavFragment) {
            fragment.loadData()
        }
    }
}
