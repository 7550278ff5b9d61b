package app.playback.event;

import fm.welvilin.audio.radio.podcast.data.model.post.Post;

import p3.u.b.p;

/**
 * A [Post]-containing event
 */
public class PostHolder {
    public final Post post;

    /**
     * Subclasses pass post here first; the field cannot be reassigned later.
     */
    public PostHolder(Post post) {
        p.d(post, "post");
        this.post = post;
    }


}
