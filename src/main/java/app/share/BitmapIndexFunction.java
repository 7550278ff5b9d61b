/*
 * Rx mapping function that pairs the captured Bitmap with each emitted Integer through
 * ShareHelper.makePair and emits the result.
 */
package app.share;

import android.graphics.Bitmap;

import io.reactivex.functions.Function;

public final class BitmapIndexFunction implements Function {
    private final Bitmap bitmap;

    public BitmapIndexFunction(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return ShareHelper.makePair(this.bitmap, (Integer) obj);
    }
}
