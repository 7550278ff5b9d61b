/*
 * Keeps the publisher list for a trend type and reconciles it with apiContext, a cache keyed by
 * "network_list_" plus the trend type. A cache-key event loads the cached entry or an empty
 * result. A request event decides, from the result's error flag and the current value's cached and
 * state fields, whether to keep the current list, flag it as errored, or store and adopt the new
 * result.
 */
package app.store.reducers;

import app.cache.CacheEntryState;
import app.network.content.PublisherListLoader;
import app.network.content.PublisherListResult;

public final class NetworkListReducer extends n3.rx.flow.Subject<PublisherListResult, PublisherListLoader> {

  public NetworkListReducer(PublisherListResult value, PublisherListLoader key) {
    super(value, key);
  }

  @Override
  public void handle(n3.rx.flow.Event event) {
    synchronized (this) {

      PublisherListResult newValue = null;

      if (PublisherListLoader.PublisherListCacheKey.class.isAssignableFrom(event.getClass())) {
        PublisherListLoader key = this.key;
        PublisherListLoader.PublisherListCacheKey action = (PublisherListLoader.PublisherListCacheKey) event;

        // For a trendType of "hot" the lookup key is network_list_hot; the same format is used by
        // both put calls below, so reads and writes meet.
        newValue = (PublisherListResult) key.apiContext.get(
            String.format("network_list_%s", action.trendType),
            PublisherListResult.class);

        if (newValue == null) {
          newValue = new PublisherListResult();
        }
      }

      if (PublisherListLoader.PublisherListRequest.class.isAssignableFrom(event.getClass())) {
        PublisherListLoader key = this.key;
        PublisherListResult value = this.value;
        PublisherListLoader.PublisherListRequest action = (PublisherListLoader.PublisherListRequest) event;

        // Defaults to keeping the current list, which is the outcome for a failed result when the
        // list is not cached but already has state.
        newValue = value;
        CacheEntryState result = action.result;
        if (result.error) {
          // A failed load over a cached list only flags the error and keeps the shown data; over a
          // list with no state it caches and shows the failed result.
          if (value.cached) {
            value.setError(true);
          } else if (value.state == null) {
            key.apiContext.put(String.format("network_list_%s", action.trendType), result);
            newValue = (PublisherListResult) result;
          }
        } else {
          // A successful result overwrites the cache entry and becomes the stored list; the cast
          // requires the result to be a PublisherListResult at runtime.
          key.apiContext.put(String.format("network_list_%s", action.trendType), result);
          newValue = (PublisherListResult) result;
        }
      }

      if (newValue != null) {
        setValue(newValue);
      }
    }

  }


}
