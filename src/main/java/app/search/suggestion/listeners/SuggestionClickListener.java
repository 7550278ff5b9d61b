package app.search.suggestion.listeners;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.suggestion.Suggestion;
import fm.welvilin.audio.radio.podcast.ui.search.suggestion.SuggestionAdapter;

/**
 * Click listener that captures a row's adapter position, the search keyword and the Suggestion. A
 * tap forwards all three, with the view, to SuggestionAdapter.onHintClick.
 */
public final class SuggestionClickListener implements View.OnClickListener {
  private final SuggestionAdapter adapter;
  /**
   * Fixed at construction; it is not recomputed when the row is clicked.
   */
  private final int position;
  private final String keyword;
  private final Suggestion suggestion;

  public SuggestionClickListener(SuggestionAdapter adapter, int position, String keyword, Suggestion suggestion) {
    this.adapter = adapter;
    this.position = position;
    this.keyword = keyword;
    this.suggestion = suggestion;
  }

  @Override
  public final void onClick(View view) {
    adapter.onHintClick(position, keyword, suggestion, view);
  }
}
