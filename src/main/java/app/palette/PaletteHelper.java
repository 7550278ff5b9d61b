/*
 * Derives one display color from a bitmap with the AndroidX Palette library, both synchronously
 * and as RxJava Singles. The Single factories wrap the task classes, whose subscribe methods call
 * back into the compute and generate methods here. Color choice falls back from the most populous
 * swatch to the vibrant, light vibrant and muted swatches, then caps the brightest channel. A null
 * palette gives 0xFFaaaaaa, and the two color Singles turn any error into the same value.
 * paletteCache is the shared state that lets the cached path reuse a palette per non-empty key.
 */
package app.palette;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.LruCache;

import androidx.palette.graphics.Palette;

import java.util.List;

import io.reactivex.SingleEmitter;
import io.reactivex.Scheduler;
import io.reactivex.Single;

public class PaletteHelper {

    /**
     * Holds RxJava's computation scheduler; every Single built here subscribes on it, so work runs
     * there rather than on the caller's thread.
     */
    public static final Scheduler ioScheduler = io.reactivex.schedulers.Schedulers.computation();

    public static int getDominantColor(Palette palette) {
        int colorResult = 0xFFaaaaaa;

        if (palette == null) {
            return colorResult;
        }

        // Picks the swatch with the largest population; an empty swatch list leaves it null and
        // sends control to the fallbacks below.
        Palette.Swatch populationSwatch = null;

        List<Palette.Swatch> swatches = palette.getSwatches();
        for (Palette.Swatch swatch : swatches) {
            if (populationSwatch == null) {
                populationSwatch = swatch;
                continue;
            }

            // Strict comparison, so on a population tie the earlier swatch in the list is kept.
            if (swatch.getPopulation() > populationSwatch.getPopulation()) {
                populationSwatch = swatch;
            }
        }

        Palette.Swatch colorSwatch = populationSwatch;

        if (colorSwatch == null) {
            colorSwatch = palette.getVibrantSwatch();
        }

        // Reached only with no swatch so far; because colorSwatch is null at this point, the first
        // branch sets isLight, and the light vibrant swatch is tried next.
        if (colorSwatch == null) {
            boolean isLight = true;
            if (colorSwatch == null) {
                isLight = true;
            } else if (colorSwatch.getHsl()[2] < 0.5F) {
                isLight = true;
            } else {
                isLight = false;
            }

            if (isLight) {
                colorSwatch = palette.getLightVibrantSwatch();
            } else {
                colorSwatch = palette.getDarkVibrantSwatch();
            }
        }

        if (colorSwatch == null) {
            colorSwatch = palette.getMutedSwatch();
        }

        if (colorSwatch != null) {
            int colorRGB = colorSwatch.getRgb();

            int a = (colorRGB >> 24) & 0xFF;
            int r = (colorRGB >> 16) & 0xFF;
            int g = (colorRGB >> 8) & 0xFF;
            int b = (colorRGB >> 0) & 0xFF;

            // Caps the brightest channel at 170 and scales all three by the same factor, keeping
            // hue; e.g. (255, 128, 0) scales by 170/255 to (170, 85, 0) after truncation. Alpha is
            // passed through unchanged.
            int maxValue = Math.max(Math.max(r, g), b);

            float scaledVale = 1.0F;
            if (maxValue > 170) {
                scaledVale = 170.0F / maxValue;
            }

            r = (int)(r * scaledVale);
            g = (int)(g * scaledVale);
            b = (int)(b * scaledVale);

            if (r < 0) {
                r = 0;
            }

            if (g < 0) {
                g = 0;
            }

            if (b < 0) {
                b = 0;
            }

            colorResult = Color.argb(a, r, g, b);
        }

        return colorResult;
    }

    public static Single<Integer> getDominantColorAsync(Bitmap bitmap) {
        // Work is deferred until subscription; any error while generating becomes 0xFFaaaaaa
        // instead of reaching the subscriber.
        return Single.create(new SwatchColorTask(bitmap)).subscribeOn(ioScheduler).onErrorReturnItem(Integer.valueOf(0xFFaaaaaa));
    }

    public static Single<Integer> getCachedDominantColorAsync(Bitmap bitmap, String cacheKey) {
        return Single.create(new PaletteUrlColorTask(cacheKey, bitmap)).subscribeOn(ioScheduler).onErrorReturnItem(Integer.valueOf(0xFFaaaaaa));
    }

    /**
     * Builds a fresh palette synchronously on the calling thread every time, with no cache.
     */
    public static void computeDominantColor(Bitmap bitmap, SingleEmitter<Integer> emitter) throws Exception {
        emitter.onSuccess(getDominantColor(Palette.from(bitmap).generate()));
    }

    public static void computeCachedDominantColor(String cacheKey, Bitmap bitmap, SingleEmitter<Integer> emitter) throws Exception {
        Palette cacheResult = null;
        // A null or empty key bypasses the cache, so the palette is regenerated on every call;
        // otherwise a miss generates the palette and stores it under the key.
        if (!TextUtils.isEmpty(cacheKey)) {
            cacheResult = paletteCache.get(cacheKey);
        }
        if (cacheResult == null) {
            cacheResult = Palette.from(bitmap).generate();
            if (!TextUtils.isEmpty(cacheKey)) {
                paletteCache.put(cacheKey, cacheResult);
            }
        }
        emitter.onSuccess(getDominantColor(cacheResult));
    }

    public static Single<Palette> generatePaletteAsync(Bitmap bitmap) {
        // Unlike the two color Singles, errors are not replaced and reach the subscriber.
        return Single.create(new PaletteBitmapTask(bitmap)).subscribeOn(ioScheduler);
    }

    public static void generatePalette(Bitmap bitmap, SingleEmitter<Palette> emitter) throws Exception {
        emitter.onSuccess(Palette.from(bitmap).generate());
    }

    /**
     * LruCache sized 64; with the default entry size of 1 it keeps the 64 most recently used
     * palettes.
     */
    public static final LruCache<String, Palette> paletteCache = new LruCache<>(64);
}
