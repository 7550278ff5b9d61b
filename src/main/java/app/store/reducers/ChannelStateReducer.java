package app.store.reducers;

import app.cache.provider.ProviderChannelRepository;
import app.cache.provider.ProviderChannelRequest;
import n3.rx.flow.a;
import n3.rx.flow.i;

public final class ChannelStateReducer extends i<ProviderChannelRequest, ProviderChannelRepository> {

    public ChannelStateReducer(ProviderChannelRequest state, ProviderChannelRepository key) {
        super(state, key);
    }

    @Override
    public void a(a message) {
        synchronized (this) {
            Class<?> clazz = message.getClass();
            ProviderChannelRequest result = null;
            if (ProviderChannelRepository.NoopProviderChannelQuery.class.isAssignableFrom(clazz)) {
                result = new ProviderChannelRequest();
            }
            if (ProviderChannelRepository.EmptyProviderChannelQuery.class.isAssignableFrom(clazz)) {
                ProviderChannelRepository.EmptyProviderChannelQuery query = (ProviderChannelRepository.EmptyProviderChannelQuery) message;
                // The key combines id, skip and limit, so each page of a channel has its own cache
                // entry.
                ProviderChannelRequest cached = c.cache.get(ProviderChannelRepository.cacheKey(query.id, query.skip, query.limit), ProviderChannelRequest.class);
                // falls back to an empty state when nothing is cached
                result = cached == null ? new ProviderChannelRequest() : cached;
            }
            if (ProviderChannelRepository.ProviderChannelQuery.class.isAssignableFrom(clazz)) {
                result = c.update(b_3, (ProviderChannelRepository.ProviderChannelQuery) message);
            }
            if (result != null) {
                a(result);
            }
        }
    }

}
