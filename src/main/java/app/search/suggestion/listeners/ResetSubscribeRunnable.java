/*
 * Runnable that SubscribeAnimatorListener posts 200 ms after its animation ends. It sets the
 * holder's subscribe-view tag back to false through clearSubscribeTag.
 */
package app.search.suggestion.listeners;

import fm.welvilin.audio.radio.podcast.ui.search.suggestion.SuggestionAdapter;

public final class ResetSubscribeRunnable implements Runnable {
  private final SuggestionAdapter.ChannelViewHolder holder;

  public ResetSubscribeRunnable(SuggestionAdapter.ChannelViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void run() {
    SubscribeAnimatorListener.clearSubscribeTag(holder);
  }
}
