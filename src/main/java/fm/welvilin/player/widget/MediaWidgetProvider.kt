/*
 * Draws a home-screen media widget from the state of a shared media session connection, and
 * records in preferences whether any widget instance is placed. Dependencies are field-injected
 * during construction when a component is registered, and the builder is created lazily, so all
 * callbacks assume injection has already happened. onReceive handles a custom loading action by
 * drawing a placeholder for each listed widget id and passes every other broadcast to the base
 * class, which dispatches to onUpdate, onEnabled and onDisabled. onUpdate reads metadata and
 * playback state from the session controller and sets text and buttons for that state, falling
 * back to the builder's default views.
 */
package fm.welvilin.player.widget

import android.app.Application
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.widget.RemoteViews
import app.lifecycle.ComponentLocator
import android.support.v4.media.MediaMetadataCompat
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager
import fm.welvilin.audiobook.radio.podcastz.R
import app.mediasession.MediaSessionConnection
import javax.inject.Inject

class MediaWidgetProvider : AppWidgetProvider() {

    @Inject
    lateinit var application: Application

    @Inject
    lateinit var mediaSessionConnection: MediaSessionConnection

    @Inject
    lateinit var preferencesManager: PreferencesManager

    /**
     * Lazy, so the builder reads application and preferencesManager only after init has injected
     * them; if injection was skipped, the first access fails on an uninitialized lateinit.
     */
    val widgetBuilder: MediaWidgetBuilder by lazy {
        MediaWidgetBuilder(application, preferencesManager)
    }

