/*
 * Click listener that builds a minimal Channel from a post's resource, copying id, title, cover
 * URL and author, and hands it to the callback's onClickChannel.
 */
package app.post.channel;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.model.post.PostResource;

import app.community.callback.PostActionListener;

public final class PostResourceClickListener implements View.OnClickListener {


    public final PostResource resource;
    public final PostActionListener callback;

    public PostResourceClickListener(PostResource resource, PostActionListener callback) {
        this.resource = resource;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {

        Channel channel = new Channel(resource.getCid());
        channel.setTitle(resource.getTitle());
        channel.setCoverUrl(resource.getCoverUrl());
        channel.setAuthor(resource.getAuthor());

        PostActionListener post$resourceActionCallback = this.callback;
        // With a null callback the click does nothing after the Channel is built; the clicked view
        // itself is never used.
        if (post$resourceActionCallback != null) {
            post$resourceActionCallback.onClickChannel(channel);
        }
    }
}
