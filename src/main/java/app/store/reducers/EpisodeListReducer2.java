/*
 * Turns channel-loading events into a new CategoryChannelRequest state and publishes it with
 * setValue, all while holding the object's lock. An empty result resets the state to a fresh
 * request. A fallback reads a request from the cache, under a key built from the event's category,
 * language, offset and count. A request event is reconciled with the current value by the
 * ChannelLoader held in key.
 */
package app.store.reducers;

import app.cache.category.CategoryChannelRequest;
import app.cache.category.ChannelLoader;

public final class EpisodeListReducer2 extends n3.rx.flow.Subject<CategoryChannelRequest, ChannelLoader> {

    public EpisodeListReducer2(CategoryChannelRequest initialState, ChannelLoader reducer) {
        super(initialState, reducer);
    }

    @Override
    public void handle(n3.rx.flow.Event action) {
        synchronized (this) {
            CategoryChannelRequest result = null;

            // The type checks are separate ifs, not else-ifs, so an event matching more than one
            // type keeps the result of the last match.
            if (ChannelLoader.EmptyChannelResult.class.isAssignableFrom(action.getClass())) {
                result = new CategoryChannelRequest();
            }
            if (ChannelLoader.ChannelFallback.class.isAssignableFrom(action.getClass())) {
                ChannelLoader reducer = this.key;
                ChannelLoader.ChannelFallback realAction = (ChannelLoader.ChannelFallback) action;
                CategoryChannelRequest cached = reducer.cache.get(
                        ChannelLoader.buildCacheKey(realAction.category, realAction.language, realAction.offset, realAction.count),
                        CategoryChannelRequest.class);
                // A cache miss falls back to a fresh request rather than null, so a fallback event
                // always publishes a value.
                result = ((cached == null) ? new CategoryChannelRequest() : cached);
            }
            if (ChannelLoader.ChannelRequest.class.isAssignableFrom(action.getClass())) {
                result = this.key.reconcile(this.value, (ChannelLoader.ChannelRequest) action);
            }

            // The result stays null only when no handled type matched, and then the current value
            // is left as it is.
            if (result != null) {
                setValue(result);
            }
        }
    }
}