    /**
     * With no registered component, nothing is injected and every callback that touches the
     * lateinit fields fails.
     */
    init {
        if (ComponentLocator.getComponent() != null) {
            ComponentLocator.getComponent()!!.inject(this)
        }
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        // Runs when the last instance of this widget is removed, so the flag stays true while at
        // least one instance exists.
        preferencesManager.widgetEnable = false
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        preferencesManager.widgetEnable = true
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or action returns without calling super, so such broadcasts are dropped
        // entirely.
        val action = intent?.action ?: return
        when (action) {
            "fm.welvilin.player.widget.action.LOADING" -> {
                // Without an id array, nothing is drawn.
                val appWidgets = intent.extras?.getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS) ?: return
                for (widgetId in appWidgets) {
                    val builder = widgetBuilder
                    // Falls back to a fixed title when the sender supplies none.
                    val title = intent.getStringExtra("fm.welvilin.player.widget.extras.TITLE") ?: "Loading"
                    val remoteViews = RemoteViews(builder.context.packageName, R.layout.widget_media)
                    remoteViews.setTextViewText(R.id.widget_title, title)
                    remoteViews.setOnClickPendingIntent(R.id.widget_root, builder.buildContentIntent())
                    remoteViews.setImageViewResource(R.id.widget_cover, R.drawable.widget_default_cover)
                    remoteViews.setTextViewText(R.id.widget_subtitle, "Loading")
                    remoteViews.setOnClickPendingIntent(R.id.widget_root, builder.playIntent)
                    // While loading, the button shows pause and sends the pause intent, the same
                    // as the playing case in onUpdate.
                    remoteViews.setOnClickPendingIntent(R.id.widget_play_pause, builder.pauseIntent)
                    remoteViews.setImageViewResource(R.id.widget_play_pause, R.drawable.ic_widget_pause)
                    remoteViews.setViewVisibility(R.id.widget_loading, View.VISIBLE)
                    // Uses the injected application rather than the received context to get the
                    // manager.
                    AppWidgetManager.getInstance(application)?.updateAppWidget(widgetId, remoteViews)
                }
            }
            else -> super.onReceive(context, intent)
        }
    }

    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        val controller = mediaSessionConnection.mediaController

        // A null or empty id array updates nothing.
        if (appWidgetIds?.isNotEmpty() == true) {
            // Album art is read once and shared by every widget id.
            val bitmap = controller?.run { metadata?.getBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART) }
            for (widgetId in appWidgetIds) {
                val remoteViews = if (controller != null) {
                    val builder = widgetBuilder
                    // A recycled bitmap cannot be drawn, so the default cover is decoded instead,
                    // once per widget id.
                    val cover = if (bitmap != null && !bitmap.isRecycled) bitmap
                    else BitmapFactory.decodeResource(builder.context.resources, R.drawable.widget_default_cover)
                    val description = controller.metadata?.description
                    val playbackState = controller.playbackState
                    if (playbackState != null) {
                        // Remaining playback time in whole minutes
                        val leftMinute = ((controller.metadata?.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) ?: 0L) - playbackState.position) / 60000L
                        // Buffering takes precedence over time left. For example, duration 300000
                        // ms and position 150000 ms give 2 minutes; integer division truncates,
                        // and a missing duration counts as 0, so the value goes negative and shows
                        // less than a minute.
                        val timeText = when {
                            playbackState.state == PlaybackStateCompat.STATE_BUFFERING ->
                                builder.context.resources.getString(R.string.widget_buffering)
                            leftMinute < 1L ->
                                builder.context.resources.getString(R.string.widget_less_than_a_minute_left)
                            else ->
                                builder.context.resources.getString(R.string.widget_minutes_left, leftMinute)
                        }
                        val views = RemoteViews(builder.context.packageName, R.layout.widget_media)
                        views.setTextViewText(R.id.widget_title, description?.title ?: "")
                        views.setOnClickPendingIntent(R.id.widget_root, builder.buildContentIntent())
                        views.setImageViewBitmap(R.id.widget_cover, cover)
                        views.setTextViewText(R.id.widget_subtitle, timeText)
                        views.setOnClickPendingIntent(R.id.widget_rewind,
                                builder.buildActionIntent(PlaybackStateCompat.ACTION_REWIND))
                        views.setOnClickPendingIntent(R.id.widget_fast_forward,
                                builder.buildActionIntent(PlaybackStateCompat.ACTION_FAST_FORWARD))
                        // Buffering counts as playing, so the button offers pause.
                        if (playbackState.state == PlaybackStateCompat.STATE_BUFFERING
                                || playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
                            views.setOnClickPendingIntent(R.id.widget_play_pause, builder.pauseIntent)
                            views.setImageViewResource(R.id.widget_play_pause, R.drawable.ic_widget_pause)
                        } else if ((playbackState.actions and PlaybackStateCompat.ACTION_PLAY) != 0L
                                || ((playbackState.actions and PlaybackStateCompat.ACTION_PLAY_PAUSE) != 0L
                                        && playbackState.state == PlaybackStateCompat.STATE_PAUSED)) {
                            // Reached when ACTION_PLAY is supported, or when paused and
                            // ACTION_PLAY_PAUSE is supported; if neither branch matches, the
                            // button keeps the layout's default image and gets no click intent.
                            views.setOnClickPendingIntent(R.id.widget_play_pause, builder.playIntent)
                            views.setImageViewResource(R.id.widget_play_pause, R.drawable.ic_widget_play)
                        }
                        val currentState = controller.playbackState
                        // The next button is enabled only by the ACTION_SKIP_TO_NEXT bit; the
                        // disabled image gets no click intent.
                        if ((currentState.actions and PlaybackStateCompat.ACTION_SKIP_TO_NEXT) != 0L) {
                            views.setImageViewResource(R.id.widget_next, R.drawable.ic_widget_next)
                            views.setOnClickPendingIntent(R.id.widget_next, builder.skipToNextIntent)
                        } else {
                            views.setImageViewResource(R.id.widget_next, R.drawable.ic_widget_next_disabled)
                        }
                        views
                    } else {
                        // The builder's default views are used when the controller has no playback
                        // state.
                        builder.buildRemoteViews()
                    }
                } else {
                    // The same default views are used when the session has no controller yet.
                    widgetBuilder.buildRemoteViews()
                }

                // A null manager leaves the widgets unchanged.
                appWidgetManager?.updateAppWidget(widgetId, remoteViews)
            }
        }
    }

}
