/*
 * Controls how far ExoPlayer buffers ahead and when playback may start or resume.
 * shouldContinueLoading picks a pair of duration thresholds from the API level, Wi-Fi, foreground,
 * mobile data and data-saving state. It then sets isBuffering with hysteresis between those
 * thresholds. onTracksSelected sets a byte target that also ends loading once the allocator
 * reaches it. Lifecycle callbacks clear that target and the flag, and stop and release also free
 * allocator memory.
 */
package app.player.exo.loadcontrol;

import android.os.Build;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.PriorityTaskManager;
import com.google.android.exoplayer2.util.Util;

import fm.welvilin.player.PlayerConfig;

/**
 * A {@link LoadControl} whose buffer thresholds depend on the current network and app state.
 *
 * <p>This implementation delegates its loading decisions to a {@link DefaultAllocator}.
 */
public final class BufferLoadControl implements LoadControl {

  /**
   * Throws IllegalArgumentException via Assertions when value is below minValue; the constructor
   * uses it to check that the duration constants are ordered.
   */
  public static void checkMinMax(int value, int minValue, String name, String minName) {
    Assertions.checkArgument(value >= minValue, name + " cannot be less than " + minName);
  }

  public final PriorityTaskManager priorityTaskManager;
  public final long minBufferUs;
  public final long maxBufferUs;
  public final long startPlaybackUs;
  public final long startRebufferUs;
  public final boolean prioritizeTime;
  public final DefaultAllocator allocator;
  /**
   * Alternative thresholds in microseconds. The high and low marks (1000 s and 3600 s) apply on
   * Wi-Fi or in the foreground. The playback and rebuffer values (450 s and 900 s) apply on mobile
   * data with data saving.
   */
  public final long highWaterMarkUs;
  public final long lowWaterMarkUs;
  public final long playbackBufferUs;
  public final long rebufferBufferUs;
  /**
   * Always C.LENGTH_UNSET here, so the byte target is always computed from the selected tracks.
   */
  public final int targetBufferOverride;
  /**
   * Byte target from the last track selection. It is zero after any reset, which makes
   * targetBufferSizeReached true at every allocation level.
   */
  public int currentBufferSize;
  /**
   * Kept between calls because, inside the thresholds, shouldContinueLoading keeps the previous
   * value.
   */
  public boolean isBuffering;

  /** The default minimum buffer duration, in milliseconds. */
  private static final int DEFAULT_MIN_BUFFER_MS = 15000;

  /** The default maximum buffer duration, in milliseconds. */
  private static final int DEFAULT_MAX_BUFFER_MS = 50000;

  /** The default duration of media that must be buffered for playback to start, in milliseconds. */
  private static final int DEFAULT_BUFFER_FOR_PLAYBACK_MS = 2500;
  /** The default duration of media that must be buffered for playback to resume after a rebuffer, in milliseconds. */
  private static final int DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS = 5000;

  /**
   * Holds the chosen level (0, 1 or 2) and the lower and upper durations, in microseconds, that
   * one shouldContinueLoading call compares against.
   */
  public class BufferState {
    public final int state;
    public long minBufferUs;
    public long maxBufferUs;

    public BufferState(int state, long minBufferUs, long maxBufferUs) {
      this.state = state;
      this.minBufferUs = minBufferUs;
      this.maxBufferUs = maxBufferUs;
    }
  }

  /**
   * The ordering checks run before the fields are assigned; with the fixed values 2500 ≤ 5000 ≤
   * 15000 ≤ 50000 they always pass.
   */
  public BufferLoadControl() {
    DefaultAllocator allocator = new DefaultAllocator(
        /* trimOnReset= */ true, C.DEFAULT_BUFFER_SEGMENT_SIZE);
    checkMinMax(DEFAULT_BUFFER_FOR_PLAYBACK_MS, 0, "bufferForPlaybackMs", "0");
    checkMinMax(DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS, 0, "bufferForPlaybackAfterRebufferMs", "0");
    checkMinMax(DEFAULT_MIN_BUFFER_MS, DEFAULT_BUFFER_FOR_PLAYBACK_MS, "minBufferMs", "bufferForPlaybackMs");
    checkMinMax(DEFAULT_MIN_BUFFER_MS, DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS, "minBufferMs", "bufferForPlaybackAfterRebufferMs");
    checkMinMax(DEFAULT_MAX_BUFFER_MS, DEFAULT_MIN_BUFFER_MS, "maxBufferMs", "minBufferMs");
    this.allocator = allocator;
    minBufferUs = (long) DEFAULT_MIN_BUFFER_MS * 1000L;
    maxBufferUs = (long) DEFAULT_MAX_BUFFER_MS * 1000L;
    highWaterMarkUs = 1000000000;
    lowWaterMarkUs = 3600000000L;
    playbackBufferUs = 450000000;
    rebufferBufferUs = 900000000;
    startPlaybackUs = (long) DEFAULT_BUFFER_FOR_PLAYBACK_MS * 1000L;
    startRebufferUs = (long) DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS * 1000L;
    targetBufferOverride = C.LENGTH_UNSET;
    prioritizeTime = true;
    priorityTaskManager = null;
  }

