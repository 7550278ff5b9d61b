/*
 * Click listener that carries a suggestion row's adapter, holder, channel and position, all fixed
 * when the listener is built. A tap hands them, with the view, to
 * SuggestionAdapter.onSubscribeClick.
 */
package app.search.suggestion.listeners;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.search.suggestion.SuggestionAdapter;

public final class ChannelPositionClickListener implements View.OnClickListener {
  private final SuggestionAdapter adapter;
  private final SuggestionAdapter.ChannelViewHolder holder;
  private final Channel channel;
  /**
   * Captured at construction and not re-read from the holder at click time, so the value is the
   * one the row had when bound.
   */
  private final int position;

  public ChannelPositionClickListener(SuggestionAdapter adapter, SuggestionAdapter.ChannelViewHolder holder, Channel channel, int position) {
    this.adapter = adapter;
    this.holder = holder;
    this.channel = channel;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    adapter.onSubscribeClick(holder, channel, position, view);
  }
}
