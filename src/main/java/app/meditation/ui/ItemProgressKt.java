/*
 * Sets the progress shown on a meditation play item from the state's playback phase. A null state
 * leaves the view unchanged.
 */
package app.meditation.ui;

import fm.welvilin.audio.radio.podcast.ui.meditation.widget.MeditationPlayItemView;
import fm.welvilin.meditation.model.MeditationState;
import fm.welvilin.meditation.utils.PlaybackState;
import p3.u.b.Intrinsics;

import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt;

public final class ItemProgressKt {
    public static final void updateItemProgress(MeditationState meditationState, MeditationPlayItemView meditationPlayItemView) {
        Intrinsics.d(meditationPlayItemView, "itemView");
        if (meditationState != null) {
            // PRELOAD shows a fixed 10.
            if (meditationState.getPlaybackState() == PlaybackState.PRELOAD) {
                meditationPlayItemView.setProgress(10.0f);
            } else if (meditationState.getPlaybackState() == PlaybackState.DOWNLOADING) {
                // If the extra yields no number, -1 is passed on. A value of exactly 0 is replaced
                // by 10, the same as PRELOAD.
                Float c = TypeUtilsKt.c(meditationState.getExtra());
                float floatValue = c != null ? c.floatValue() : -1.0f;
                meditationPlayItemView.setProgress(floatValue != 0.0f ? floatValue : 10.0f);
            } else if (meditationState.getPlaybackState() == PlaybackState.PREPARE || meditationState.getPlaybackState() == PlaybackState.ACTIVE || meditationState.getPlaybackState() == PlaybackState.PLAYING) {
                meditationPlayItemView.setProgress(100.0f);
            } else if (meditationState.getPlaybackState() != PlaybackState.PAUSED) {
                meditationPlayItemView.setProgress(0.0f);
            }
        }
    }
}
