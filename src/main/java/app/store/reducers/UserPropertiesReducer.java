/*
 * Keeps the user's properties, with key.cache under "user_properties" as both fallback and store.
 * A load event adopts the cached entry only while the current value is neither cached nor holding
 * state. A result event keeps the current value when the result failed and the current one is
 * cached or has state, flagging the error in the cached case. Otherwise the result itself becomes
 * the value and, when it carries state, is written to the cache.
 */
package app.store.reducers;

import app.store.account.UserPropertiesAction;
import app.store.reducers.account.UserPropertiesStateReducer;
import app.cache.CacheEntryState;

public final class UserPropertiesReducer
    extends n3.rx.flow.Subject<UserPropertiesAction, UserPropertiesStateReducer> {

  public UserPropertiesReducer(UserPropertiesAction value, UserPropertiesStateReducer key) {
    super(value, key);
  }

  @Override
  public void handle(n3.rx.flow.Event event) {
    synchronized (this) {

      UserPropertiesAction newValue = null;

      if (UserPropertiesStateReducer.UserPropertiesLoad.class.isAssignableFrom(event.getClass())) {
        UserPropertiesStateReducer key = this.key;
        newValue = value;

        // only falls back to the cached properties when nothing is loaded yet
        if (!newValue.cached && newValue.state == null) {
          UserPropertiesAction cached = key.cache.get("user_properties", UserPropertiesAction.class);
          if (cached != null) {
            newValue = cached;
          }
        }
      }

      if (UserPropertiesStateReducer.UserPropertiesResult.class.isAssignableFrom(event.getClass())) {
        UserPropertiesStateReducer key = this.key;
        UserPropertiesAction value = this.value;
        UserPropertiesStateReducer.UserPropertiesResult action =
            (UserPropertiesStateReducer.UserPropertiesResult) event;

        CacheEntryState result = action.result;
        // Cases: an error over a cached value flags and keeps it; an error over an uncached value
        // with state keeps it unflagged; an error over a stateless value, or any success, adopts
        // the result.
        if (result.error && value.cached) {
          value.setError(true);
          newValue = value;
        } else if (result.error && value.state != null) {
          newValue = value;
        } else {
          // The cast requires the CacheEntryState to be a UserPropertiesAction at runtime.
          newValue = (UserPropertiesAction) result;
          // Results without state are adopted but not cached, so an empty result does not
          // overwrite the cached entry.
          if (result.state != null) {
            key.cache.put("user_properties", result);
          }
        }
      }

      if (newValue != null) {
        setValue(newValue);
      }
    }

  }


}
