package app.palette;

import android.graphics.Bitmap;

import androidx.palette.graphics.Palette;

import o3.a.a0;
import o3.a.c0;

public final class PaletteBitmapTask implements c0<Palette> {

    private final Bitmap bitmap;

    public PaletteBitmapTask(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public final void a(a0<Palette> emitter) throws Exception {
        PaletteHelper.generatePalette(bitmap, emitter);
    }
}
