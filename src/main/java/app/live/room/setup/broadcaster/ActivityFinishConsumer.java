/*
 * Closes the broadcaster fragment's host activity whenever a Long value arrives; the value itself
 * is not used.
 */
package app.live.room.setup.broadcaster;

import android.app.Activity;

import fm.welvilin.live.ui.room.broadcaster.BroadcasterFragment;

import io.reactivex.functions.Consumer;

public final class ActivityFinishConsumer<T> implements Consumer {
    public final BroadcasterFragment fragment;

    public ActivityFinishConsumer(BroadcasterFragment broadcasterFragment) {
        this.fragment = broadcasterFragment;
    }

    @Override
    public void accept(Object obj) {
        Long l = (Long) obj;
        Activity activity = this.fragment.getActivity();
        // The fragment may no longer be attached, so a null activity is skipped rather than
        // finished.
        if (activity != null) {
            activity.finish();
        }
    }
}
