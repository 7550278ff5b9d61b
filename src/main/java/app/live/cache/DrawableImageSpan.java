/*
 * ImageSpan that caches its drawable through a weak reference and centers it vertically on the
 * text line. getSize stretches the line's font metrics around half the drawable's height and
 * returns its right bound as the width. draw shifts the canvas so the drawable sits midway between
 * the line's top and bottom.
 */
package app.live.cache;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

public final class DrawableImageSpan extends ImageSpan {
    
    public WeakReference<Drawable> drawableRef;

    public DrawableImageSpan(Context context, int drawableRes) {
        super(context, drawableRes);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    public final Drawable loadDrawable() {
        WeakReference<Drawable> weakReference = this.drawableRef;
        Drawable it = weakReference != null ? weakReference.get() : null;
        // When the reference was never set or the drawable has been collected, getDrawable is
        // called again and re-cached; a null result throws NullPointerException.
        if (it == null) {
            it = getDrawable();
            this.drawableRef = new WeakReference<>(it);
        }
        if (it == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        return it;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
        Intrinsics.checkParameterIsNotNull(paint, "paint");
        Drawable drawable = loadDrawable();

        canvas.save();

        // With top 0, bottom 48 and drawable bounds bottom 40, this gives (48 - 40) / 2 + 0 = 4,
        // which the translate below uses as the y offset.
        int transX = (bottom - top - drawable.getBounds().bottom) / 2 + top;

        canvas.translate(x, (float) transX);

        drawable.draw(canvas);

        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        Intrinsics.checkParameterIsNotNull(paint, "paint");

        Drawable drawable = loadDrawable();
        Rect bounds = drawable.getBounds();
        Intrinsics.checkExpressionValueIsNotNull(bounds, "d.bounds");

        if (fontMetricsInt != null) {
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();

            float textHeight = fontMetrics.bottom - fontMetrics.top;
            // The division is done on integers before conversion to float, so an odd height such
            // as 41 gives 20. For example, a 40 px drawable with 16 px text sets ascent and top to
            // -24 and bottom and descent to 16.
            float drawableHeight = (bounds.bottom - bounds.top) / 2;

            // Centres the drawable vertically against the text line
            int offset = -(int) (drawableHeight + textHeight / 4);
            fontMetricsInt.ascent = offset;
            fontMetricsInt.top = offset;

            int max = (int) (drawableHeight - textHeight / 4);
            fontMetricsInt.bottom = max;
            fontMetricsInt.descent = max;
        }
        return bounds.right;
    }
}
