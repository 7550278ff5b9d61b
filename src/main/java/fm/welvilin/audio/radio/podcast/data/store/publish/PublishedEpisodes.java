/*
 * List of PublishEpisode objects; the list constructor copies the given items in order, and the
 * no-arg constructor starts empty.
 */
package fm.welvilin.audio.radio.podcast.data.store.publish;

import androidx.annotation.NonNull;

import fm.welvilin.audio.radio.podcast.data.model.firebase.PublishEpisode;

import java.util.ArrayList;
import java.util.List;

public class PublishedEpisodes extends ArrayList<PublishEpisode> {
    public PublishedEpisodes() {
    }

    public PublishedEpisodes(@NonNull List<PublishEpisode> subscriptions) {
        super();
        addAll(subscriptions);
    }
}
