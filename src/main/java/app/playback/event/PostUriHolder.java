/*
 * Extends PostHolder with a uri string; post and uri must both be non-null, and the superclass
 * stores the post.
 */
package app.playback.event;

import fm.welvilin.audio.radio.podcast.data.model.post.Post;

import kotlin.jvm.internal.Intrinsics;

public final class PostUriHolder extends PostHolder {
    public final String uri;

    public PostUriHolder(Post post, String uri) {
        super(post);
        Intrinsics.checkParameterIsNotNull(post, "post");
        Intrinsics.checkParameterIsNotNull(uri, "uri");
        this.uri = uri;
    }

}
