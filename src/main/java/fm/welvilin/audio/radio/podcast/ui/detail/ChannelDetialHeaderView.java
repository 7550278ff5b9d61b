/*
 * Image view that tints its image with a translucent copy of the colour given to setVibrantColor,
 * then darkens it with a fixed black overlay. Until a colour has been set, onDraw skips
 * everything, the image included.
 */
package fm.welvilin.audio.radio.podcast.ui.detail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class ChannelDetialHeaderView extends AppCompatImageView {
    public Paint colorPaint;
    public Paint overlayPaint;
    /**
     * The starting value serves as an unset marker that onDraw checks against.
     */
    public int vibrantColor = -5592406;

    public ChannelDetialHeaderView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        this.colorPaint = new Paint();
        this.colorPaint.setAntiAlias(true);
        this.overlayPaint = new Paint();
        this.overlayPaint.setAntiAlias(true);
        // Black at alpha 64 of 255, about a quarter, darkens whatever lies below it.
        this.overlayPaint.setColor(Color.argb(64, 0, 0, 0));
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Nothing is drawn until a vibrant color has been set
        if (this.vibrantColor != -5592406) {
            this.colorPaint.setColor(this.vibrantColor);
            // The order matters: the image first, then the colour wash, then the dark overlay.
            super.onDraw(canvas);
            canvas.drawRect(0.0f, 0.0f, (float) getMeasuredWidth(), (float) getMeasuredHeight(), this.colorPaint);
            canvas.drawRect(0.0f, 0.0f, (float) getMeasuredWidth(), (float) getMeasuredHeight(), this.overlayPaint);
        }
    }

    public void setVibrantColor(int i) {
        // The input's own alpha is dropped and replaced by 204 of 255, about 80%; for example,
        // opaque red becomes argb(204, 255, 0, 0). No invalidate is issued, so the new colour
        // shows on the next draw.
        this.vibrantColor = Color.argb(204, Color.red(i), Color.green(i), Color.blue(i));
    }
}
