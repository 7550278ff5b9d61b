/*
 * Click listener that opens PostEpisodeHisActivity from PostSelectChannelActivity; the clicked
 * view is ignored.
 */
package app.community.create.listeners;

import android.content.Intent;
import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.community.create.PostEpisodeHisActivity;
import fm.welvilin.audio.radio.podcast.ui.community.create.PostSelectChannelActivity;

public final class PostEpisodeHisClickListener implements View.OnClickListener {
    
    public final PostSelectChannelActivity activity;

    public PostEpisodeHisClickListener(PostSelectChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, PostEpisodeHisActivity.class);
        // The activity is started for a result with request code 201, so its answer reaches the
        // activity's onActivityResult under that code.
        activity.startActivityForResult(intent, 201);
    }
}
