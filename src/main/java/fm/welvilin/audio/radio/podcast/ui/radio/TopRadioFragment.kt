/*
 * Pages the top radio chart. skip counts the radios already received, and each request asks for
 * limit more for the saved country and genreId; an empty string is sent when either is missing.
 * onViewCreated reads genreId from the preferences, wires the list, the genre list and the click
 * listeners, then shows the genre name and starts the genre and first-page loads. The adapter's
 * load-more callback calls loadData again. clearData must run before a reload from the top, so
 * that skip is 0 and the old rows are replaced.
 */
package fm.welvilin.audio.radio.podcast.ui.radio

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.genre.GenreSelectListener
import app.ui.genre.HomeEpisodeClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import fm.welvilin.audio.radio.podcast.data.DataManager
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager
import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent
import fm.welvilin.audio.radio.podcast.ui.base.BaseFragment
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager
import fm.welvilin.audiobook.radio.podcastz.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import fm.welvilin.audio.radio.podcast.data.ContentEventLogger
import javax.inject.Inject
import unnamed.TopRadioClickListener

/**
 * The top radio chart of the user's country, filtered by the genre kept in the preferences; the
 * genre header opens a genre panel over the list, and the list pages as it scrolls.
 */
class TopRadioFragment : BaseFragment(), BaseQuickAdapter.RequestLoadMoreListener {

    @Inject
    lateinit var dataManager: DataManager

    @Inject
    lateinit var preferencesManager: PreferencesManager

    @Inject
    lateinit var radioBaseAdapter: RadioBaseAdapter

    @Inject
    lateinit var genresAdapter: GenresAdapter

    @Inject
    lateinit var contentEventLogger: ContentEventLogger

    /**
     * loadData sends whatever this field holds, with null sent as an empty string. It is read from
     * the preferences only in onViewCreated.
     */
    @JvmField
    var genreId: String? = null

    /**
     * Offset of the next page: the number of radios received since the last clearData.
     */
    private var skip = 0

    /**
     * Page size. A page shorter than this marks the end of the chart.
     */
    private val limit = 30

    override fun injectFragment(component: FragmentComponent) {
        component.inject(this)
    }

    override fun getLayoutId(): Int = R.layout.screens_radio_list

    override fun getContentView(): View? = findCachedViewById(R.id.recyclerView)

    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        genreId = preferencesManager.radioGenreId
        val recyclerView = findCachedViewById(R.id.recyclerView) as RecyclerView
        recyclerView.layoutManager = WrapLinearLayoutManager(context)
        recyclerView.adapter = radioBaseAdapter
        radioBaseAdapter.loggerEventName = "list_home"
        radioBaseAdapter.setEventImpListener(HomeEpisodeClickListener(this))
        // Connects paging to this list: when the adapter asks for more rows, it calls
        // onLoadMoreRequested.
        radioBaseAdapter.setOnLoadMoreListener(this, recyclerView)

        val genreList = findCachedViewById(R.id.genreRecyclerView) as RecyclerView
        genreList.layoutManager = WrapLinearLayoutManager(context)
        genresAdapter.preferencesManager = preferencesManager
        genresAdapter.genreItemCallBack = GenreSelectListener(this)
        genreList.adapter = genresAdapter

        findCachedViewById(R.id.genreHeader)!!.visibility = View.VISIBLE
        findCachedViewById(R.id.genreHeader)!!.setOnClickListener(TopRadioClickListener(0, this))
        findCachedViewById(R.id.emptyView)!!.setOnClickListener(TopRadioClickListener(1, this))
        findCachedViewById(R.id.genre_layout_view)!!.setOnClickListener(TopRadioClickListener(3, this))
        showGenreName()
        loadGenres()
        // The genre load and the first-page load run at the same time, and each result arrives on
        // the main thread on its own.
        loadData()
    }

    override fun onLoadMoreRequested() {
        loadData()
    }

    fun clearData() {
        skip = 0
        radioBaseAdapter.setNewData(ArrayList())
    }

    fun loadData() {
        val country = preferencesManager.locationCountryCode ?: ""
        lifecycleSubscribe(dataManager.welvilinApi.getTopRadios(country, genreId ?: "", skip, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()),
                { result ->
                    val radios = result.data?.radios.orEmpty()
                    // When skip is 0 the page is a first page and replaces the rows; any later
                    // page is appended.
                    if (skip == 0) radioBaseAdapter.setNewData(ArrayList(radios)) else radioBaseAdapter.addData(radios)
                    // With limit 30, a first page of 30 sets skip to 30 and keeps paging open. A
                    // following page of 12 makes skip 42 and ends paging. An empty page ends
                    // paging without changing skip.
                    skip += radios.size
                    if (radios.size < limit) radioBaseAdapter.loadMoreEnd(true) else radioBaseAdapter.loadMoreComplete()
                    // Checks the adapter's whole data, not just this page, so an empty later page
                    // keeps the list shown.
                    findCachedViewById(R.id.emptyView)?.visibility = if (radioBaseAdapter.data.isEmpty()) View.VISIBLE else View.GONE
                },
                {
                    // skip is left unchanged on failure, so the next load-more asks for the same
                    // offset again.
                    radioBaseAdapter.loadMoreFail()
                    findCachedViewById(R.id.emptyView)?.visibility = if (radioBaseAdapter.data.isEmpty()) View.VISIBLE else View.GONE
                })
    }

    private fun loadGenres() {
        lifecycleSubscribe(dataManager.welvilinApi.getRadioGenres()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()),
                { result -> genresAdapter.setNewData(result.data?.genres.orEmpty()) },
                { it.printStackTrace() })
    }

    private fun showGenreName() {
        // A missing or empty genre name shows the all-genres label instead.
        val name = preferencesManager.radioGenre
        (findCachedViewById(R.id.genreName) as TextView).text = if (name.isNullOrEmpty()) getString(R.string.screens_all_genres) else name
    }

    companion object {
        /** After a genre is picked (the same one or another): the panel closes and the header shows it. */
        @JvmStatic
        fun onGenreSelected(fragment: TopRadioFragment) {
            (fragment.findCachedViewById(R.id.genre_layout_view) as RelativeLayout).visibility = View.GONE
            // Only closes the panel and relabels the header; the list itself is neither cleared
            // nor reloaded here.
            fragment.showGenreName()
        }

        /** The genre header opens or closes the genre panel. */
        @JvmStatic
        fun onPrimaryClick(fragment: TopRadioFragment) {
            val panel = fragment.findCachedViewById(R.id.genre_layout_view) as RelativeLayout
            // Toggles the panel: VISIBLE becomes GONE, and GONE or INVISIBLE becomes VISIBLE.
            panel.visibility = if (panel.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }

        /** The empty or error message loads the first page again. */
        @JvmStatic
        fun onSecondaryClick(fragment: TopRadioFragment) {
            // clearData runs first, so loadData sees skip 0 and replaces the rows rather than
            // appending to them.
            fragment.clearData()
            fragment.loadData()
        }
    }
}
