/*
 * List of PublishChannel objects; the list constructor copies the given items in order, and the
 * no-arg constructor starts empty.
 */
package fm.welvilin.audio.radio.podcast.data.store.publish;

import androidx.annotation.NonNull;

import fm.welvilin.audio.radio.podcast.data.model.firebase.PublishChannel;

import java.util.ArrayList;
import java.util.List;

public class PublishedChannels extends ArrayList<PublishChannel> {
    public PublishedChannels() {
    }

    public PublishedChannels(@NonNull List<PublishChannel> subscriptions) {
        super();
        addAll(subscriptions);
    }
}
