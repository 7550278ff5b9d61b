/*
 * Rx mapping function that passes each Bitmap to ShareHelper.saveInstagramStoryImage and emits its
 * result; it uses one stateless shared instance.
 */
package app.share;

import android.graphics.Bitmap;

import io.reactivex.functions.Function;

public final class BitmapConverter implements Function {
    public static final BitmapConverter INSTANCE = new BitmapConverter();

    private BitmapConverter() {
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return ShareHelper.saveInstagramStoryImage((Bitmap) obj);
    }
}
