package app.newrelease.episodes;

import kotlin.jvm.internal.Intrinsics;

import app.util2.ValueChange;

import fm.welvilin.audio.radio.podcast.ui.personal.release.NewReleaseActivity;

/**
 * Forwards each options change, carrying both its new and previous values, to
 * NewReleaseActivity.applyOptionsChange for this activity.
 */
public final class ActivityEventConsumer<T> implements io.reactivex.functions.Consumer {
    
    public final NewReleaseActivity activity;

    public ActivityEventConsumer(NewReleaseActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void accept(Object obj) {
        ValueChange it = (ValueChange) obj;
        NewReleaseActivity activity = this.activity;
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        NewReleaseActivity.applyOptionsChange(activity, it);
    }
}
