/*
 * Opens the channel release screen when a view is clicked, routing through ARouter to the
 * "/app/channel/release/" path with the channel's cid and title as string extras.
 */
package app.newrelease.episodes;

import android.content.Intent;
import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.Channel;

public final class ChannelClickListener implements View.OnClickListener {

    public final Channel channel;

    public ChannelClickListener(Channel channel) {
        this.channel = channel;
    }

    @Override
    public final void onClick(View view) {
        String cid = channel.getCid();
        String title = channel.getTitle();
        // The screen starts in a new task, which Android requires when an activity is started from
        // a non-activity context.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/channel/release/")
                .withString("cid", cid)
                .withString("title", title)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

}
