package fm.welvilin.exoutils.source

import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.util.Util

/**
 * Builds the media source for a stream address, reading through [dataSourceFactory]. Only
 * progressive streams (one file or an endless audio stream) are played: DASH, HLS and
 * SmoothStreaming need ExoPlayer modules this build does not have, so they give null.
 */
class MediaSourceFactory(private val dataSourceFactory: DataSource.Factory) {

    fun createMediaSource(uri: Uri): MediaSource? =
        when (Util.inferContentType(uri)) {
            C.TYPE_OTHER -> ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(uri))
            else -> null
        }
}
