package fm.welvilin.live.ui.room.plugins.call;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The ring around a caller's portrait that pulses while that caller speaks (MultiCallUserAdapter). The
 * animator is null until the first startAnimator(); the adapter cancels it when the caller falls silent.
 */
public class SpeakerTipsView extends View {
    public Animator animator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SpeakerTipsView(Context context) {
        this(context, null);
    }

    public SpeakerTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
        paint.setColor(0xFF43A047);
    }

    public void startAnimator() {
        if (animator != null && animator.isRunning()) {
            return;
        }
        ObjectAnimator pulse = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0.2f);
        pulse.setDuration(600);
        pulse.setRepeatMode(ValueAnimator.REVERSE);
        pulse.setRepeatCount(ValueAnimator.INFINITE);
        animator = pulse;
        pulse.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(getWidth(), getHeight()) / 2f - paint.getStrokeWidth();
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
