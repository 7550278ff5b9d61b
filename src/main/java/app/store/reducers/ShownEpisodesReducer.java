/*
 * Keeps the SearchState of shown episodes: a result action is reduced into it by the key reducer,
 * a delete-all action replaces it with a new SearchState, and a clear action empties the current
 * state in place. The branches run in that order under the instance lock, so a later match
 * overrides an earlier one.
 */
package app.store.reducers;

import app.store.newrelease.EpisodeNewReleaseReducer;
import app.store.newrelease.SearchState;

public final class ShownEpisodesReducer extends n3.rx.flow.Subject<SearchState, EpisodeNewReleaseReducer> {

  public ShownEpisodesReducer(SearchState value, EpisodeNewReleaseReducer key) {
    super(value, key);
  }

  @Override
  public void handle(n3.rx.flow.Event event) {
    synchronized (this) {

      SearchState newValue = null;

      if (EpisodeNewReleaseReducer.ResultAction.class.isAssignableFrom(event.getClass())) {
        EpisodeNewReleaseReducer key = this.key;
        SearchState value = this.value;
        EpisodeNewReleaseReducer.ResultAction action = (EpisodeNewReleaseReducer.ResultAction) event;

        newValue = key.reduce(value, action);
      }

      if (EpisodeNewReleaseReducer.DeleteAllEpisodeAction.class.isAssignableFrom(event.getClass())) {
        // Builds a new object, unlike the clear branch below, which keeps the same one.
        newValue = new SearchState();
      }

      if (EpisodeNewReleaseReducer._OnClearAction.class.isAssignableFrom(event.getClass())) {
        // The same object is cleared and then set again, so setValue runs with the emptied state.
        newValue = value;
        newValue.clear();
      }

      if (newValue != null) {
        setValue(newValue);
      }
    }

  }


}
