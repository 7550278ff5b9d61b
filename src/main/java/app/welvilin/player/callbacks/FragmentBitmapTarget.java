/*
 * Glide target that stores a loaded cover bitmap on the player fragment and, when the fragment's
 * player view exists, also passes the bitmap to that view's time bar.
 */
package app.welvilin.player.callbacks;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerFragment;

public class FragmentBitmapTarget extends com.bumptech.glide.request.target.CustomTarget {
    public final WelvilinNewPlayerFragment fragment;

    public FragmentBitmapTarget(WelvilinNewPlayerFragment fragment1) {
        // Integer.MIN_VALUE for both sizes is Glide's SIZE_ORIGINAL, so the bitmap is loaded at
        // its source dimensions.
        super(Integer.MIN_VALUE, Integer.MIN_VALUE);
        this.fragment = fragment1;
    }

    @Override
    public void onResourceReady(@NonNull Object resource, @Nullable com.bumptech.glide.request.transition.Transition transition) {
        Bitmap bmResource = (Bitmap) resource;
        bmResource.isRecycled();

        // The bitmap is stored before the null check, so the fragment keeps it even when there is
        // no player view yet.
        fragment.coverBitmap = bmResource;
        if (fragment.playerView != null) {
            fragment.playerView.setTimebarBitmap(fragment.coverBitmap);
        }

    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
