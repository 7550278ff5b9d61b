package app.store.reducers;

import app.store.newrelease.EpisodeNewReleaseReducer;
import app.store.newrelease.SearchState;

public final class ShownEpisodesReducer extends n3.a.a.a.i<SearchState, EpisodeNewReleaseReducer> {

  public ShownEpisodesReducer(SearchState value, EpisodeNewReleaseReducer key) {
    super(value, key);
  }

  @Override
  public void a(n3.a.a.a.a event) {
    synchronized (this) {

      SearchState newValue = null;

      if (EpisodeNewReleaseReducer.ResultAction.class.isAssignableFrom(event.getClass())) {
        EpisodeNewReleaseReducer key = c;
        SearchState value = b_3;
        EpisodeNewReleaseReducer.ResultAction action = (EpisodeNewReleaseReducer.ResultAction) event;

        newValue = key.reduce(value, action);
      }

      if (EpisodeNewReleaseReducer.DeleteAllEpisodeAction.class.isAssignableFrom(event.getClass())) {
        // Deleting all episodes installs a new empty state.
        newValue = new SearchState();
      }

      // Clear empties the current instance in place and hands on that same instance. It runs last,
      // so it wins if an event matches several types.
      if (EpisodeNewReleaseReducer.ClearAction.class.isAssignableFrom(event.getClass())) {
        newValue = b_3;
        newValue.clear();
      }

      if (newValue != null) {
        a(newValue);
      }
    }

  }


}
