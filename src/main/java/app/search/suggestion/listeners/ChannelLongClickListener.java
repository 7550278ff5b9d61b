/*
 * Long-click listener that asks SuggestionAdapter to show its subscribe hint for the bound holder.
 * It returns true, marking the long press consumed so no normal click follows.
 */
package app.search.suggestion.listeners;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.search.suggestion.SuggestionAdapter;

public final class ChannelLongClickListener implements View.OnLongClickListener {
  private final SuggestionAdapter.ChannelViewHolder holder;

  public ChannelLongClickListener(SuggestionAdapter.ChannelViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public final boolean onLongClick(View view) {
    SuggestionAdapter.showSubscribeHint(holder, view);
    int i = 5 ^ 1;
    return true;
  }
}
