package fm.welvilin.audio.radio.podcast.ui.play

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.view.View
import app.data.AnalyticsLogger
import app.palette.PaletteHelper
import app.text.TextLinkifier
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import fm.welvilin.audio.radio.podcast.data.model.Episode
import fm.welvilin.audio.radio.podcast.data.model.PromotionInfo
import fm.welvilin.audio.radio.podcast.data.model.post.PostSummaryBundle
import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes
import fm.welvilin.audio.radio.podcast.data.store.favorite.FavoritedRecords
import fm.welvilin.audio.radio.podcast.ui.views.ExpandableTextView
import fm.welvilin.audio.radio.podcast.ui.views.ProgressImageButton
import fm.welvilin.audiobook.radio.podcastz.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import timber.log.Timber

/** EpisodeDetailActivity's callbacks, as its onCreate and onActivityResult name them. */

/** The posts' count from the server becomes the episode's comment count, and the label is redrawn. */
class CommentCountConsumer(private val activity: EpisodeDetailActivity, private val episode: Episode) : Consumer<PostSummaryBundle> {
    override fun accept(bundle: PostSummaryBundle) {
        val count = bundle.count ?: return
        episode.commentCount = count
        activity.updateEpisodeCommentView()
    }
}

/** The description fetched by eid goes onto the episode and into the expandable block. */
class DescriptionConsumer(private val activity: EpisodeDetailActivity) : Consumer<Any> {
    override fun accept(fetched: Any) {
        val description = (fetched as Episode).description
        val view = activity.findViewById<ExpandableTextView>(R.id.expandableContainer)
        if (description.isNullOrBlank()) {
            view.visibility = View.GONE
            return
        }
        activity.mEpisode?.description = description
        view.visibility = View.VISIBLE
        view.setText(Html.fromHtml(TextLinkifier.linkify(description)).toString())
    }
}

/** A failed description fetch hides the block. */
class DescriptionErrorConsumer(private val activity: EpisodeDetailActivity) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Timber.e(e, "getEpisodeDesc failed")
        activity.findViewById<ExpandableTextView>(R.id.expandableContainer).visibility = View.GONE
    }
}

/** The loaded cover's dominant colour recolours the screen through PaletteColorCallback. */
class PaletteRequestListener(val activity: EpisodeDetailActivity) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean = false

    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        if (resource is BitmapDrawable) {
            val callback = PaletteColorCallback(this)
            PaletteHelper.getDominantColorAsync(resource.bitmap).observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ color -> callback(color) }, { e -> Timber.e(e, "palette") })
        }
        return false
    }
}

/** The download button shows this episode's state: full when downloaded, empty otherwise. */
class DownloadStatusConsumer(private val activity: EpisodeDetailActivity) : Consumer<DownloadEpisodes> {
    override fun accept(downloads: DownloadEpisodes) {
        val eid = activity.mEpisode?.eid ?: return
        activity.findViewById<ProgressImageButton>(R.id.episodeDownloadButton)
                ?.setProgress(if (downloads.isDownloaded(eid)) 100 else 0)
    }
}

/** A change in the favorites redraws the like view. */
class FavoritesConsumer(private val activity: EpisodeDetailActivity) : Consumer<FavoritedRecords> {
    override fun accept(records: FavoritedRecords) {
        activity.updateFavView()
    }
}

/** The promotion's action button opens its uri through the app's link router and logs the click. */
class QuaberiaClickListener(private val activity: EpisodeDetailActivity, private val info: PromotionInfo, private val cid: String) : View.OnClickListener {
    override fun onClick(view: View) {
        val logger: AnalyticsLogger = activity.analyticsLogger
        logger.analytics.logEvent("quaberia_op_clk", "p_more", cid)
        activity.schemePathFilter.handleLink(info.uri, info.name, "p_more")
    }
}
