/*
 * Applies the two AbTestRegistry registry-group events to a held PublishedChannels state under a
 * lock. Both branches do the same work: they check that the AbTestRegistry key is non-null, build
 * a new PublishedChannels from value and add to that new object rather than to value. The result
 * is stored with setValue.
 */
package app.store.reducers;

import fm.welvilin.audio.radio.podcast.data.model.firebase.PublishChannel;
import fm.welvilin.audio.radio.podcast.data.store.publish.PublishedChannels;

import java.util.Iterator;
import java.util.Objects;

import app.store.marker.AbTestRegistry;

import n3.rx.flow.Event;
import n3.rx.flow.Subject;

public final class PublishedChannelsReducer extends Subject<PublishedChannels, AbTestRegistry> {
    /**
     * The first argument becomes the starting state. The AbTestRegistry is only checked for null
     * in handle and none of its methods are called.
     */
    public PublishedChannelsReducer(PublishedChannels publishChannels, AbTestRegistry abTestRegistry) {
        super(publishChannels, abTestRegistry);
    }

    @Override // n3.rx.flow.Subject
    public void handle(Event event) {
        PublishedChannels publishedChannels;
        synchronized (this) {
            if (AbTestRegistry.RegistryGroupAlternate.class.isAssignableFrom(event.getClass())) {
                AbTestRegistry abTestRegistry = (AbTestRegistry) this.key;
                Objects.requireNonNull(abTestRegistry);
                // A new PublishedChannels is built from value, and add is called on that object, not
                // on value.
                publishedChannels = new PublishedChannels((PublishedChannels) this.value);
                // Any existing channel ends in a NullPointerException
                if (publishedChannels.size() > 0) {
                    Iterator<PublishChannel> it = publishedChannels.iterator();
                    if (it.hasNext()) {
                        it.next().getId();
                        throw null;
                    }
                }
                publishedChannels.add(null);
            } else {
                // Null marks no update, so an event of neither group class skips setValue.
                publishedChannels = null;
            }
            // Same steps as the alternate branch, so an event of both classes is rebuilt a second
            // time from value and this result wins.
            if (AbTestRegistry.RegistryGroupDefault.class.isAssignableFrom(event.getClass())) {
                AbTestRegistry abTestRegistry2 = (AbTestRegistry) this.key;
                Objects.requireNonNull(abTestRegistry2);
                publishedChannels = new PublishedChannels((PublishedChannels) this.value);
                if (publishedChannels.size() > 0) {
                    Iterator<PublishChannel> it2 = publishedChannels.iterator();
                    if (it2.hasNext()) {
                        it2.next().getId();
                        throw null;
                    }
                }
                publishedChannels.add(null);
            }
            // setValue receives the object built in the last matching branch.
            if (publishedChannels != null) {
                setValue(publishedChannels);
            }
        }
    }
}
