/*
 * Animator listener attached to a suggested channel row. When the animation ends it reports the
 * view, the channel and its position to the adapter's channel listener, if one is set. It then
 * posts ResetSubscribeRunnable on the subscribe view to clear that view's R.id.akq tag 200 ms
 * later.
 */
package app.search.suggestion.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.search.suggestion.SuggestionAdapter;
import fm.welvilin.audiobook.radio.podcastz.R;

import app.tracking.ChannelPositionListener;

public class SubscribeAnimatorListener extends AnimatorListenerAdapter
{

    public final SuggestionAdapter adapter;
    public final View view;
    public final Channel channel;
    public final int position;
    public final SuggestionAdapter.ChannelViewHolder holder;

    public SubscribeAnimatorListener(SuggestionAdapter adapter, View view, Channel channel, int position, SuggestionAdapter.ChannelViewHolder holder)
    {
        super();
        this.adapter = adapter;
        this.view = view;
        this.channel = channel;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        {
            ChannelPositionListener listener = adapter.channelListener;
            // A null listener skips only the report; the delayed tag reset is still scheduled.
            if (listener != null) {
                listener.onChannelPosition(view, channel, position);
            }
        }


        SuggestionAdapter.ChannelViewHolder holder = this.holder;
        holder.subscribeView.postDelayed(new ResetSubscribeRunnable(holder), 200L);

    }

    /**
     * Static so that ResetSubscribeRunnable can reset any holder without a listener instance. It
     * stores Boolean false under R.id.akq.
     */
    public static void clearSubscribeTag(SuggestionAdapter.ChannelViewHolder holder)
    {
        holder.subscribeView.setTag(R.id.akq, false);
    }
}
