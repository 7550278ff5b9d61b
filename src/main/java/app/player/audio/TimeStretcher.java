/*
 * Buffer engine behind SpeedAudioProcessor, working on interleaved 16-bit frames. Callers append
 * to inputBuffer and raise inputFrameCount, then processStreamInput moves every pending frame to
 * outputBuffer. It resamples the new part by linear interpolation when the rate ratio is not one,
 * and multiplies that part by speed. Callers take frames from the front of outputBuffer. Every
 * array grows through ensureCapacity, whose result must be assigned back.
 */
package app.player.audio;

import com.google.android.exoplayer2.util.Assertions;

import java.util.Arrays;

public class TimeStretcher {

    private static final int MINIMUM_PITCH = 65;
    private static final int MAXIMUM_PITCH = 400;
    public final int sampleRate;
    public final int channelCount;
    public final float pitch;
    public final float rate;
    public final float speed;
    public final float sampleRateRatio;
    public int inputFrameCount;
    public int outputFrameCount;
    public int pitchFrameCount;
    public int pitchInputPos;
    public int pitchOutputPos;
    public final int maxPeriod;
    public final int maxRequiredFrames;
    public short[] inputBuffer;
    public short[] outputBuffer;
    public short[] pitchBuffer;

    public TimeStretcher(int sampleRate, int channelCount, float pitch, float rate, float speed, int outputSampleRate)
    {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.pitch = pitch;
        this.rate = rate;
        this.speed = speed;
        sampleRateRatio = ((float) sampleRate / outputSampleRate);
        // Computed but never used
        int minPeriod = sampleRate / MAXIMUM_PITCH;
        // At 44100 Hz this is 44100 / 65 = 678 frames. maxRequiredFrames is then 1356, and each
        // buffer starts at 1356 frames times the channel count.
        maxPeriod = sampleRate / MINIMUM_PITCH;
        maxRequiredFrames = (2 * maxPeriod);
        short[] scratchBuffer = new short[maxRequiredFrames];
        inputBuffer = new short[maxRequiredFrames * channelCount];
        outputBuffer = new short[maxRequiredFrames * channelCount];
        pitchBuffer = new short[maxRequiredFrames * channelCount];
    }

    public final void processStreamInput() {
        int originalOutputFrameCount = outputFrameCount;
        float r = sampleRateRatio * rate;

        int frameCount = inputFrameCount;
        // All pending input is appended to the output tail and inputFrameCount drops to zero, so
        // no input is held over between calls.
        outputBuffer = ensureCapacity(outputBuffer, originalOutputFrameCount, frameCount);
        System.arraycopy(inputBuffer, 0 * channelCount, outputBuffer, outputFrameCount * channelCount, frameCount * channelCount);
        outputFrameCount += frameCount;
        inputFrameCount = 0;

        // Resample the newly copied frames by linear interpolation through the pitch buffer
        if ((r != 1.0F) && (outputFrameCount != originalOutputFrameCount)) {
            int oldSampleRate = sampleRate;
            int newRate;
            // Both rates are halved until neither exceeds 16384, which keeps the position products
            // below within int range. For example, 44100 Hz with r = 2 starts at 44100:22050 and
            // ends at 11025:5512.
            for (newRate = (int) (sampleRate / r); (newRate > 16384) || (oldSampleRate > 16384); oldSampleRate /= 2) {
                newRate /= 2;
            }
            int xSample = outputFrameCount - originalOutputFrameCount;
            pitchBuffer = ensureCapacity(pitchBuffer, pitchFrameCount, xSample);
            System.arraycopy(outputBuffer, originalOutputFrameCount * channelCount, pitchBuffer, pitchFrameCount * channelCount, xSample * channelCount);

            outputFrameCount = originalOutputFrameCount;
            pitchFrameCount += xSample;
            for (int i = 0; i < pitchFrameCount - 1; i++) {
                // pitchOutputPos counts source frames stepped over and pitchInputPos counts frames
                // emitted. Output frames are emitted while the next one still falls before source
                // frame i + 1.
                while ((pitchOutputPos + 1) * newRate > pitchInputPos * oldSampleRate) {
                    outputBuffer = ensureCapacity(outputBuffer, outputFrameCount, 1);
                    for (int j = 0; j < channelCount; j++) {
                        short left = pitchBuffer[(i * channelCount + j)];
                        short right = pitchBuffer[((i + 1) * channelCount + j)];
                        int nextPosition = (pitchOutputPos + 1) * newRate;
                        int leftWeight = nextPosition - pitchInputPos * oldSampleRate;
                        int width = nextPosition - pitchOutputPos * newRate;
                        // This is a weighted mean of the pair. When leftWeight equals width, the
                        // result is exactly left.
                        outputBuffer[(outputFrameCount * channelCount + j)] = ((short) (((width - leftWeight) * right + left * leftWeight) / width));
                    }
                    pitchInputPos += 1;
                    outputFrameCount += 1;
                }
                pitchOutputPos += 1;
                // After oldSampleRate source frames, exactly newRate frames must have been
                // emitted. Both counters then restart so they stay small.
                if (pitchOutputPos == oldSampleRate) {
                    pitchOutputPos = 0;
                    Assertions.checkState(pitchInputPos == newRate);
                    pitchInputPos = 0;
                }
            }
            if (pitchFrameCount - 1 != 0) {
                // Only the last frame is kept, as the left neighbour for the first pair of the
                // next call.
                System.arraycopy(pitchBuffer, (pitchFrameCount - 1) * channelCount, pitchBuffer, 0, (pitchFrameCount - (pitchFrameCount - 1)) * channelCount);

                pitchFrameCount -= pitchFrameCount - 1;
            }
        }
        // Scale the new samples by speed in 12-bit fixed point, clamped to the 16-bit range
        if (speed != 1.0F) {
            // Example: speed 2.5 gives 10240, so a sample of 1000 becomes 1000 * 10240 >> 12 =
            // 2500. Only frames added in this call are scaled.
            int rsrc = (int) (speed * 4096.0F);
            int position = originalOutputFrameCount * channelCount;
            int sampleCount = (outputFrameCount - originalOutputFrameCount) * channelCount;
            for (int i = position; i < position + sampleCount; i++) {
                int x = outputBuffer[i] * rsrc >> 12;
                if (x > 32767) {
                    x = 32767;
                } else if (x < -32767) {
                    x = -32767;
                }
                outputBuffer[i] = ((short) x);
            }
        }
    }

    public final short[] ensureCapacity(short[] buffer, int currentFrameCount, int additionalFrameCount)
    {
        int currentCapacityFrames = buffer.length / channelCount;
        if (currentFrameCount + additionalFrameCount <= currentCapacityFrames) {
            return buffer;
        }

        // Example: an array of 1356 frames with 1300 in use needs 100 more. 1400 exceeds 1356, so
        // it grows to 1356 * 3 / 2 + 100 = 2134 frames, with the old contents copied over.
        int newCapacityFrames = currentCapacityFrames * 3 / 2 + additionalFrameCount;
        return Arrays.copyOf(buffer, newCapacityFrames * channelCount);
    }
}
