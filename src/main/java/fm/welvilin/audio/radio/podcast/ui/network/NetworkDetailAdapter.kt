package fm.welvilin.audio.radio.podcast.ui.network

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.image.glide.ImageLoader
import app.network.ui.AdapterPublisherClickListener
import app.tracking.EpisodeCallback
import app.tracking.EpisodeListListener
import app.tracking.EpisodePositionListener
import purchase.PurchaseListState
import fm.welvilin.audio.radio.podcast.data.model.Channel
import fm.welvilin.audio.radio.podcast.data.model.Episode
import fm.welvilin.audio.radio.podcast.data.model.network.PublisherChannelBundle
import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes
import fm.welvilin.audio.radio.podcast.ui.base.episode.EpisodeAdapter
import fm.welvilin.audio.radio.podcast.util.impression.ImpressionHelper
import fm.welvilin.audiobook.radio.podcastz.R
import javax.inject.Inject

/**
 * A network's page: a header with the publisher (cover, title, description, a link to all its
 * channels and a grid of its popular channels), then its recent episodes as an episode list.
 */
class NetworkDetailAdapter @Inject constructor() : EpisodeAdapter() {

    /** Marks the screen that handles the header's clicks (DetailAdapterHolder). */
    interface Listener

    @JvmField
    var listener: Listener? = null

    /** The popular channels in the header. */
    @JvmField
    var mChannelGridAdapter = NetworkChannelGridAdapter()

    /** Decides when a header channel counts as seen. */
    var mImpression = ImpressionHelper()

    /** A row tapped: (row, episode, position in the list). */
    var mItemClickListener: ((View, Episode, Int) -> Unit)? = null

    /** An episode row seen for the first time. */
    var mEpisodeLogListener: ((Episode) -> Unit)? = null

    /** An episode's cover tapped. */
    var mCoverClickListener: ((Episode) -> Unit)? = null

    /** The header, inflated once by the screen. */
    var mHeaderView: View? = null

    /** The publisher and its channels shown in the header; setting it fills the header. */
    var mPublisherBundle: PublisherChannelBundle? = null
        set(value) {
            field = value
            bindHeader()
        }

    init {
        onClickEpisodeListener = EpisodePositionListener { view, episode, position ->
            mItemClickListener?.invoke(view, episode, position)
        }
        itemListener = EpisodeListListener { _, episodes, position ->
            episodes.getOrNull(position)?.let { mCoverClickListener?.invoke(it) }
        }
        episodeImpListener = EpisodeCallback { episode -> mEpisodeLogListener?.invoke(episode) }
    }

    private fun bindHeader() {
        val header = mHeaderView ?: return
        val bundle = mPublisherBundle ?: return
        val publisher = bundle.publisher
        header.findViewById<TextView>(R.id.network_title)?.text = publisher?.title ?: ""
        header.findViewById<TextView>(R.id.network_description)?.text = publisher?.description ?: ""
        header.findViewById<ImageView>(R.id.network_cover)?.let { cover ->
            ImageLoader.loadCover(header.context, publisher?.cover, cover)
        }
        header.findViewById<View>(R.id.network_link)?.setOnClickListener(AdapterPublisherClickListener(this, publisher))
        mChannelGridAdapter.setNewData(bundle.channelList ?: ArrayList<Channel>())
    }

    /** The purchases decide which paid episodes show as unlocked. */
    fun updateDownloadState(state: PurchaseListState) {
        setPurchasesListState(state)
    }

    fun updateDownloadEpisodes(episodes: DownloadEpisodes) {
        updateDownloadEpisodesChanged(episodes)
    }

    fun setNewEpisodes(episodes: List<Episode>) {
        setNewData(ArrayList(episodes))
    }

    fun setCurrentEpisode(episode: Episode?) {
        setCurrentPlayingEpisode(episode)
    }

    /** Reports the episodes on screen, then each header channel that is now seen. */
    override fun reportImpression() {
        super.reportImpression()
        val iterator = mChannelGridAdapter.impressionViews.iterator()
        while (iterator.hasNext()) {
            val view = iterator.next()
            val channel = view.tag as? Channel ?: continue
            if (mImpression.isVisible(view)) {
                iterator.remove()
                channel.isHasReportedImp = true
                mChannelGridAdapter.listener?.onChannelClicked(channel)
            }
        }
    }
}
