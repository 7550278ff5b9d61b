package app.data.store.post;

import app.cache.ContentCache;
import n3.rx.flow.Action;

/**
 * The reducer of the topic list state (TopicBundleCache), with its two actions: Update, which the
 * store does not handle, and Apply, which keeps the state as it is.
 */
public final class UiStateAction {
    public final ContentCache stateCache;

    public UiStateAction(ContentCache stateCache) {
        this.stateCache = stateCache;
    }

    public static final class Update implements Action {
    }

    public static final class Apply implements Action {
    }
}
