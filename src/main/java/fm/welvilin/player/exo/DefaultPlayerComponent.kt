package fm.welvilin.player.exo

import android.content.Context
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.LoadControl
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import app.playback.player.ConnectionConfigurer
import app.player.PlayerControls
import app.player.audio.PlaybackRenderersFactory
import app.player.exo.loadcontrol.BufferLoadControl

/**
 * What the local ExoPlayer is built from: the speed-aware renderers, the track selector, the load
 * control and the bandwidth meter, and the gateway that hears its events.
 */
class DefaultPlayerComponent(@JvmField val context: Context,
                             @JvmField val builder: ConnectionConfigurer,
                             @JvmField val gateway: PlayerControls) {
    @JvmField val renderersFactory: Lazy<RenderersFactory> = lazy {
        PlaybackRenderersFactory(context, DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF)
    }
    @JvmField val trackSelector: Lazy<TrackSelector> = lazy { DefaultTrackSelector(context) }
    @JvmField val loadControl: Lazy<LoadControl> = lazy { BufferLoadControl() }
    @JvmField val bandwidthMeter: DefaultBandwidthMeter = DefaultBandwidthMeter.Builder(context).build()
}
