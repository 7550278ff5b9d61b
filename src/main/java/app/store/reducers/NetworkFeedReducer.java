/*
 * Keeps the recent-episode result for a channel feed. A cache-key event reads a
 * RecentEpisodeResult from the loader's apiContext under a key built from channel id, page and
 * limit, falling back to an empty result on a miss. A request event hands the current result and
 * the request to the loader's mergeResult. Both run under the instance lock.
 */
package app.store.reducers;

import app.network.content.RecentEpisodeLoader;
import app.network.content.RecentEpisodeResult;

public final class NetworkFeedReducer extends n3.rx.flow.Subject<RecentEpisodeResult, RecentEpisodeLoader> {

  public NetworkFeedReducer(RecentEpisodeResult value, RecentEpisodeLoader key) {
    super(value, key);
  }

  @Override
  public void handle(n3.rx.flow.Event event) {
    synchronized (this) {

      RecentEpisodeResult newValue = null;

      if (RecentEpisodeLoader.RecentEpisodeCacheKey.class.isAssignableFrom(event.getClass())) {
        RecentEpisodeLoader key = this.key;
        RecentEpisodeLoader.RecentEpisodeCacheKey action = (RecentEpisodeLoader.RecentEpisodeCacheKey) event;

        newValue = key.apiContext.get(
            key.buildCacheKey(action.channelId, action.page, action.limit),
            RecentEpisodeResult.class);

        // A cache miss still yields a non-null value, so a fresh empty result replaces whatever
        // was stored rather than leaving the old feed in place.
        if (newValue == null) {
          newValue = new RecentEpisodeResult();
        }
      }

      if (RecentEpisodeLoader.RecentEpisodeRequest.class.isAssignableFrom(event.getClass())) {
        RecentEpisodeLoader key = this.key;
        RecentEpisodeResult value = this.value;
        RecentEpisodeLoader.RecentEpisodeRequest action = (RecentEpisodeLoader.RecentEpisodeRequest) event;

        // Merging is left to the loader; a null result from it leaves the stored value unchanged.
        newValue = key.mergeResult(value, action);
      }

      if (newValue != null) {
        setValue(newValue);
      }
    }

  }


}
