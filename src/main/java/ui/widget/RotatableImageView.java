package ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class RotatableImageView extends ImageView {
    public Paint paint;
    public Bitmap bitmap;

    public int rotation = 0;

    // 0 = left, 1 = top, 2 = right, 3 = bottom
    public int gravity = 3;

    public RotatableImageView(Context context) {
        super(context);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable drawable = this.getDrawable();
        // The cached bitmap is dropped once the view shows another image, or none, so the current
        // image is the one drawn.
        if (!(drawable instanceof BitmapDrawable) || ((BitmapDrawable) drawable).getBitmap() != bitmap) {
            bitmap = null;
        }
        if (bitmap == null) {
            // Only a bitmap drawable has a bitmap; with no image yet, or another kind of drawable,
            // the view draws as usual below.
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) this.getDrawable();
                bitmap = bitmapDrawable.getBitmap();
            }
        }
        if (bitmap == null) {
            super.onDraw(canvas);
        } else {
            // At rotation 0 the normal ImageView drawing is used. Rotated drawing centers the
            // bitmap on the canvas at its own pixel size.
            if (rotation != 0) {
                // The pivot is the canvas center, e.g. (20, 10) on a 40x20 canvas.
                canvas.rotate(rotation, canvas.getWidth() / 2, canvas.getHeight() / 2);
                canvas.drawBitmap(bitmap, canvas.getWidth() / 2 - bitmap.getWidth() / 2, canvas.getHeight() / 2 - bitmap.getHeight() / 2, paint);
                // Turning back restores the canvas, so later drawing is not rotated.
                canvas.rotate( - rotation, canvas.getWidth() / 2, canvas.getHeight() / 2);
            } else {
                super.onDraw(canvas);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = this.getDrawable();
        // left and right are drawn rotated by a quarter turn, so width and height swap
        if (drawable != null && drawable instanceof BitmapDrawable
            && (gravity == 0 || gravity == 2)) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            if (bitmap != null) {
                setMeasuredDimension(bitmap.getHeight(), bitmap.getWidth());
                return;
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Bottom is the unrotated image, top a half turn, left 90 and right 270 degrees. Other values
     * change gravity but keep the old rotation.
     */
    public void setGravity(int g) {
        gravity = g;
        switch (gravity) {
            case 1:
                rotation = 180;
                break;
            case 0:
                rotation = 90;
                break;
            case 2:
                rotation = 270;
                break;
            case 3:
                rotation = 0;
        }
    }
}
