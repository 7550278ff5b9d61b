/*
 * Replaces the recent labels whenever a recent-tags action arrives, wrapping the action's tags in
 * a new RecentLabels. The synchronized handle method then publishes it through setValue.
 */
package app.store.reducers;

import fm.welvilin.audio.radio.podcast.data.store.label.RecentLabels;
import tag.RecentTags;

public final class RecentLabelsReducer extends n3.rx.flow.Subject<RecentLabels, RecentTags> {
    public RecentLabelsReducer(RecentLabels initial, RecentTags key) {
        super(initial, key);
    }

    @Override
    public synchronized void handle(n3.rx.flow.Event event) {
        RecentLabels state = null;
        if (RecentTags.RecentTagsAction.class.isAssignableFrom(event.getClass())) {
            // The labels replace the previous state outright; value is never read here.
            state = new RecentLabels(((RecentTags.RecentTagsAction) event).tags);
        }
        // Any other event leaves state null, so nothing is published.
        if (state != null) {
            setValue(state);
        }
    }
}
