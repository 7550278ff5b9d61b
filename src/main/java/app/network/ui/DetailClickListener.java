/*
 * Sends each click from the views it is attached to into NetworkDetailActivity.onViewClick, with
 * the clicked view as the argument; it keeps only the activity reference.
 */
package app.network.ui;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.network.NetworkDetailActivity;

public final class DetailClickListener implements View.OnClickListener {
    private final NetworkDetailActivity activity;

    public DetailClickListener(NetworkDetailActivity networkDetailActivity) {
        this.activity = networkDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.onViewClick(view);
    }
}