  @Override
  public Allocator getAllocator() {
    return allocator;
  }

  @Override
  public final void onPrepared() {
    // Clears the byte target and the buffering flag but keeps allocated memory, unlike stop and
    // release.
    resetBuffering(false);
  }

  @Override
  public final void onTracksSelected(Renderer[] renderers, TrackGroupArray trackGroups, ExoTrackSelection[] trackSelections) {
    int override = targetBufferOverride;
    int targetBufferSize;
    if (override != C.LENGTH_UNSET) {
      targetBufferSize = override;
    } else {
      targetBufferSize = 0;

      int index;
      for(index = 0; index < renderers.length; ++index) {
        // Each renderer with a non-null selection adds its track type's default size. For example,
        // a selected audio renderer and a selected video renderer give DEFAULT_AUDIO_BUFFER_SIZE +
        // DEFAULT_VIDEO_BUFFER_SIZE. trackSelections must be at least as long as renderers.
        targetBufferSize += trackSelections[index] != null ? defaultBufferSize(renderers[index].getTrackType()) : 0;
      }
    }

    currentBufferSize = targetBufferSize;
    allocator.setTargetBufferSize(targetBufferSize);
  }
  @Override
  public final void onStopped() {
    resetBuffering(true);
  }

  @Override
  public final void onReleased() {
    resetBuffering(true);
  }

  @Override
  public final long getBackBufferDurationUs() {
    // Zero means no media behind the playback position is retained for seeking back.
    return 0L;
  }

  @Override
  public final boolean retainBackBufferFromKeyframe() {
    return false;
  }

  @Override
  public final boolean shouldContinueLoading(long playbackPositionUs, long bufferedDurationUs, float playbackSpeed) {
    int totalBytesAllocated = allocator.getTotalBytesAllocated();
    boolean targetBufferSizeReached = totalBytesAllocated >= currentBufferSize;
    boolean wasBuffering = isBuffering;
    long playbackBufferThresholdUs = minBufferUs;
    long rebufferThresholdUs = maxBufferUs;
    BufferState state;
    int bufferLevel;

    thresholds: {
      // The defaults are 15 s and 50 s. They stay in force on API 21 and below, and above it when
      // none of the network or app checks match.
      if (Build.VERSION.SDK_INT > 21) {
        // Thresholds depend on the network and app state above API level 21.

        if (PlayerConfig.INSTANCE.isConnectedToWifi() || PlayerConfig.INSTANCE.isAppInForeground()) {
          playbackBufferThresholdUs = highWaterMarkUs;
          rebufferThresholdUs = lowWaterMarkUs;
          // The max keeps the upper bound from falling below the lower one; with 3600 s and 1000 s
          // it changes nothing.
          rebufferThresholdUs = Math.max(rebufferThresholdUs, playbackBufferThresholdUs);
        } else if (PlayerConfig.INSTANCE.isConnectedToData()) {
          if (PlayerConfig.INSTANCE.isDataSavingMode()) {
            playbackBufferThresholdUs = playbackBufferUs;
            rebufferThresholdUs = rebufferBufferUs;
            rebufferThresholdUs = Math.max(rebufferThresholdUs, playbackBufferThresholdUs);
          } else {
            // On mobile data without data saving, level 0 is forced, so isBuffering becomes false
            // and loading stops whatever the buffered duration.
            state = new BufferState(0, playbackBufferThresholdUs, rebufferThresholdUs);
            break thresholds;
          }
        }

        // 0: above the maximum, 1: between the thresholds, 2: below the minimum
        bufferLevel = bufferedDurationUs > rebufferThresholdUs ? 0 : bufferedDurationUs < playbackBufferThresholdUs ? 2 : 1;

      } else {
        // API level 21 and below use the default thresholds.
        bufferLevel = bufferedDurationUs > rebufferThresholdUs ? 0 : bufferedDurationUs < playbackBufferThresholdUs ? 2 : 1;
      }

      state = new BufferState(bufferLevel, playbackBufferThresholdUs, rebufferThresholdUs);
    }

    // Above normal speed, the lower bound is converted to media time and capped at the upper
    // bound. For example, 450 s at speed 2.5 gives 1125 s, which is capped to 900 s.
    if (playbackSpeed > 1.0F) {
      state.minBufferUs = Math.min(
          Util.getMediaDurationForPlayoutDuration(state.minBufferUs, playbackSpeed), state.maxBufferUs);
    }

    // Below the lower bound loading turns on; above the upper bound, or at the byte target, it
    // turns off; in between, isBuffering keeps its previous value. Because prioritizeTime is true,
    // a short buffer turns loading on even when the byte target is reached.
    if (state.state == 0) {
      isBuffering = false;
    } else if (bufferedDurationUs < state.minBufferUs) {
      isBuffering = prioritizeTime || !targetBufferSizeReached;
    } else if (bufferedDurationUs > state.maxBufferUs || targetBufferSizeReached) {
      isBuffering = false;
    }

    // The constructor always sets priorityTaskManager to null, so this block never runs here.
    if (priorityTaskManager != null) {
      boolean buffering = isBuffering;
      if (buffering != wasBuffering) {
        if (buffering) {
          priorityTaskManager.add(C.PRIORITY_PLAYBACK);
        } else {
          priorityTaskManager.remove(C.PRIORITY_PLAYBACK);
        }
      }
    }

    return isBuffering;
  }

