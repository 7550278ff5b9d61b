/*
 * ExoPlayer renderers factory that keeps the default renderer list but swaps its MediaCodec audio
 * renderer for a PlaybackSpeedRenderer fed by a SpeedAudioProcessor. The new renderer is kept in
 * audioRenderer so other code can reach it.
 */
package app.player.audio;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.audio.AudioCapabilities;
import com.google.android.exoplayer2.audio.AudioProcessor;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.audio.AudioSink;
import com.google.android.exoplayer2.audio.MediaCodecAudioRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;

import java.util.ArrayList;

public class PlaybackRenderersFactory extends DefaultRenderersFactory {

    public PlaybackSpeedRenderer audioRenderer;

    public PlaybackRenderersFactory(Context context, int extensionRendererMode) {
        super(context, extensionRendererMode);
    }

    public AudioProcessor[] buildAudioProcessors() {
        // Each call returns a new processor, so every renderer built here gets its own
        // SpeedAudioProcessor.
        return new AudioProcessor[]{new SpeedAudioProcessor()};
    }

    @Override
    public void buildAudioRenderers(Context context, int extensionRendererMode, MediaCodecSelector mediaCodecSelector, boolean enableDecoderFallback, AudioSink audioSink, Handler eventHandler, AudioRendererEventListener eventListener, ArrayList<Renderer> out) {
        super.buildAudioRenderers(context, extensionRendererMode, mediaCodecSelector, enableDecoderFallback, audioSink, eventHandler, eventListener, out);

        // This renderer is built from the audio capabilities and the processor array, not from the
        // audioSink argument the superclass received.
        audioRenderer = new PlaybackSpeedRenderer(context, mediaCodecSelector, eventHandler, eventListener, AudioCapabilities.getCapabilities(context), buildAudioProcessors());

        // Replace the default audio renderer with ours
        for (int i = 0; i < out.size(); i++) {
            // Only the first MediaCodecAudioRenderer is replaced, and in its own slot, so the list
            // order is kept. If none is present, the list stays unchanged but audioRenderer is
            // still assigned.
            if ((out.get(i) instanceof MediaCodecAudioRenderer)) {
                out.set(i, audioRenderer);
                break;
            }
        }
    }
}
