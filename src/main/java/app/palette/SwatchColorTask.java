package app.palette;

import android.graphics.Bitmap;

import o3.a.a0;
import o3.a.c0;

public final class SwatchColorTask implements c0<Integer> {

    private final Bitmap bitmap;

    public SwatchColorTask(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public final void a(a0<Integer> emitter) throws Exception {
        PaletteHelper.computeDominantColor(bitmap, emitter);
    }
}
