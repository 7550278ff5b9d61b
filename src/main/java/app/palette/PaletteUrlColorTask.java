/*
 * Lets Single.create compute a bitmap's dominant color through PaletteHelper's palette cache: each
 * subscription passes the stored key and bitmap to computeCachedDominantColor, which emits the
 * color.
 */
package app.palette;

import android.graphics.Bitmap;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class PaletteUrlColorTask implements SingleOnSubscribe<Integer> {

    private final String cacheKey;

    private final Bitmap bitmap;

    public PaletteUrlColorTask(String cacheKey, Bitmap bitmap) {
        this.cacheKey = cacheKey;
        this.bitmap = bitmap;
    }

    @Override
    public final void subscribe(SingleEmitter<Integer> emitter) throws Exception {
        PaletteHelper.computeCachedDominantColor(cacheKey, bitmap, emitter);
    }
}
