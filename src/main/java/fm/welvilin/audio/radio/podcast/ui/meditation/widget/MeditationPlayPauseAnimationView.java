package fm.welvilin.audio.radio.podcast.ui.meditation.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The meditation player's centre mark (playAnimationView of layout bg): it pulses while the mix plays; the
 * player starts, pauses and resumes its animation (MeditationDataConsumer).
 */
public class MeditationPlayPauseAnimationView extends View {
    public final ValueAnimator animation = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.3f);

    public MeditationPlayPauseAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        animation.setDuration(1000L);
        animation.setRepeatCount(ValueAnimator.INFINITE);
        animation.setRepeatMode(ValueAnimator.REVERSE);
    }
}
