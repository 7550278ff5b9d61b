package fm.welvilin.player.widget

import android.app.Application
import android.app.PendingIntent
import android.view.View
import android.widget.RemoteViews
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.player.actions.ActionBuilder

/**
 * The media widget's pending intents and its idle views. The buttons send the same media-button
 * intents as the notification, tagged with the widget's source (2); a tap on the widget opens
 * the app's main screen.
 */
class MediaWidgetBuilder(context: Application, preferences: PreferencesManager) : ActionBuilder(context, preferences, 2) {

    val playIntent: PendingIntent
        get() = playMediaAction

    val pauseIntent: PendingIntent
        get() = pauseMediaAction

    val skipToNextIntent: PendingIntent
        get() = skipToNextMediaAction

    fun buildContentIntent(): PendingIntent = activityPendingIntent

    fun buildActionIntent(action: Long): PendingIntent = buildMediaAction(action)

    /**
     * The views while no media session answers: the default cover, no title, and a play button
     * that starts playback through the media-button receiver.
     */
    fun buildRemoteViews(): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.widget_media)
        views.setTextViewText(R.id.widget_title, "")
        views.setTextViewText(R.id.widget_subtitle, "")
        views.setImageViewResource(R.id.widget_cover, R.drawable.widget_default_cover)
        views.setOnClickPendingIntent(R.id.widget_root, buildContentIntent())
        views.setImageViewResource(R.id.widget_play_pause, R.drawable.ic_widget_play)
        views.setOnClickPendingIntent(R.id.widget_play_pause, playIntent)
        views.setViewVisibility(R.id.widget_loading, View.GONE)
        views.setImageViewResource(R.id.widget_next, R.drawable.ic_widget_next_disabled)
        return views
    }
}
