/*
 * Click listener for the channel selection screen that passes any click to the activity's back
 * handling, so the clicked view acts as a back button.
 */
package app.community.create.listeners;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.community.create.PostSelectChannelActivity;

public final class SelectChannelBackListener implements View.OnClickListener {
    public final PostSelectChannelActivity activity;

    public SelectChannelBackListener(PostSelectChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
