/*
 * An image view that draws a stroked arc over its image, showing progress out of max, which is
 * 100. Without count-down the arc starts at the top (-90 degrees) and sweeps clockwise by
 * progress/max of a circle. With count-down the same length is drawn so that it ends at the top.
 * The stroke width comes from one of two dimensions, chosen by AppUtils.isTabletMode when the view
 * is created.
 */
package fm.welvilin.audio.radio.podcast.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.lifecycle.ComponentLocator;
import app.deeplink.AppUtils;
import fm.welvilin.audiobook.radio.podcastz.R;

public class ProgressImageButton extends AppCompatImageView {

    public int max;
    public int progress;
    public int strokeWidth;
    public boolean countDown;
    public Paint paint;
    public int centerX;
    public int centerY;
    public RectF arcRect;


    public ProgressImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        max = 100;
        strokeWidth = 0;
        countDown = false;
        arcRect = new RectF();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setColor(getResources().getColor(R.color.kb));
        paint.setStyle(Paint.Style.STROKE);

        if (AppUtils.isTabletMode()) {
            strokeWidth = ComponentLocator.app.getResources().getDimensionPixelSize(R.dimen.fl);
        } else {
            strokeWidth = ComponentLocator.app.getResources().getDimensionPixelSize(R.dimen.fk);
        }

        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The centre of the area inside the padding, worked out again on each draw so that size
        // changes are picked up.
        centerX = getPaddingLeft() + ((getWidth() - getPaddingLeft() - getPaddingRight())/2);
        centerY = getPaddingTop() + ((getHeight() - getPaddingTop() - getPaddingBottom())/2);

        // Uses only the padded height, less one stroke width on each side. For example, a height
        // of 48, no padding and a stroke of 4 give a radius of 20.
        int radius = (getHeight() - getPaddingTop() - getPaddingBottom() - strokeWidth*2)/2;

        // Zero or negative progress draws nothing.
        if(progress > 0) {
            arcRect.left = centerX - radius;
            arcRect.top = centerY - radius;
            arcRect.right = centerX - radius + radius*2;
            arcRect.bottom = centerY - radius + radius*2;

            if (countDown) {
                // Example: progress 25 of 100 gives a start of -90 + 270 = 180 and a sweep of 90,
                // an arc from the left to the top.
                canvas.drawArc(arcRect, -90+(1f-(float) progress /(float) max)*360f, ((float) progress / (float) max) * 360, false, paint);
            } else {
                canvas.drawArc(arcRect, -90, ((float) progress / (float) max) * 360, false, paint);
            }
        }
    }

    public void setProgress(int progress) {

        this.progress = progress;
        // postInvalidate lets progress be set from a thread other than the UI thread.
        this.postInvalidate();
    }

    public void setCountDown(boolean countDown) {
        // No redraw is requested here, so the change shows at the next draw.
        this.countDown = countDown;
    }
}
