/*
 * Loads a typeface from the assets' fonts/ folder and caches each successful load by file name in
 * a shared static Hashtable, so later calls skip the asset read.
 */
package app.font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.util.Hashtable;

public class TypefaceLoader {
    public static Hashtable<String, Typeface> typefaceCache = new Hashtable<>();

    public static Typeface loadTypeface(Context context, String fileName) {
        Typeface typeface = typefaceCache.get(fileName);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fileName);
            } catch (Exception e) {
                Log.e("FontUtils", "createFromAsset ERROR:" + e.getMessage());
            }
            if (typeface != null) {
                typefaceCache.put(fileName, typeface);
            }
        }
        // A failed load falls back to Typeface.DEFAULT without being cached, so the next call for
        // that name reads the assets again.
        return typeface == null ? Typeface.DEFAULT : typeface;
    }
}
