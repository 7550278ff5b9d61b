/*
 * When an Integer arrives, passes it to the static
 * BackgroundBitmapListener.setBitmapWithBackground. The Context, View, ImageView and Bitmap
 * captured at construction go along with it.
 */
package app.ui.click;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedAdapter.BackgroundBitmapListener;

import o3.a.i0.Consumer;

public final class FeaturedImageConsumer implements Consumer {
    private final Context context;
    private final View view;
    private final ImageView imageView;
    private final Bitmap bitmap;

    public FeaturedImageConsumer(Context context, View view, ImageView imageView, Bitmap bitmap) {
        this.context = context;
        this.view = view;
        this.imageView = imageView;
        this.bitmap = bitmap;
    }

    @Override
    public final void accept(Object object) throws Exception {
        // The emitted value must be an Integer. Any other type fails the cast, while null passes
        // through unchanged.
        BackgroundBitmapListener.setBitmapWithBackground(this.context, this.view, this.imageView, this.bitmap, (Integer) object);
    }
}
