/*
 * Rx mapping function that passes each Bitmap to ShareHelper.saveFacebookStoryImage and emits what
 * it returns, using one shared instance.
 */
package app.share;

import android.graphics.Bitmap;

import io.reactivex.functions.Function;

public final class BitmapShareFunction implements Function {
    public static final BitmapShareFunction INSTANCE = new BitmapShareFunction();

    private BitmapShareFunction() {
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return ShareHelper.saveFacebookStoryImage((Bitmap) obj);
    }
}
