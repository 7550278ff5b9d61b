package fm.welvilin.audio.radio.podcast.ui.discovery.featured

import android.view.View
import app.tracking.SummaryClickListener
import app.tracking.TextClickListener
import fm.welvilin.audio.radio.podcast.data.model.summary.Summary

/**
 * A section item's impression (the item view and its summary), as FeaturedAdapter hands it to the
 * section adapters: each adapter's own listener type calls onImpression.
 */
fun interface SummaryImpressionCallback : SummaryClickListener, SummaryListAdapter.ItemClickListener,
        FeaturedEpisodeAdapter.OnItemActionListener {

    fun onImpression(view: View, summary: Summary)

    override fun onSummaryClick(view: View, summary: Summary) = onImpression(view, summary)

    override fun onItemClick(v: View, summary: Summary) = onImpression(v, summary)

    override fun onItemAction(itemView: View, summary: Summary) = onImpression(itemView, summary)
}

/**
 * A section item's click with its link and title, as FeaturedAdapter hands it to the section
 * adapters: the adapters' link, click and subscribe listeners all call onClick.
 */
fun interface SummaryClickCallback : SummaryListAdapter.UriHandler, TextClickListener,
        FeaturedChannelVListAdapter.OnSubscribeActionListener {

    fun onClick(view: View, uri: String, title: String)

    override fun open(view: View, uri: String, title: String) = onClick(view, uri, title)

    override fun onTextClick(view: View, deepLink: String, logType: String, logId: String) = onClick(view, deepLink, logType)

    override fun onAction(v: View, uri: String, title: String) = onClick(v, uri, title)
}
