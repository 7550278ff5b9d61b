package app.palette;

import android.graphics.Bitmap;

import o3.a.a0;
import o3.a.c0;

public final class PaletteUrlColorTask implements c0<Integer> {

    private final String cacheKey;

    private final Bitmap bitmap;

    public PaletteUrlColorTask(String cacheKey, Bitmap bitmap) {
        this.cacheKey = cacheKey;
        this.bitmap = bitmap;
    }

    @Override
    public final void a(a0<Integer> emitter) throws Exception {
        PaletteHelper.computeCachedDominantColor(cacheKey, bitmap, emitter);
    }
}
