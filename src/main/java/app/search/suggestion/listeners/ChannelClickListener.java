/*
 * Click listener bound to one suggested channel. A tap forwards that channel and the tapped view
 * to SuggestionAdapter.onChannelClick, so all handling stays in the adapter.
 */
package app.search.suggestion.listeners;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.search.suggestion.SuggestionAdapter;

public final class ChannelClickListener implements View.OnClickListener {
  private final SuggestionAdapter adapter;
  private final Channel channel;

  public ChannelClickListener(SuggestionAdapter adapter, Channel channel) {
    this.adapter = adapter;
    this.channel = channel;
  }

  @Override
  public final void onClick(View view) {
    adapter.onChannelClick(channel, view);
  }
}