  @Override
  public final boolean shouldStartPlayback(long bufferedDurationUs, float playbackSpeed, boolean rebuffering, long targetLiveOffsetUs) {
    // Converts buffered media time to playout time. For example, 5 s buffered at speed 2.0 counts
    // as 2.5 s, which meets the 2.5 s start threshold but not the 5 s rebuffer threshold.
    bufferedDurationUs = Util.getPlayoutDurationForMediaDuration(bufferedDurationUs, playbackSpeed);
    long minBufferDurationUs;
    if (rebuffering) {
      minBufferDurationUs = startRebufferUs;
    } else {
      minBufferDurationUs = startPlaybackUs;
    }

    // With prioritizeTime true the byte-target clause is never reached, so only the buffered
    // duration decides.
    return minBufferDurationUs <= 0L
        || bufferedDurationUs >= minBufferDurationUs
        || (!prioritizeTime && allocator.getTotalBytesAllocated() >= currentBufferSize);
  }

  /**
   * Called with false on prepare and with true on stop and release; true also frees the
   * allocator's memory through DefaultAllocator.reset().
   */
  public final void resetBuffering(boolean resetAllocator) {
    currentBufferSize = 0;
    if (priorityTaskManager != null && isBuffering) {
      priorityTaskManager.remove(C.PRIORITY_PLAYBACK);
    }
    isBuffering = false;
    if (resetAllocator) {
      allocator.reset();
    }
  }


  // The default buffer size of a track type (Util.getDefaultBufferSize before ExoPlayer 2.12).
  private static int defaultBufferSize(int trackType) {
    // Track types not listed here add nothing to the byte target.
    switch (trackType) {
      case C.TRACK_TYPE_DEFAULT: return DefaultLoadControl.DEFAULT_MUXED_BUFFER_SIZE;
      case C.TRACK_TYPE_AUDIO: return DefaultLoadControl.DEFAULT_AUDIO_BUFFER_SIZE;
      case C.TRACK_TYPE_VIDEO: return DefaultLoadControl.DEFAULT_VIDEO_BUFFER_SIZE;
      case C.TRACK_TYPE_TEXT: return DefaultLoadControl.DEFAULT_TEXT_BUFFER_SIZE;
      case C.TRACK_TYPE_METADATA: return DefaultLoadControl.DEFAULT_METADATA_BUFFER_SIZE;
      case C.TRACK_TYPE_CAMERA_MOTION: return DefaultLoadControl.DEFAULT_CAMERA_MOTION_BUFFER_SIZE;
      default: return 0;
    }
  }
}
