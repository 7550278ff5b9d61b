/*
 * Audio renderer that lets player messages change the speed held by a SpeedAudioProcessor. The
 * constructor keeps the first such processor among its arguments. handleMessage maps two message
 * types to fixed speeds, then always passes the message on to the base renderer.
 */
package app.player.audio;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.audio.AudioCapabilities;
import com.google.android.exoplayer2.audio.AudioProcessor;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.audio.MediaCodecAudioRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.util.MediaClock;

public class PlaybackSpeedRenderer extends MediaCodecAudioRenderer implements MediaClock {

    public SpeedAudioProcessor speedProcessor;

    public PlaybackSpeedRenderer(Context context, MediaCodecSelector mediaCodecSelector, Handler eventHandler, AudioRendererEventListener eventListener, AudioCapabilities audioCapabilities, AudioProcessor... audioProcessors) {
        super(context, mediaCodecSelector, eventHandler, eventListener, audioCapabilities, audioProcessors);

        // speedProcessor stays null when no SpeedAudioProcessor is passed in, which is why
        // handleMessage checks it before each use.
        for (AudioProcessor audioProcessor : audioProcessors) {
            if ((audioProcessor instanceof SpeedAudioProcessor)) {
                this.speedProcessor = ((SpeedAudioProcessor) audioProcessor);
                break;
            }
        }
    }

    @Override
    public void handleMessage(int messageType, Object message)
            throws ExoPlaybackException
    {
        switch (messageType) {
            case 36330:
                break;
            case 36328:
                // setSpeed also flushes the processor and discards the audio it has buffered, so
                // the new speed applies from the next queued input.
                if (speedProcessor != null)
                    speedProcessor.setSpeed(2.5F);
                break;
            case 36329:
                if (speedProcessor != null)
                    speedProcessor.setSpeed(1.0F);
                break;
            default:
                break;
        }
        super.handleMessage(messageType, message);
    }
}
