package app.ui.click;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedAdapter;

public class FeaturedBgVBlockTarget extends d.g.a.r.j.c {

    public final FeaturedAdapter.BgVBlockViewHolder holder;

    public FeaturedBgVBlockTarget(FeaturedAdapter adapter,
        FeaturedAdapter.BgVBlockViewHolder holder) {
        super(Integer.MIN_VALUE, Integer.MIN_VALUE);
        this.holder = holder;
    }

    /**
     * Left empty, so the placeholder is ignored and the row keeps its current background.
     */
    @Override
    public void b(@Nullable Drawable placeholder) {

    }

    @Override
    public void a(@NonNull Object resource, @Nullable d.g.a.r.k.d_2 transition) {
        // The cast is unchecked; a resource that is not a Drawable throws ClassCastException
        // before the background changes.
        Drawable drawable = (Drawable) resource;
        holder.rootView.setBackground(drawable);
    }
}
