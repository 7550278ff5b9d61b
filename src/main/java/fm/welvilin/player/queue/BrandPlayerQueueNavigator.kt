/*
 * Bridges a playlist-based player to a MediaSessionCompat queue. It publishes a window of at most
 * maxQueueSize items around the current episode, using each episode's playlist index as its queue
 * id, and turns session skip commands into seeks on the player that PlayerUtils.getBrandPlayer
 * returns. Timeline changes always republish the window. Index changes only move the active id,
 * unless the new index falls outside the published window. Cover bitmaps for the current episode
 * are fetched through appProxy into a small LRU cache that getBitmap reads back.
 */
package fm.welvilin.player.queue

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.ResultReceiver
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_ALBUM
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_ARTIST
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_DOWNLOAD_STATUS
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_DURATION
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_MEDIA_ID
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_MEDIA_URI
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_NUM_TRACKS
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_TITLE
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.MediaSessionCompat.QueueItem
import android.support.v4.media.session.PlaybackStateCompat
import android.text.TextUtils
import android.util.LruCache

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.util.Util

import app.playback.player.PlaybackHost as IAppProxy
import app.mediasession.MediaSessionConnector as WelviLinMediaSessionConnector
import app.player.util.AppLogger
import app.player.util.PlayerUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import kotlin.math.min

/**
 * maxQueueSize caps how many items are sent to the session at once; activeQueueItemId and
 * firstQueueItemId carry the published window between callbacks.
 */
