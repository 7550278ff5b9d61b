/*
 * Forwards each ValueChange it receives to NewReleaseActivity.applyOptionsChange for the activity
 * given at construction; the incoming object is cast to ValueChange, so any other type fails with
 * a ClassCastException.
 */
package app.newrelease.episodes;

import app.util2.ValueChange;

import fm.welvilin.audio.radio.podcast.ui.personal.release.NewReleaseActivity;

public final class ActivityEventConsumer<T> implements o3.a.i0.g {
    
    public final NewReleaseActivity activity;

    public ActivityEventConsumer(NewReleaseActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void accept(Object obj) {
        ValueChange it = (ValueChange) obj;
        NewReleaseActivity activity = this.activity;
        p3.u.b.p.a(it, "it");
        NewReleaseActivity.applyOptionsChange(activity, it);
    }
}
