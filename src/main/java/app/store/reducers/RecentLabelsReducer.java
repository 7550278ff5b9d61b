package app.store.reducers;

import fm.welvilin.audio.radio.podcast.data.store.label.RecentLabels;
import tag.RecentTags;

public final class RecentLabelsReducer extends n3.a.a.a.i<RecentLabels, RecentTags> {
    public RecentLabelsReducer(RecentLabels initial, RecentTags key) {
        super(initial, key);
    }

    @Override
    public synchronized void a(n3.a.a.a.a event) {
        RecentLabels state = null;
        if (RecentTags.RecentTagsAction.class.isAssignableFrom(event.getClass())) {
            // The labels replace the previous state outright; b_3 is never read here.
            state = new RecentLabels(((RecentTags.RecentTagsAction) event).labels);
        }
        if (state != null) {
            a(state);
        }
    }
}
