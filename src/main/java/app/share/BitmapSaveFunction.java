/*
 * Rx mapping function that maps each Bitmap to the value returned by
 * ShareHelper.toShareObservable; one shared stateless instance serves every caller.
 */
package app.share;

import android.graphics.Bitmap;

import io.reactivex.functions.Function;

public final class BitmapSaveFunction implements Function {
    public static final BitmapSaveFunction INSTANCE = new BitmapSaveFunction();

    private BitmapSaveFunction() {
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return ShareHelper.toShareObservable((Bitmap) obj);
    }
}
