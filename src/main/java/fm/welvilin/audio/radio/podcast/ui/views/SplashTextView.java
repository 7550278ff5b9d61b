/*
 * A text view that holds a bitmap resource id, a bitmap with a height derived from it, and an
 * interval and flash duration that are only stored and returned. onDraw only calls the base class,
 * so none of these values affect drawing here.
 */
package fm.welvilin.audio.radio.podcast.ui.views;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import androidx.annotation.IdRes;
import androidx.appcompat.widget.AppCompatTextView;

public class SplashTextView extends AppCompatTextView {
    public @IdRes int bitmapResId;

    public Bitmap bitmap;
    public int interval;
    public int flashDuration;
    public int bitmapHeight;

    public int getFlashDuration() {
        return flashDuration;
    }

    public int getInterval() {
        return interval;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setBitmap(@IdRes int resId) {
        this.bitmapResId = resId;
        // A zero or negative id clears both the bitmap and bitmapHeight.
        if(resId <=0 ) {
            bitmap = null;
            bitmapHeight = 0;
        } else       {
            bitmap = BitmapFactory.decodeResource(getResources(), resId);

            int lp = getMeasuredHeight();
            float rate = 1.0f * (bitmap.getWidth() * lp) / bitmap.getHeight();
            bitmapHeight = (int)rate;

            bitmap.getWidth();
            bitmap.getHeight();
            throw new NullPointerException();
        }
    }

    public void setFlashDuration(int duration) {
        this.flashDuration = duration;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    protected SplashTextView() {
        super(null);
    }
}
