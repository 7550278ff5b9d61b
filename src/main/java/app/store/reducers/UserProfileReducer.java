/*
 * Keeps an EpisodeListResult: an empty-result event resets it to a new EpisodeListResult, and an
 * episode request merges into the current value through the loader's mergeResult. Both branches
 * run under the instance lock.
 */
package app.store.reducers;

import app.channel.episodes.EpisodeListLoader;
import app.channel.episodes.EpisodeListResult;

public final class UserProfileReducer extends n3.rx.flow.Subject<EpisodeListResult, EpisodeListLoader> {

  public UserProfileReducer(EpisodeListResult value, EpisodeListLoader key) {
    super(value, key);
  }

  @Override
  public void handle(n3.rx.flow.Event event) {
    synchronized (this) {

      EpisodeListResult newValue = null;

      if (EpisodeListLoader.EmptyEpisodeResult.class.isAssignableFrom(event.getClass())) {
        newValue = new EpisodeListResult();
      }

      // Checked second, so an event of both types ends up merged rather than reset.
      if (EpisodeListLoader.EpisodeRequest.class.isAssignableFrom(event.getClass())) {
        EpisodeListLoader key = this.key;
        EpisodeListResult value = this.value;
        EpisodeListLoader.EpisodeRequest action = (EpisodeListLoader.EpisodeRequest) event;

        // A null merge result leaves the stored list unchanged.
        newValue = key.mergeResult(value, action);
      }

      if (newValue != null) {
        setValue(newValue);
      }
    }

  }


}
