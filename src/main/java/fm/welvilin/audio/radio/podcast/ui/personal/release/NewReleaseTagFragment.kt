/*
 * Shows the episodes of channels that carry one tag, as a flat list, a list grouped by channel, or
 * a grid of channels. Each time the tag records or the loaded episodes change, updateEpisodeList
 * keeps only episodes whose channel carries the tag, notes their channel ids and calls
 * updateEpisodeView. updateEpisodeView applies the download filter and the chosen order, or passes
 * the work to updateChannelList in grid style. The fields filter, order, uiStyle, tag and
 * downloadEpisodes are read again on every redraw. onViewCreated must run first, because it builds
 * sectionDecoration, which the list path dereferences with !!.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.release

import app.channel.*
import app.newrelease.episodes.*
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.kennyc.view.MultiStateView
import app.data.EpisodeDownloadController as DownloadManager
import app.playback.event.StringTagHolder
import app.data.prefs.SyncStore as IWelvilinLocalDatabase
import fm.welvilin.audio.radio.podcast.data.model.Channel
import fm.welvilin.audio.radio.podcast.data.model.Episode
import app.data.store.EpisodePlayer as PlayerHelper
import fm.welvilin.audio.radio.podcast.data.store.EpisodeListStoreHelper
import app.store.reducers.RootStore
import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes
import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes
import app.tags.store.ChannelRecord as Tags
import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent
import fm.welvilin.audio.radio.podcast.ui.base.BaseFragment
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.EpisodeDetailUtils
import app.model.state.EpisodeListOptions
import fm.welvilin.audio.radio.podcast.ui.personal.EpisodesListUIStyle
import app.rater.AppRater
import fm.welvilin.audio.radio.podcast.ui.util.ChannelDiffCallback
import app.deeplink.AppUtils
import app.toast.ToastUtils
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.SectionItemDecoration
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapGridLayoutManager
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager
import app.util2.ValueChange as FieldTrack
import fm.welvilin.audio.radio.podcast.util.RxEventBus
import fm.welvilin.audiobook.radio.podcastz.R
import download.db.ProgressCallback as OnProgressListener
import fm.welvilin.player.WelviLinPlayer
import app.playback.player.PlayerListenerAdapter
import unnamed.ErrorLogConsumer2
import unnamed.EpisodeReleaseDateComparator2
import unnamed.PairEpisodeReleaseDateComparator
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import kotlinx.android.synthetic.main.gl.*
import java.util.Collections
import javax.inject.Inject

class NewReleaseTagFragment : BaseFragment() {

  @Inject
  lateinit var episodeListStore: EpisodeListStoreHelper
  @Inject
  lateinit var episodeOptionSubject: BehaviorSubject<FieldTrack<EpisodeListOptions>>
  @Inject
  lateinit var rootStore: RootStore
  @Inject
  lateinit var welvilinLocalDatabase: IWelvilinLocalDatabase
  @Inject
  lateinit var listAdapter: NewReleaseAdapter
  @Inject
  lateinit var gridAdapter: EpisodeGrid4Adapter
  @Inject
  lateinit var downloadManager: DownloadManager
  @Inject
  lateinit var player: WelviLinPlayer
  @Inject
  lateinit var playerHelper: PlayerHelper
  @Inject
  lateinit var appRater: AppRater
  @Inject
  lateinit var episodeDetailUtils: EpisodeDetailUtils
  @Inject
  lateinit var rxEventBus: RxEventBus

  // bit flags; bit 2 keeps only downloaded episodes
  @JvmField
  var filter = 0
  /**
   * Selects the comparators: 0 picks the DESC ones, 1 the ASC ones, and any other value the
   * DEFAULT ones. In grid mode, 1 reverses the channel comparator and every other value uses it as
   * is.
   */
  @JvmField
  var order = 0

  /**
   * Set from the "tag" argument in onViewCreated, with "" when the argument is missing. An empty
   * tag lets every episode through in updateEpisodeList.
   */
  @JvmField
  var tag = ""
  @JvmField
  var uiStyle = EpisodesListUIStyle.LIST
  /**
   * Episodes that passed the tag filter, before the download filter and sorting are applied.
   */
  @JvmField
  var allEpisodes = emptyList<Episode>()
  /**
   * Created in onViewCreated. The list path adds and removes it, and the grid path removes it.
   */
  var sectionDecoration: SectionItemDecoration<Episode>? = null
  var headerView: EpisodeOptionsHeaderView? = null
  @JvmField
  var channelMap = emptyMap<String, Channel>()
  /**
   * Channel ids that have at least one episode passing the tag filter. buildChannelMap turns these
   * ids into channelMap.
   */
  var cidList: MutableSet<String> = mutableSetOf<String>()
  @JvmField
  var downloadEpisodes = DownloadEpisodes()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    appRater.requestInAppReview(context)
  }

  override fun injectFragment(component: FragmentComponent?) {
    component!!.inject(this)
  }

  override fun layoutResId(): Int {
    return R.layout.gl
  }

  override fun getMainScrollableView(): View {
    return recyclerView
  }


  /**
   * When the map is non-empty and any filter bit is set, the grid's channels come from the
   * filtered episodes, so a channel with none left drops out. A cid missing from the map gets a
   * bare Channel(cid). For example, with map {a, b}, filter = 2 and only one episode of a
   * downloaded, the grid shows a alone. With no filter, every map value is shown.
   */
  fun updateChannelList(episodeList: List<Episode>, map: Map<String, Channel>) {
    val channelList: List<Channel>
    if (!map.isNullOrEmpty() && filter != 0) {
      channelList = filterEpisode(episodeList).groupBy { it.cid }
          .map {
            map[it.key] ?: Channel(it.key)
          }.toList()
    } else {
      channelList = map.values.toList()
    }
    if (channelList.isEmpty()) {
      multiStateView.viewState = MultiStateView.ViewState.EMPTY
    } else {
      multiStateView.viewState = MultiStateView.ViewState.CONTENT
      val subscribeComparator = when(order) {
        1 -> Collections.reverseOrder(
            ChannelReleaseDateComparator(rootStore.subscribedChannelStatus))
        else -> ChannelReleaseDateComparator(rootStore.subscribedChannelStatus)
      }
      val channels = channelList.sortedWith(subscribeComparator)
      // Layout manager and adapter are swapped only on the first switch into grid. The section
      // decoration is removed here because only the list path adds it back. The count check
      // assumes it is the only decoration attached.
      if (recyclerView.adapter !is EpisodeGrid4Adapter) {
        if (recyclerView.itemDecorationCount > 0) {
          recyclerView.removeItemDecoration(sectionDecoration!!)
        }
        // The column count comes from an integer resource, so it can differ by configuration.
        val span = resources.getInteger(R.integer.cj)
        recyclerView.layoutManager = WrapGridLayoutManager(
            context, span)
        recyclerView.adapter = gridAdapter
      }
      gridAdapter.setNewDiffData(ChannelDiffCallback(channels))
      gridAdapter.notifyDataSetChanged()
    }
  }

  /**
   * Any style other than GRID builds a single episode list that feeds both the adapter and the
   * section headers. GRID is handed to updateChannelList with the same inputs.
   */
  fun updateEpisodeView(episodeList: List<Episode>, map: Map<String, Channel>) {
    if(uiStyle != EpisodesListUIStyle.GRID) {
      val realEpisodeList = filterEpisode(episodeList)
      if (realEpisodeList.isEmpty()) {
        multiStateView.viewState = MultiStateView.ViewState.EMPTY
      } else {
        multiStateView.viewState = MultiStateView.ViewState.CONTENT
        // In GROUP_LIST style, episodes are grouped by channel id and each group is sorted. The
        // groups are then ordered with the pair comparators and flattened. For example, episodes
        // from channels a, b, a become group a with two episodes and group b with one, so a's two
        // episodes end up next to each other.
        val episodes = if(uiStyle == EpisodesListUIStyle.GROUP_LIST) {
          val groupEpisode = realEpisodeList.groupBy { it.cid }
              .map {
                val episodeComparator = when (order) {
                  0 -> EpisodeReleaseDateComparator2.DESC_COMPARATOR
                  1 -> EpisodeReleaseDateComparator2.ASC_COMPARATOR
                  else -> EpisodeReleaseDateComparator2.DEFAULT_COMPARATOR
                }
                Pair(it.key, it.value.sortedWith(episodeComparator))
              }
              .toList()
              .sortedWith(
                  when (order) {
                    0 -> PairEpisodeReleaseDateComparator.PAIR_SUBSCRIBE_EPISODE_DESC_COMPARATOR
                    1 -> PairEpisodeReleaseDateComparator.PAIR_SUBSCRIBE_EPISODE_ASC_COMPARATOR
                    else -> PairEpisodeReleaseDateComparator.PAIR_SUBSCRIBE_EPISODE_DEFAULT_ASC_COMPARATOR
                  }
              )
          val groupEpisodeList = mutableListOf<Episode>()
          groupEpisode.forEach {
            groupEpisodeList.addAll(it.second)
          }
          groupEpisodeList.toList()
        } else {
          val episodeComparator = when (order) {
            0 -> EpisodeReleaseDateComparator2.DESC_COMPARATOR
            1 -> EpisodeReleaseDateComparator2.ASC_COMPARATOR
            else -> EpisodeReleaseDateComparator2.DEFAULT_COMPARATOR
          }
          realEpisodeList.sortedWith(episodeComparator)
        }
        // Removing before adding keeps exactly one copy attached. Adding again without the removal
        // would make RecyclerView draw the headers twice.
        if (recyclerView.itemDecorationCount > 0) {
          recyclerView.removeItemDecoration(sectionDecoration!!)
        }
        recyclerView.addItemDecoration(sectionDecoration!!)
        if (recyclerView.adapter !is NewReleaseAdapter) {
          recyclerView.layoutManager = WrapLinearLayoutManager(context)
          recyclerView.adapter = listAdapter
        }
        // The decoration gets the same list as the adapter, so the section lookups and the rows
        // share indexes.
        sectionDecoration!!.setItems(episodes)
        listAdapter.setEpisodes(episodes)
        headerView?.let {
          // The count is the size after the download filter. For example, 5 tagged episodes of
          // which 2 are downloaded, with filter = 2, show a count of 2.
          it.setCountViewText(resources.getQuantityString(R.plurals.h, episodes.size, episodes.size))
        }
      }
    } else {
      updateChannelList(episodeList, map)
    }
  }

  /**
   * Undoes the two registrations made in onViewCreated, so the listeners live only as long as the
   * view.
   */
  override fun onDestroyView() {
    player.removePlayerListener(playerListener)
    downloadManager.removeDownloadListener(downloadProgressListener)
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    (arguments?.getString("tag") ?: "").let {
      this.tag = it
    }
    val emptyView = multiStateView.getView(MultiStateView.ViewState.EMPTY)!!
    emptyView.findViewById<TextView>(R.id.sg).setCompoundDrawablesWithIntrinsicBounds(null,
        emptyView.resources.getDrawable(R.drawable.wu),
        null, null)
    emptyView.findViewById<TextView>(R.id.sg).setText(R.string.zb)
    emptyView.findViewById<TextView>(R.id.sf).setText(R.string.za)
    val button = emptyView.findViewById<TextView>(R.id.button)
    // The empty state here offers no action, so its button is hidden.
    button.visibility = View.GONE

    // Inflated without a parent and bound with nulls. The adapter receives it as its header below.
    headerView = (LayoutInflater.from(context).inflate(R.layout.i_, null) as EpisodeOptionsHeaderView).apply {
      bind(null, null, null)
    }

    // Click, impression, play, long-press and action-mode callbacks all receive this fragment as
    // their host.
    listAdapter.apply {
      setHeaderView(this@NewReleaseTagFragment.headerView)
      episodeTitleClickListener = EpisodeDetailClickListener(this@NewReleaseTagFragment)
      episodeImpListener = EpisodeLogListener(this@NewReleaseTagFragment)
      onClickEpisodeListener = EpisodeOpenListener(this@NewReleaseTagFragment)
      itemListener = EpisodePlayClickListener(this@NewReleaseTagFragment)
      onLongClickListener = ActionModeLongClickListener(this@NewReleaseTagFragment)
      actionModeHandler = EpisodeActionHandler(this@NewReleaseTagFragment)
    }

    // A blank tag can never match, so the empty state is shown at once. Otherwise loading shows
    // until the combined stream first delivers.
    if (tag.isBlank()) {
      multiStateView.viewState = MultiStateView.ViewState.EMPTY
    } else {
      multiStateView.viewState = MultiStateView.ViewState.LOADING
    }

    val configColorAccent = AppUtils.getThemeAttributeData(context, R.attr.ed)
    val configTextColor = AppUtils.getThemeAttributeData(context, R.attr.eg)
    val config = SectionItemDecoration.Config2<Episode>()
        .apply {
          titleExtractor = ReleaseSectionNamer(this@NewReleaseTagFragment)
          backgroundColor = configColorAccent
          headerHeight = resources.getDimension(R.dimen.g2).toInt()
          textColor = configTextColor
          textSize = resources.getDimension(R.dimen.ln).toInt()
          textMargin = resources.getDimension(R.dimen.gs).toInt()
        }
    // offset is set to 1, alongside the adapter header set above.
    sectionDecoration = SectionItemDecoration<Episode>(config).apply {
      offset = 1
    }
    player.addPlayerListener(playerListener)
    downloadManager.addDownloadListener(downloadProgressListener)
    // Each subscription is tied to the lifecycle and delivered on the main thread, because the
    // consumers touch views.
    rootStore.observeDownloadEpisodes()
        .compose(bindToLifecycle())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(DownloadEpisodesConsumer(this), ErrorLogConsumer2.DOWNLOAD_EPISODES_ERROR)
    episodeOptionSubject
        .compose(bindToLifecycle())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(ReleaseStyleConsumer(this), ErrorLogConsumer2.EPISODE_LIST_OPTIONS_ERROR)
    rxEventBus.toObservable(StringTagHolder::class.java)
        .compose(bindToLifecycle())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(TagChangeConsumer(this), ErrorLogConsumer2.THROWABLE_LOG_ERROR)

    // combineLatest emits only after both sources have emitted once, then again whenever either of
    // them changes. The tag records and the episodes therefore always arrive as a matching pair.
    Observable.combineLatest(
        rootStore.observeRecordState(),
        episodeListStore.store.episodesStream(), EpisodeTagPairZipper.INSTANCE)
        .compose(bindToLifecycle())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(TagEpisodesConsumer(this),
                  ErrorLogConsumer2.COMBINE_TAGS_ERROR)
    // Channel emissions are dropped until InitializedChannelsFilter lets them through.
    episodeListStore.store.channelsStream()
        .compose(bindToLifecycle())
        .filter(InitializedChannelsFilter.INSTANCE)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(ChannelsLoadConsumer(this),
            ErrorLogConsumer2.CHANNEL_LIST_ERROR)
    rootStore.observeEpisodes()
        .compose(bindToLifecycle())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(EpisodeUpdateConsumer(this),
            ErrorLogConsumer2.CURRENT_PLAYING_ERROR)
  }

  /**
   * Only the bit with value 2 is tested. For example, filter = 2 keeps just the downloaded
   * episodes, while filter = 1 keeps all of them. An empty list, or filter == 0, returns the input
   * list itself.
   */
  fun filterEpisode(episodeList: List<Episode>): List<Episode> {
    return if (episodeList.isNullOrEmpty() || filter == 0) {
      episodeList
    } else {
      episodeList.filter {episode ->
        val downloadPass = if ((filter and 2) != 0) {
          downloadEpisodes.isDownloaded(episode.eid)
        } else {
          true
        }
        downloadPass
      }
    }
  }

  val playerListener = object: PlayerListenerAdapter() {
    // The play state passed on is true only when the new window index is 1.
    override fun onWindowChanged(index: Int, windowCount: Int) {
      listAdapter.setPlayState(index == 1)
    }
  }

  val downloadProgressListener = object: OnProgressListener {
    // Only the action and status are forwarded; progress and total are ignored.
    override fun onProgress(episodeAction: String?, status: Int, progress: Long, total: Long) {
      listAdapter.updateDownloadProgress(episodeAction, status)
    }
  }

  /**
   * Builds one entry per id in cidList, using the loaded channel when there is one and a bare
   * Channel(cid) otherwise. The result is also stored in channelMap. It reads cidList at call
   * time, so it must run after cidList has been updated.
   */
  fun buildChannelMap(): Map<String, Channel> {
    val loadedChannels = episodeListStore.store.getLoadedChannels()
    this.channelMap = cidList.map {
      loadedChannels[it] ?: Channel(it)
    }.toList().associateBy {
      it.cid
    }
    return channelMap
  }

  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
    if (!isVisibleToUser) {
      // The check is needed because the visibility hint can arrive before injection has set
      // listAdapter.
      if (::listAdapter.isInitialized) {
        listAdapter.exitActionMode()
      }
    }
  }


  companion object {
    @JvmStatic
    fun markEpisodesPlayedStatus(host: NewReleaseTagFragment, eidList: List<Episode>,
                                 isFinished: Boolean) {
      val changedEdis = mutableListOf<Episode>()
      if(isFinished) {
        eidList.forEach {
          if(it.episodeStatus != 3) {
            it.episodeStatus = 3
            it.playTime = 0L.toLong()
            changedEdis.add(it)
          }
        }
        ToastUtils.showToastResource(R.string.wu)
      } else {
        eidList.forEach {
          if(it.episodeStatus == 3) {
            it.episodeStatus = 0
            it.playTime = 0L.toLong()
            changedEdis.add(it)
          }
        }
        ToastUtils.showToastResource(R.string.wv)
      }
      if(changedEdis.isNotEmpty()) {
        host.welvilinLocalDatabase.markEpisodesRead(changedEdis)
      }
      host.listAdapter.notifyDataSetChanged()
    }

    @JvmStatic
    fun getChannelMap(host: NewReleaseTagFragment): Map<String, Channel> {
      return host.buildChannelMap()
    }

    @JvmStatic
    fun updateEpisodeList(host: NewReleaseTagFragment, tags: Tags,
                          episodes: LoadedEpisodes) {
      // The ids of the channels carrying the current tag, looked up through the get operator
      // defined below.
      val tagCids = tags[host.tag]
      var episodeList = episodes.map { it.value }.toList()
      val cidList = HashSet<String>()
      // An episode passes when the tag is empty or its channel carries the tag. Only the channels
      // of passing episodes are collected, so cidList holds just those.
      episodeList = episodeList.filter { episode ->
        val containsKeyPass = if (host.tag.isEmpty() || tagCids.contains(episode.cid)) {
          cidList.add(episode.cid)
          true
        } else {
          false
        }

        containsKeyPass
      }
      // Both fields are assigned before the call because buildChannelMap reads host.cidList.
      host.allEpisodes = episodeList.toList()
      host.cidList = cidList
      host.updateEpisodeView(host.allEpisodes, host.buildChannelMap())
    }
  }
}

/** The ids of the channels that carry the tag. */
private operator fun Tags.get(tag: String): Set<String> = getCidsForTag(tag)

/** Ends the list's selection mode, if one runs. */
private fun NewReleaseAdapter.exitActionMode() {
  actionMode?.finish()
}
