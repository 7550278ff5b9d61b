/*
 * Click listener holding one keyword. A tap hands that keyword and the view to
 * SuggestionAdapter.onHistoryClear; the listener keeps no other state.
 */
package app.search.suggestion.listeners;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.search.suggestion.SuggestionAdapter;

public final class KeywordClickListener implements View.OnClickListener {
  private final SuggestionAdapter adapter;
  private final String keyword;

  public KeywordClickListener(SuggestionAdapter adapter, String keyword) {
    this.adapter = adapter;
    this.keyword = keyword;
  }

  @Override
  public final void onClick(View view) {
    adapter.onHistoryClear(keyword, view);
  }
}
