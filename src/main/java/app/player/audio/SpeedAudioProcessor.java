/*
 * 16-bit PCM audio processor that routes samples through a TimeStretcher, which resamples them
 * when its rate ratio is not one and multiplies them by the speed factor. queueInput fills the
 * stretcher's input and drains whatever it outputs into a direct byte buffer, and getOutput hands
 * that buffer out once. configure records the format and drops the stretcher when the format
 * changes. flush then builds a missing stretcher or clears its counters, so flush must run after
 * configure and before queueInput or queueEndOfStream, or their state checks fail.
 */
package app.player.audio;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.audio.AudioProcessor;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

public final class SpeedAudioProcessor
        implements AudioProcessor
{
    public float pitch;
    public float rate;
    /**
     * Clamped to 0.1–3.0 by setSpeed. Unlike pitch and rate, it is kept through reset.
     */
    public float speed;
    public int channelCount;
    public int sampleRate;
    public int outputSampleRate;
    /**
     * A value of -1 makes configure keep the input sample rate for the output.
     */
    public int pendingOutputSampleRate;
    /**
     * queueInput reuses this as the direct backing store for processed output. shortOutputBuffer
     * is a view over it.
     */
    public ByteBuffer inputBuffer;
    public ByteBuffer outputBuffer;
    public ShortBuffer shortOutputBuffer;
    public long totalInputBytes;
    public long totalOutputBytes;
    public boolean inputEnded;

    public float setSpeed(float speed)
    {
        // For example, 5.0 becomes 3.0 and 0.0 becomes 0.1. Only a real change drops the
        // stretcher, but flush always runs, so pending audio is cleared either way.
        speed = Util.constrainValue(speed, 0.1F, 3.0F);
        if (this.speed != speed) {
            this.speed = speed;
            this.sonic = null;
        }
        flush();
        return speed;
    }

    @Nullable
    public TimeStretcher sonic;

    public SpeedAudioProcessor() {
        pitch = 1.0F;
        rate = 1.0F;
        speed = 1.0F;
        channelCount = -1;
        sampleRate = -1;
        outputSampleRate = -1;
        pendingOutputSampleRate = -1;
        inputBuffer = EMPTY_BUFFER;
        shortOutputBuffer = inputBuffer.asShortBuffer();
        outputBuffer = EMPTY_BUFFER;
    }

    @Override
    public AudioProcessor.AudioFormat configure(AudioProcessor.AudioFormat format)
            throws AudioProcessor.UnhandledAudioFormatException
    {
        int sampleRate = format.sampleRate, channelCount = format.channelCount, encoding = format.encoding;
        // Only encoding 2, ExoPlayer's 16-bit PCM, is accepted, because every later step reads
        // samples as shorts and counts two bytes per sample.
        if (encoding != 2) {
            throw new AudioProcessor.UnhandledAudioFormatException(format);
        }
        int outputSampleRateHz = pendingOutputSampleRate == -1 ? sampleRate : pendingOutputSampleRate;
        if ((this.sampleRate == sampleRate) && (this.channelCount == channelCount) && (outputSampleRate == outputSampleRateHz))
        {
            return new AudioProcessor.AudioFormat(outputSampleRate, channelCount, 2);
        }
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        outputSampleRate = outputSampleRateHz;
        // A new format invalidates the stretcher; the next flush builds one from these values.
        this.sonic = null;
        return new AudioProcessor.AudioFormat(outputSampleRate, channelCount, 2);
    }

    @Override
    public boolean isActive() {
        return true;
    }

    public int getOutputChannelCount() {
        return channelCount;
    }

    public int getOutputSampleRateHz() {
        return outputSampleRate;
    }

    public int getOutputEncoding() {
        return 2;
    }

    @Override
    public void queueInput(ByteBuffer inputBuffer) {
        Assertions.checkState(sonic != null);
        if (inputBuffer.hasRemaining()) {
            // The short view has its own position, so the byte buffer is advanced by hand below to
            // mark all of its bytes consumed.
            ShortBuffer shortBuffer = inputBuffer.asShortBuffer();
            int inputSize = inputBuffer.remaining();
            totalInputBytes += inputSize;
            TimeStretcher stretcher = sonic;
            // This counts frames, not samples. For example, 4096 bytes of stereo input are 2048
            // shorts, which is 1024 frames.
            int samplesRead = shortBuffer.remaining() / stretcher.channelCount;
            stretcher.inputBuffer = stretcher.ensureCapacity(stretcher.inputBuffer, stretcher.inputFrameCount, samplesRead);
            shortBuffer.get(stretcher.inputBuffer, stretcher.inputFrameCount * stretcher.channelCount, samplesRead * stretcher.channelCount);
            stretcher.inputFrameCount += samplesRead;
            stretcher.processStreamInput();

            inputBuffer.position(inputBuffer.position() + inputSize);
        }

        // This is the number of bytes the stretcher now holds. For example, 441 stereo frames give
        // 1764 bytes.
        int outputSize = sonic.outputFrameCount * channelCount * 2;
        if (outputSize > 0) {
            if (this.inputBuffer.capacity() < outputSize) {
                // The buffer grows only when it is too small. Otherwise the same buffer is cleared
                // and reused, which overwrites the buffer an earlier getOutput returned.
                this.inputBuffer = ByteBuffer.allocateDirect(outputSize).order(ByteOrder.nativeOrder());
                this.shortOutputBuffer = this.inputBuffer.asShortBuffer();
            } else {
                this.inputBuffer.clear();
                this.shortOutputBuffer.clear();
            }
            TimeStretcher stretcher = sonic;
            ShortBuffer outputBuffer = shortOutputBuffer;
            // At most what fits is copied. The frames left over are then shifted to the front of
            // the stretcher's output array.
            int samplesRead = Math.min(outputBuffer.remaining() / stretcher.channelCount, stretcher.outputFrameCount);

            outputBuffer.put(stretcher.outputBuffer, 0, samplesRead * stretcher.channelCount);
            stretcher.outputFrameCount -= samplesRead;
            System.arraycopy(stretcher.outputBuffer, samplesRead * stretcher.channelCount, stretcher.outputBuffer, 0, stretcher.outputFrameCount * stretcher.channelCount);

            totalOutputBytes += outputSize;
            this.inputBuffer.limit(outputSize);
            this.outputBuffer = this.inputBuffer;
        }
    }

    @Override
    public void queueEndOfStream() {
        Assertions.checkState(sonic != null);
        TimeStretcher sonic = this.sonic;

        int remainingInputToCopyFrameCount = sonic.inputFrameCount;
        float s = sonic.pitch / sonic.rate;
        float r = sonic.sampleRateRatio * sonic.rate;
        // Example with pitch, rate and ratio all 1: 100 output frames, 50 pending input frames and
        // 1 pitch frame give 100 + (int)(51 + 0.5) = 151 expected frames.
        int expectedOutputFrameCount = sonic.outputFrameCount + (int) ((remainingInputToCopyFrameCount / s + sonic.pitchFrameCount) / r + 0.5F);

        // Pad the input with silence so the remaining frames are flushed out
        sonic.inputBuffer = sonic.ensureCapacity(sonic.inputBuffer, remainingInputToCopyFrameCount, remainingInputToCopyFrameCount + 2 * sonic.maxRequiredFrames);

        for (int xSample = 0; xSample < 2 * sonic.maxRequiredFrames * sonic.channelCount; xSample++) {
            sonic.inputBuffer[(remainingInputToCopyFrameCount * sonic.channelCount + xSample)] = 0;
        }
        sonic.inputFrameCount += 2 * sonic.maxRequiredFrames;
        sonic.processStreamInput();

        // Output made from the silent padding beyond the expected count is cut off here.
        if (sonic.outputFrameCount > expectedOutputFrameCount) {
            sonic.outputFrameCount = expectedOutputFrameCount;
        }

        sonic.inputFrameCount = 0;
        sonic.pitchFrameCount = 0;
        inputEnded = true;
    }

    @Override
    public boolean isEnded()
    {
        // This stays false while the stretcher still holds output frames, which only queueInput
        // drains.
        return (inputEnded) && ((sonic == null) || (sonic.outputFrameCount == 0));
    }

    @Override
    public ByteBuffer getOutput() {
        ByteBuffer outputBuffer = this.outputBuffer;
        // Each buffer is handed out once. Later calls return EMPTY_BUFFER until queueInput
        // produces more.
        this.outputBuffer = EMPTY_BUFFER;
        return outputBuffer;
    }

    @Override
    public void flush() {
        // The first flush after configure or a speed change builds the stretcher from the current
        // fields. Later flushes keep its arrays and only zero the counters.
        if (sonic == null)
            sonic = new TimeStretcher(sampleRate, channelCount, pitch, rate, speed, outputSampleRate);
        else {
            sonic.inputFrameCount = 0;
            sonic.outputFrameCount = 0;
            sonic.pitchFrameCount = 0;
            sonic.pitchOutputPos = 0;
            sonic.pitchInputPos = 0;
        }
        outputBuffer = EMPTY_BUFFER;
        totalInputBytes = 0L;
        totalOutputBytes = 0L;
        inputEnded = false;
    }

    @Override
    public void reset() {
        // speed is not reset, so a chosen speed carries over to the next configuration.
        pitch = 1.0F;
        rate = 1.0F;
        channelCount = -1;
        sampleRate = -1;
        outputSampleRate = -1;
        inputBuffer = EMPTY_BUFFER;
        shortOutputBuffer = inputBuffer.asShortBuffer();
        outputBuffer = EMPTY_BUFFER;
        pendingOutputSampleRate = -1;
        sonic = null;
        totalInputBytes = 0L;
        totalOutputBytes = 0L;
        inputEnded = false;
    }
}
