/*
 * Handles UiStateAction events for a TopicBundleCache state, with the whole handle method
 * synchronized on the object. An Apply event republishes the current value through setValue
 * without changing it.
 */
package app.store.reducers;

import app.data.store.post.TopicBundleCache;
import app.data.store.post.UiStateAction;

public final class UiStateReducer extends n3.rx.flow.Subject<TopicBundleCache, UiStateAction> {
    public UiStateReducer(TopicBundleCache initialState, UiStateAction reducer) {
        super(initialState, reducer);
    }

    @Override
    public synchronized void handle(n3.rx.flow.Event action) {
        TopicBundleCache result = null;

        if (UiStateAction.Update.class.isAssignableFrom(action.getClass())) {
            // This action is not handled and always fails
            throw null;
        }
        if (UiStateAction.Apply.class.isAssignableFrom(action.getClass())) {
            // If the current value is null, setValue is skipped, just as for an event that matches
            // no type.
            result = this.value;
        }

        if (result != null) {
            setValue(result);
        }
    }
}
