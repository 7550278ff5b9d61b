/*
 * A Glide target that applies a loaded image as the background of the captured
 * BgVBlockViewHolder's root view. Nothing happens until Glide delivers the resource.
 */
package app.ui.click;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedAdapter;

public class FeaturedBgVBlockTarget extends com.bumptech.glide.request.target.CustomTarget<Object> {

    public final FeaturedAdapter.BgVBlockViewHolder holder;

    public FeaturedBgVBlockTarget(FeaturedAdapter adapter,
        FeaturedAdapter.BgVBlockViewHolder holder) {
        // Integer.MIN_VALUE for both width and height equals Glide's Target.SIZE_ORIGINAL. This
        // requests the resource at its own size rather than a measured view size.
        super(Integer.MIN_VALUE, Integer.MIN_VALUE);
        this.holder = holder;
    }

    /**
     * Nothing is undone on clear, so a background already set stays on rootView after the request
     * is cleared.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }

    @Override
    public void onResourceReady(@NonNull Object resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Object> transition) {
        // The cast assumes the request yields a Drawable. Any other resource type throws
        // ClassCastException here, before the background is touched.
        Drawable drawable = (Drawable) resource;
        holder.rootView.setBackground(drawable);
    }
}
