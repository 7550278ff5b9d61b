/*
 * PostHolder subtype marking a post as an event; the post is null-checked in both this and the
 * superclass constructor.
 */
package app.playback.event;

import fm.welvilin.audio.radio.podcast.data.model.post.Post;

import kotlin.jvm.internal.Intrinsics;

public final class PostEvent extends PostHolder {
    public PostEvent(Post post) {
        super(post);
        Intrinsics.checkParameterIsNotNull(post, "post");
    }
}
