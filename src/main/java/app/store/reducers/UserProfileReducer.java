package app.store.reducers;

import app.channel.episodes.EpisodeListLoader;
import app.channel.episodes.EpisodeListResult;

public final class UserProfileReducer extends n3.a.a.a.i<EpisodeListResult, EpisodeListLoader> {

  public UserProfileReducer(EpisodeListResult value, EpisodeListLoader key) {
    super(value, key);
  }

  @Override
  public void a(n3.a.a.a.a event) {
    synchronized (this) {

      EpisodeListResult newValue = null;

      // An empty-result event resets to a fresh result. Nothing from the current list is kept.
      if (EpisodeListLoader.EmptyEpisodeResult.class.isAssignableFrom(event.getClass())) {
        newValue = new EpisodeListResult();
      }

      if (EpisodeListLoader.EpisodeRequest.class.isAssignableFrom(event.getClass())) {
        EpisodeListLoader key = c;
        EpisodeListResult value = b_3;
        EpisodeListLoader.EpisodeRequest action = (EpisodeListLoader.EpisodeRequest) event;

        // Request results are combined with the current list by the loader, not replaced here.
        newValue = key.mergeResult(value, action);
      }

      if (newValue != null) {
        a(newValue);
      }
    }

  }


}
