/*
 * An RxJava consumer that, whatever value arrives, finishes the activity hosting the stored room
 * fragment.
 */
package app.room.fragment.listener;

import android.app.Activity;

import fm.welvilin.live.ui.room.listener.RoomFragment;

import io.reactivex.functions.Consumer;

public final class ActivityFinishConsumer<T> implements Consumer {
    public final RoomFragment roomFragment;

    public ActivityFinishConsumer(RoomFragment fragment) {
        this.roomFragment = fragment;
    }

    @Override
    public void accept(Object o) {
        Activity activity = this.roomFragment.getActivity();
        // A detached fragment has no activity, so the emission is then ignored.
        if (activity != null) {
            activity.finish();
        }
    }
}
