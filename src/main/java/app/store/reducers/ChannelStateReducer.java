/*
 * Holds the provider channel request state, rebuilding it on three query event types; all work
 * runs inside synchronized(this). A no-op query resets to an empty state. An empty query restores
 * the state cached under the key built from channel group, offset and limit. A full query has
 * key.update merge it into the current value. Only a non-null result reaches setValue.
 */
package app.store.reducers;

import app.cache.provider.ProviderChannelRepository;
import app.cache.provider.ProviderChannelRequest;
import n3.rx.flow.Event;
import n3.rx.flow.Subject;

public final class ChannelStateReducer extends Subject<ProviderChannelRequest, ProviderChannelRepository> {

    public ChannelStateReducer(ProviderChannelRequest state, ProviderChannelRepository key) {
        super(state, key);
    }

    @Override
    public void handle(Event message) {
        synchronized (this) {
            Class<?> clazz = message.getClass();
            ProviderChannelRequest result = null;
            if (ProviderChannelRepository.NoopProviderChannelQuery.class.isAssignableFrom(clazz)) {
                result = new ProviderChannelRequest();
            }
            if (ProviderChannelRepository.EmptyProviderChannelQuery.class.isAssignableFrom(clazz)) {
                ProviderChannelRepository.EmptyProviderChannelQuery query = (ProviderChannelRepository.EmptyProviderChannelQuery) message;
                // The cache key takes group, offset and limit together, so each combination looks
                // up its own entry.
                ProviderChannelRequest cached = key.cache.get(ProviderChannelRepository.cacheKey(query.channelGroup, query.offset, query.limit), ProviderChannelRequest.class);
                // falls back to an empty state when nothing is cached
                result = cached == null ? new ProviderChannelRequest() : cached;
            }
            // These are separate ifs, so a message matching several types ends with the last
            // match's result.
            if (ProviderChannelRepository.ProviderChannelQuery.class.isAssignableFrom(clazz)) {
                result = key.update(value, (ProviderChannelRepository.ProviderChannelQuery) message);
            }
            if (result != null) {
                setValue(result);
            }
        }
    }

}
