/*
 * Applies three AbTestCatalog catalog-item events to a held PublishedEpisodes state under a lock.
 * Each branch checks that the AbTestCatalog key is non-null and builds a new PublishedEpisodes
 * from value. The secondary and tertiary branches then add to that new object, while the primary
 * branch does not. The result replaces value through setValue.
 */
package app.store.reducers;

import fm.welvilin.audio.radio.podcast.data.model.firebase.PublishEpisode;
import fm.welvilin.audio.radio.podcast.data.store.publish.PublishedEpisodes;

import java.util.Iterator;
import java.util.Objects;

import app.store.marker.AbTestCatalog;

import n3.rx.flow.Event;
import n3.rx.flow.Subject;

public final class PublishedEpisodesReducer extends Subject<PublishedEpisodes, AbTestCatalog> {
    /**
     * The AbTestCatalog passed here is only null-checked in handle, and none of its methods are
     * called.
     */
    public PublishedEpisodesReducer(PublishedEpisodes publishEpisodes, AbTestCatalog abTestCatalog) {
        super(publishEpisodes, abTestCatalog);
    }

    @Override // n3.rx.flow.Subject
    public void handle(Event event) {
        PublishedEpisodes publishedEpisodes;
        synchronized (this) {
            if (AbTestCatalog.CatalogItemSecondary.class.isAssignableFrom(event.getClass())) {
                AbTestCatalog abTestCatalog = (AbTestCatalog) this.key;
                Objects.requireNonNull(abTestCatalog);
                // A new PublishedEpisodes is built from value, and later changes go to that object,
                // not to value.
                publishedEpisodes = new PublishedEpisodes((PublishedEpisodes) this.value);
                // Any existing episode ends in a NullPointerException
                if (publishedEpisodes.size() > 0) {
                    Iterator<PublishEpisode> it = publishedEpisodes.iterator();
                    if (it.hasNext()) {
                        it.next().getId();
                        throw null;
                    }
                }
                publishedEpisodes.add(null);
            } else {
                // Null means no update unless a later check matches.
                publishedEpisodes = null;
            }
            // Repeats the secondary branch's steps on a fresh object built from value, so when an
            // event matches both, this result replaces the earlier one.
            if (AbTestCatalog.CatalogItemTertiary.class.isAssignableFrom(event.getClass())) {
                AbTestCatalog abTestCatalog2 = (AbTestCatalog) this.key;
                Objects.requireNonNull(abTestCatalog2);
                publishedEpisodes = new PublishedEpisodes((PublishedEpisodes) this.value);
                if (publishedEpisodes.size() > 0) {
                    Iterator<PublishEpisode> it2 = publishedEpisodes.iterator();
                    if (it2.hasNext()) {
                        it2.next().getId();
                        throw null;
                    }
                }
                publishedEpisodes.add(null);
            }
            // Builds from value but adds nothing. Because it is checked last, its result overrides
            // the earlier branches for an event matching more than one class.
            if (AbTestCatalog.CatalogItemPrimary.class.isAssignableFrom(event.getClass())) {
                AbTestCatalog abTestCatalog3 = (AbTestCatalog) this.key;
                Objects.requireNonNull(abTestCatalog3);
                publishedEpisodes = new PublishedEpisodes((PublishedEpisodes) this.value);
                if (publishedEpisodes.size() > 0) {
                    Iterator<PublishEpisode> it3 = publishedEpisodes.iterator();
                    if (it3.hasNext()) {
                        it3.next().getId();
                        throw null;
                    }
                }
            }
            // An event of none of the three classes leaves value untouched.
            if (publishedEpisodes != null) {
                setValue(publishedEpisodes);
            }
        }
    }
}
