/*
 * Animator listener for a channel subscribe animation. When the animation ends, it reports the
 * channel and the row's layout position to the adapter's ChannelPositionListener. It then posts a
 * ChannelHolderRunnable on the subscribe view, which clears a tag 200 ms later through
 * resetSubscribeTag. The tag is reset only after that delay, not in the same frame as the report.
 */
package app.ui.channel.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.base.channel.ChannelBaseAdapter;
import fm.welvilin.audio.radio.podcast.ui.base.channel.ChannelBaseAdapter.ChannelViewHolder;
import fm.welvilin.audiobook.radio.podcastz.R;

public class ChannelSubscribeAnimator extends AnimatorListenerAdapter {

    public final ChannelBaseAdapter adapter;
    public final View view;
    public final Channel channel;
    public final BaseViewHolder holder;
    public final ChannelViewHolder viewHolder;

    public ChannelSubscribeAnimator(ChannelBaseAdapter adapter, View view, Channel channel, BaseViewHolder holder, ChannelViewHolder viewHolder) {
        this.adapter = adapter;
        this.view = view;
        this.channel = channel;
        this.holder = holder;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // getLayoutPosition is read when the animation ends, not at construction, so a row that
        // moved during the animation reports its current place.
        adapter.listener.onChannelPositionClick(view, channel, holder.getLayoutPosition());

        viewHolder.subscribeView.postDelayed(new ChannelHolderRunnable(viewHolder), 200L);
    }

    public static void resetSubscribeTag(ChannelViewHolder holder) {
        holder.subscribeView.setTag(R.id.akq, false);
    }
}