abstract class BrandPlayerQueueNavigator(val mediaSession: MediaSessionCompat,
    val maxQueueSize: Int,
    val appProxy: IAppProxy) : WelviLinMediaSessionConnector.QueueNavigator {

    /**
     * Milliseconds into the episode, compared with player.getCurrentPosition(); past this point
     * skip-to-previous restarts the current episode instead of going back.
     */
    val MAX_POSITION_FOR_SEEK_TO_PREVIOUS: Long = 3000L
    /**
     * Holds the in-flight cover load so the next onLoadResource call can dispose of it before
     * starting another.
     */
    var loadResourceDisposable: Disposable? = null

    /**
     * Computed on first use, so appProxy.context is read only when a cover is requested; the same
     * value is used for width and height.
     */
    val iconSize by lazy { PlayerUtils.getNotificationIconSize(appProxy.context) }
    /**
     * Keyed by cover URL and holding at most 16 bitmaps; onLoadResource fills it and getBitmap
     * reads it.
     */
    private val iconCache = LruCache<String, Bitmap>(16)

    /**
     * Playlist index of the active queue item, or -1 when no queue has been published or the
     * playlist is empty.
     */
    private var activeQueueItemId: Long = -1
    /**
     * Playlist index of the first item in the last published window; onCurrentWindowIndexChanged
     * uses it to tell whether a new index is still inside.
     */
    private var firstQueueItemId: Long = -1L


    /**
     * Error consumer for the cover load: it treats the emitted value as a Throwable, logs it, and
     * still runs the callback so the caller is not left waiting.
     */
    internal class LoadDescriptionErrorHandler<T>(private val runnable: Runnable?) : Consumer<T> {
        override fun accept(t: T) {
            val ex = t as Throwable
            AppLogger.INSTANCE.debugWithThrowable("QueueNavigator", "onLoadMediaDescription error!", ex)
            runnable?.run()
        }
    }

    override fun onCommand(player: Player, command: String, extras: Bundle, cb: ResultReceiver) {}


    /**
     * Returns 2 when there is no current episode, and 0 when the callback has already run because
     * there is no cover URL or the bitmap is cached. Returns 1 when a load was started; the
     * callback then runs later on the main looper, after either success or failure.
     */
    override fun onLoadResource(player: Player, resultRunnable: Runnable?): Int {
        // Disposing the earlier load first keeps a previous episode's result from firing its
        // callback after this request.
        loadResourceDisposable?.dispose()
        val engine = PlayerUtils.getBrandPlayer(player)
        val currentEpisode = engine?.currentEpisode ?: return 2
        val cover = if (TextUtils.isEmpty(currentEpisode.getCoverUrl())) {
            resultRunnable?.run()
            return 0
        } else {
            getBitmap(currentEpisode.getCoverUrl())
        }
        if (cover == null) {
            // Results arrive on the main looper, where the bitmap is cached under its URL before
            // the callback runs, so getBitmap finds it.
            loadResourceDisposable = appProxy.loadCover(currentEpisode.getCoverUrl()!!, iconSize, iconSize)
                    .observeOn(AndroidSchedulers.from(PlayerUtils.mainLooper))
                    .subscribe({ cache ->
                        iconCache.put(currentEpisode.getCoverUrl(), cache)
                        resultRunnable?.run()
                    }, LoadDescriptionErrorHandler(resultRunnable))
            return 1
        } else
            resultRunnable?.run()
        return 0
    }

    override fun onCurrentWindowIndexChanged(player: Player) {
        PlayerUtils.getBrandPlayer(player)?.let {
            val playbackIndex = it.currentIndex.toLong()
            AppLogger.INSTANCE.debug("QueueNavigator", StringBuilder("onCurrentWindowIndexChanged activeQueueItemId:")
                    .append(activeQueueItemId)
                    .append(" firstQueueItemId:")
                    .append(firstQueueItemId)
                    .append(" playbackIndex:")
                    .append(playbackIndex).toString(), true)

            // Republishes when nothing is active yet or the index lies outside the maxQueueSize
            // slots starting at firstQueueItemId. E.g. with maxQueueSize 5 and firstQueueItemId 8,
            // indices 8 through 12 only update the active id, while 7 or 13 rebuild the window
            // around the new index.
            if (activeQueueItemId == -1L ||
                    // The index right after the window's last item is outside it too.
                    playbackIndex - firstQueueItemId == maxQueueSize.toLong() ||
                    playbackIndex < firstQueueItemId || playbackIndex - firstQueueItemId > maxQueueSize) {
                publishFloatingQueueWindow(player)
            } else {
                // Inside the window the published items still match, so only the active id
                // changes.
                activeQueueItemId = playbackIndex
            }
        }
    }

    override fun onSkipToQueueItem(player: Player, id: Long) {
        PlayerUtils.getBrandPlayer(player)?.let { brandSimplePlayer ->
            if (brandSimplePlayer.playlistSize == 0 || player.isPlayingAd)
                // Skips are ignored while the playlist is empty or an ad is playing.
                return
            // Queue ids are playlist indices (see publishFloatingQueueWindow), so the id maps
            // directly to a window index; ids outside 0 until playlistSize are ignored.
            val windowIndex = id.toInt()
            if (windowIndex < 0 || brandSimplePlayer.playlistSize <= windowIndex) {
                return
            }
            // C.TIME_UNSET asks for the episode's default start position.
            brandSimplePlayer.seekTo(windowIndex, C.TIME_UNSET)
        }
    }


    override fun onSkipToNext(player: Player) {
        PlayerUtils.getBrandPlayer(player)?.also { brandSimplePlayer ->
            if (brandSimplePlayer.playlistSize == 0 || player.isPlayingAd)
                return
            val currentWindowIndex = brandSimplePlayer.currentIndex
            val nextWindowIndex = currentWindowIndex + 1
            // Past the last episode there is no next window: only a dynamic window restarts.
            if (nextWindowIndex >= brandSimplePlayer.playlistSize) {
                // E.g. on the last of 3 episodes (index 2), next is 3, so a dynamic window
                // restarts at index 2 and any other window does nothing.
                if (player.isCurrentWindowDynamic()) brandSimplePlayer.seekTo(currentWindowIndex, -1)
                return
            }
            if (nextWindowIndex != C.INDEX_UNSET) {
                brandSimplePlayer.seekTo(nextWindowIndex, -1)
            } else if (player.isCurrentWindowDynamic()) {
                brandSimplePlayer.seekTo(currentWindowIndex, -1)
            }
        }
    }

    /**
     * The id is a playlist index, matching the ids given to each QueueItem when the window was
     * published.
     */
    override fun getActiveQueueItemId(player: Player?): Long {
        return activeQueueItemId
    }

    /**
     * Builds a bitmask of session actions. Skip-to-queue-item needs at least two episodes, and
     * next needs an episode after the current one. Previous is offered unless the window is
     * unseekable, dynamic and at the first index. E.g. 3 episodes at index 2 on a seekable window
     * give previous plus skip-to-queue-item, but not next.
     */
    override fun getSupportedQueueNavigatorActions(player: Player?): Long {
        player ?: return 0L
        PlayerUtils.getBrandPlayer(player)?.let { brandSimplePlayer ->
            if (brandSimplePlayer.playlistSize == 0)
                return 0L
            var enableSkipTo = 0L
            if (brandSimplePlayer.playlistSize > 1) {
                enableSkipTo = PlaybackStateCompat.ACTION_SKIP_TO_QUEUE_ITEM
            }

            val simpleCurrentIndex = brandSimplePlayer.currentIndex
            val disablePrevious = !brandSimplePlayer.isSeekable
                    && player.isCurrentWindowDynamic() && simpleCurrentIndex <= 0
            val enablePrevious = if (disablePrevious) 0L else PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
            val enableNext = if (simpleCurrentIndex < brandSimplePlayer.playlistSize - 1)
                PlaybackStateCompat.ACTION_SKIP_TO_NEXT
            else
                0L

            return enableNext or enablePrevious or enableSkipTo
        }
        return 0L
    }

    /**
     * Any timeline change rebuilds the whole window, since episodes and their indices may have
     * shifted.
     */
    override fun onTimelineChanged(player: Player) {
        publishFloatingQueueWindow(player)
    }

    /**
     * Declares no custom commands, in line with the empty onCommand.
     */
    override fun getCommands(): Array<out String>? = null

    override fun onSkipToPrevious(player: Player) {
        PlayerUtils.getBrandPlayer(player)?.let { brandSimplePlayer ->
            if (brandSimplePlayer.playlistSize == 0 || player.isPlayingAd)
                return
            val previousIndex = brandSimplePlayer.currentIndex - 1
            // && binds tighter than ||, so this restarts the current episode in two cases. The
            // first is when it is the first episode (index 0 gives previousIndex -1, equal to
            // C.INDEX_UNSET). The second is when more than 3000 ms have played on a window that is
            // static or seekable. E.g. at index 2 the episode restarts after 5000 ms, but moves to
            // index 1 after 2000 ms.
            if (previousIndex == C.INDEX_UNSET
                    || player.getCurrentPosition() > MAX_POSITION_FOR_SEEK_TO_PREVIOUS
                    && (!player.isCurrentWindowDynamic || player.isCurrentWindowSeekable)) {
                brandSimplePlayer.seekTo(0)
            } else {
                brandSimplePlayer.seekTo(previousIndex, C.TIME_UNSET)
            }
        }

    }


    /**
     * Only reads the cache and never starts a load; an empty URL, a miss or a recycled bitmap all
     * give null, and onLoadResource does the fetching.
     */
    override fun getBitmap(url: String?): Bitmap? {
        if (TextUtils.isEmpty(url)) {
            return null
        }
        //有cache直接设置封面
        val cache = iconCache.get(url)
        if (null != cache && !cache.isRecycled) {
            return cache
        }
        return null
    }

    /**
     * Called on timeline changes and when the index leaves the window; it replaces the session's
     * queue as a whole.
     */
    private fun publishFloatingQueueWindow(player: Player) {
        val brandSimplePlayer = PlayerUtils.getBrandPlayer(player)
        // With no player or an empty playlist, the session queue is cleared and the active id
        // reset to -1, so the next index change republishes.
        if (brandSimplePlayer == null || brandSimplePlayer.playlistSize == 0) {
            mediaSession.setQueue(emptyList())
            activeQueueItemId = -1L
            return
        }
        val queue = ArrayList<QueueItem>()
        val queueSize = min(maxQueueSize, brandSimplePlayer.playlistSize)
        val simpleCurrentIndex = brandSimplePlayer.currentIndex
        // Centres the window on the current index, clamped to the playlist ends. With 20 episodes
        // and maxQueueSize 5, index 10 gives start 8 (items 8 to 12), index 1 gives start 0 (items
        // 0 to 4), and index 19 gives start 15 (items 15 to 19).
        val startIndex = Util.constrainValue(
                simpleCurrentIndex - (queueSize - 1) / 2, 0, brandSimplePlayer.playlistSize - queueSize)
        firstQueueItemId = startIndex.toLong()
        for (i in startIndex until startIndex + queueSize) {
            val queueItem = brandSimplePlayer.getEpisodeAt(i)
            // Episodes that come back null are skipped, so the queue can hold fewer than queueSize
            // items while ids still follow the playlist indices.
            queueItem?.let { it ->
                val mediaMetadata = MediaMetadataCompat.Builder().apply {
                    putString(METADATA_KEY_MEDIA_ID, it.eid)
                    putString(METADATA_KEY_TITLE, it.title)
                    putString(METADATA_KEY_ARTIST, it.author)
                    // The album field also carries the episode title.
                    putString(METADATA_KEY_ALBUM, it.title)
                    putLong(METADATA_KEY_DURATION, it.duration)
                    putString(METADATA_KEY_MEDIA_URI, it.url)
                    putString(METADATA_KEY_ALBUM_ART_URI, it.coverUrl)
                    // The track number is the zero-based playlist index, and the track count
                    // covers the full playlist, not just the window.
                    putLong(METADATA_KEY_TRACK_NUMBER, i.toLong())
                    putLong(METADATA_KEY_NUM_TRACKS, brandSimplePlayer.playlistSize.toLong())

                    putString(METADATA_KEY_DISPLAY_TITLE, it.title)
                    putString(METADATA_KEY_DISPLAY_SUBTITLE, it.channelTitle)
                    putString(METADATA_KEY_DISPLAY_DESCRIPTION, it.description)
                    putString(METADATA_KEY_DISPLAY_ICON_URI, it.coverUrl)


                    putLong(METADATA_KEY_DOWNLOAD_STATUS, 0L)
                }.build()
                // Queue entries are described from the metadata fields set above
                val mediaDescription = if (mediaMetadata != null) {
                    MediaDescriptionCompat.Builder().apply {
                        try {
                            setTitle(mediaMetadata.getString(METADATA_KEY_DISPLAY_TITLE))
                            setSubtitle(mediaMetadata.getString(METADATA_KEY_DISPLAY_SUBTITLE))
                            setMediaId(mediaMetadata.getString(METADATA_KEY_MEDIA_ID))
                            setDescription(mediaMetadata.getString(METADATA_KEY_DISPLAY_DESCRIPTION))
                            // Missing URIs become Uri.EMPTY rather than null; the icon comes from
                            // the album-art key, which holds the same cover URL as the display
                            // icon key.
                            setMediaUri(mediaMetadata.getString(METADATA_KEY_MEDIA_URI)?.let { uri -> Uri.parse(uri) } ?: Uri.EMPTY)
                            setIconUri(mediaMetadata.getString(METADATA_KEY_ALBUM_ART_URI)?.let { uri -> Uri.parse(uri) } ?: Uri.EMPTY)
                            // The whole metadata bundle goes along as extras, so controllers can
                            // read every key set above.
                            setExtras(mediaMetadata.bundle)
                        } catch (e: Throwable) {
                            // Keep whatever fields were set before the failure
                        }
                    }.build()
                } else {
                    MediaDescriptionCompat.Builder().build()
                }
                // The queue id is the playlist index i, which onSkipToQueueItem and
                // getActiveQueueItemId rely on.
                queue.add(QueueItem(mediaDescription, i.toLong()))
            }
        }
        // Marks the current episode active, while firstQueueItemId above defines the window that
        // later index changes are checked against.
        activeQueueItemId = simpleCurrentIndex.toLong()
        mediaSession.setQueue(queue)
    }

}
