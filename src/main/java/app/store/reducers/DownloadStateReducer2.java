/*
 * Keeps the current publisher channel bundle under this object's lock. A bundle is replaced either
 * from a cache lookup or by merging a request into it, and events of other types change nothing.
 */
package app.store.reducers;

import app.network.content.PublisherChannelBundleResult;
import app.network.content.PublisherChannelLoader;
import n3.rx.flow.Event;
import n3.rx.flow.Subject;

public final class DownloadStateReducer2 extends Subject<PublisherChannelBundleResult, PublisherChannelLoader> {

    public DownloadStateReducer2(PublisherChannelBundleResult publisherChannelBundleResult, PublisherChannelLoader publisherChannelLoader) {
        super(publisherChannelBundleResult, publisherChannelLoader);
    }

    @Override
    public void handle(Event event) {
        synchronized (this) {
            PublisherChannelBundleResult publisherChannelBundleResult = null;
            if (PublisherChannelLoader.PublisherChannelCacheKey.class.isAssignableFrom(event.getClass())) {
                PublisherChannelLoader loader = this.key;
                PublisherChannelLoader.PublisherChannelCacheKey action = (PublisherChannelLoader.PublisherChannelCacheKey) event;
                // The loader builds the cache key from the event's channel id, language, page and
                // limit, so two events that differ only in page read different entries.
                publisherChannelBundleResult = loader.apiContext.get(loader.buildCacheKey(action.channelId, action.language, action.page, action.limit), PublisherChannelBundleResult.class);
                // A cache miss still yields a value: an empty bundle replaces the current one
                // instead of the old bundle staying.
                if (publisherChannelBundleResult == null) {
                    publisherChannelBundleResult = new PublisherChannelBundleResult();
                }
            }
            if (PublisherChannelLoader.PublisherChannelRequest.class.isAssignableFrom(event.getClass())) {
                // The loader's mergeResult receives the current bundle and the request; a null
                // return is caught by the guard below, which keeps the old bundle.
                publisherChannelBundleResult = ((PublisherChannelLoader) this.key).mergeResult((PublisherChannelBundleResult) this.value, (PublisherChannelLoader.PublisherChannelRequest) event);
            }
            if (publisherChannelBundleResult != null) {
                setValue(publisherChannelBundleResult);
            }
        }
    }
}
