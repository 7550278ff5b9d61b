/*
 * Keeps a TagListState that falls back to a cached copy. An updater action adopts the list stored
 * in key.cache under "_tag_list_v2", but only if the current state is neither cached nor holding
 * state. A load-cache action lets the key reducer's loadCache compute the new state. Both run
 * under the instance lock.
 */
package app.store.reducers;

import app.store.taglist.TagListState;
import app.store.taglist.TagListStateReducer;

public final class TagListReducer extends n3.rx.flow.Subject<TagListState, TagListStateReducer> {

  public TagListReducer(TagListState value, TagListStateReducer key) {
    super(value, key);
  }

  @Override
  public void handle(n3.rx.flow.Event event) {
    synchronized (this) {

      TagListState newValue = null;

      if (TagListStateReducer.UpdaterAction.class.isAssignableFrom(event.getClass())) {
        TagListStateReducer key = this.key;
        // newValue starts as the current state, so an updater action sets the current state again
        // when the cache has nothing to offer.
        newValue = value;

        // only falls back to the cached list when nothing is loaded yet
        if (!newValue.cached && newValue.state == null) {
          TagListState cached = key.cache.get("_tag_list_v2", TagListState.class);
          // A cache miss keeps the current, still stateless value.
          if (cached != null) {
            newValue = cached;
          }
        }
      }

      if (TagListStateReducer.LoadCacheAction.class.isAssignableFrom(event.getClass())) {
        TagListStateReducer key = this.key;
        TagListState value = this.value;
        TagListStateReducer.LoadCacheAction action = (TagListStateReducer.LoadCacheAction) event;

        // A null return from loadCache leaves the stored state unchanged.
        newValue = key.loadCache(value, action);
      }

      if (newValue != null) {
        setValue(newValue);
      }
    }

  }


}
