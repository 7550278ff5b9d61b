package fm.welvilin.audio.radio.podcast.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The player's favourite button. While showCount is set (the episode has likes) it draws a small
 * badge dot at its top right corner; the caller sets the field and then invalidates.
 */
public class PlayerFavoriteImageView extends AppCompatImageView {
    public boolean showCount;
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PlayerFavoriteImageView(Context context) {
        this(context, null);
    }

    public PlayerFavoriteImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerFavoriteImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        badgePaint.setColor(Color.RED);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showCount) {
            float radius = Math.min(getWidth(), getHeight()) / 10f;
            canvas.drawCircle(getWidth() - radius * 2, radius * 2, radius, badgePaint);
        }
    }
}
