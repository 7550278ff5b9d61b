/*
 * Lets Single.create compute a bitmap's dominant color without caching: each subscription builds a
 * fresh palette through PaletteHelper.computeDominantColor and emits the resulting color.
 */
package app.palette;

import android.graphics.Bitmap;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class SwatchColorTask implements SingleOnSubscribe<Integer> {

    private final Bitmap bitmap;

    public SwatchColorTask(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public final void subscribe(SingleEmitter<Integer> emitter) throws Exception {
        PaletteHelper.computeDominantColor(bitmap, emitter);
    }
}
