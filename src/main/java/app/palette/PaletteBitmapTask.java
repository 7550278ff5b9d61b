/*
 * Adapts Palette generation to RxJava's Single.create: each subscription builds a Palette from the
 * held bitmap and emits it through PaletteHelper.generatePalette, on whichever thread subscribes.
 */
package app.palette;

import android.graphics.Bitmap;

import androidx.palette.graphics.Palette;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class PaletteBitmapTask implements SingleOnSubscribe<Palette> {

    private final Bitmap bitmap;

    public PaletteBitmapTask(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public final void subscribe(SingleEmitter<Palette> emitter) throws Exception {
        PaletteHelper.generatePalette(bitmap, emitter);
    }
}
