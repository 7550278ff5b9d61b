/*
 * Cache entry state that holds a TopicBundle and adds no members.
 */
package app.data.store.post;

import app.cache.CacheEntryState;
import fm.welvilin.audio.radio.podcast.data.model.post.TopicBundle;

public final class HotTopicTagsState extends CacheEntryState<TopicBundle> {
}
