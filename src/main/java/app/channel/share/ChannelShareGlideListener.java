/*
 * Glide request listener that, once a channel image loads into a share list item, either scales
 * the item's container down or resets it to full size. Both callbacks return false, so Glide still
 * handles the result itself, setting the loaded image on its target or running its own failure
 * handling.
 */
package app.channel.share;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.ui.WindowUtils;
import fm.welvilin.audio.radio.podcast.ui.subscribed.ChannelsShareAdapter;

public class ChannelShareGlideListener implements RequestListener<Drawable> {

    /**
     * When true, a finished load shrinks the container; the value comes from the constructor's
     * gray argument.
     */
    public final boolean scaleEnabled;
    public final ChannelsShareAdapter.ChannelShareViewHolder holder;

    public ChannelShareGlideListener(ChannelsShareAdapter adapter, boolean gray, ChannelsShareAdapter.ChannelShareViewHolder holder) {
        this.scaleEnabled = gray;
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Shrinks the container by 24dp of its width when scaling is enabled.
        if (scaleEnabled) {
            // Example: a 300px wide container with 24dp equal to 72px at density 3 gets (300 - 72)
            // / 300 = 0.76 on both axes, since the Y factor is also computed from the width.
            holder.container.setScaleX((float) (holder.container.getMeasuredWidth() - WindowUtils.dipToPx(24)) / holder.container.getMeasuredWidth());
            holder.container.setScaleY((float) (holder.container.getMeasuredWidth() - WindowUtils.dipToPx(24)) / holder.container.getMeasuredWidth());
        } else {
            // Resetting undoes a shrink left on this container by an earlier load through the same
            // holder.
            holder.container.setScaleX(1);
            holder.container.setScaleY(1);
        }
        return false;
    }
}
