/*
 * Base for events carrying one Post, which is rejected if null and then fixed for the object's
 * life.
 */
package app.playback.event;

import fm.welvilin.audio.radio.podcast.data.model.post.Post;

import kotlin.jvm.internal.Intrinsics;

/**
 * A [Post]-containing event
 */
public class PostHolder {
    public final Post post;

    public PostHolder(Post post) {
        Intrinsics.checkParameterIsNotNull(post, "post");
        this.post = post;
    }


}
