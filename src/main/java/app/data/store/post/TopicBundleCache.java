/*
 * Cache entry type specialised to hold a TopicBundle.
 */
package app.data.store.post;

import app.cache.CacheEntryState;
import fm.welvilin.audio.radio.podcast.data.model.post.TopicBundle;

public final class TopicBundleCache extends CacheEntryState<TopicBundle> {
}
