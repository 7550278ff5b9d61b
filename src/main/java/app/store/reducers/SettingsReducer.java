/*
 * Keeps a PostSummaryState, either loading it from the key reducer's stateCache or updating it
 * through the key reducer. A load-cache action looks up the key derived from the action's type: a
 * hit is reset to not loading and no error and becomes the value, while a miss keeps the current
 * value. An update action goes to the key's update method.
 */
package app.store.reducers;

import app.data.store.post.PostSummaryState;
import app.data.store.post.PostSummaryStateReducer;

public final class SettingsReducer extends n3.rx.flow.Subject<PostSummaryState, PostSummaryStateReducer> {

  public SettingsReducer(PostSummaryState value, PostSummaryStateReducer key) {
    super(value, key);
  }

  @Override
  public void handle(n3.rx.flow.Event event) {
    synchronized (this) {

      PostSummaryState newValue = null;

      if (PostSummaryStateReducer.LoadCacheAction.class.isAssignableFrom(event.getClass())) {
        PostSummaryStateReducer key = this.key;
        // Starting from the current state means a cache miss still calls setValue with the
        // unchanged state.
        newValue = value;
        PostSummaryStateReducer.LoadCacheAction action = (PostSummaryStateReducer.LoadCacheAction) event;

        PostSummaryState cached = key.stateCache.get(key.cacheKey(action.type), PostSummaryState.class);
        // The loading and error flags are cleared before the cached state is adopted, so a state
        // saved mid-load or after a failure shows as settled.
        if (cached != null) {
          cached.loading = false;
          cached.error = false;
          newValue = cached;
        }
      }

      if (PostSummaryStateReducer.UpdateStateAction.class.isAssignableFrom(event.getClass())) {
        PostSummaryStateReducer key = this.key;
        PostSummaryState value = this.value;
        PostSummaryStateReducer.UpdateStateAction action = (PostSummaryStateReducer.UpdateStateAction) event;

        // A null return from update leaves the stored state unchanged.
        newValue = key.update(value, action);
      }

      if (newValue != null) {
        setValue(newValue);
      }
    }

  }


}
