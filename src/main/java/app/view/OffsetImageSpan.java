/*
 * ImageSpan that moves its drawable right by offset pixels and widens its reported size by the
 * same amount, so that following text leaves room for the shift.
 */
package app.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public final class OffsetImageSpan extends ImageSpan {
    /**
     * Pixels, default 0. getSize adds it to the width and draw adds it to x, so set it before
     * layout.
     */
    public int offset;

    public OffsetImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        super.draw(canvas, text, start, end, x + offset, top, y, bottom, paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence charSequence, int i, int i2, Paint.FontMetricsInt fontMetricsInt) {
        return super.getSize(paint, charSequence, i, i2, fontMetricsInt) + offset;
    }
}
