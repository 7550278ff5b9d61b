package app.playback.event;

import fm.welvilin.audio.radio.podcast.data.model.post.Post;

import p3.u.b.p;

public final class PostUriHolder extends PostHolder {
    public final String uri;

    /**
     * post is held by PostHolder; this class adds only the uri.
     */
    public PostUriHolder(Post post, String uri) {
        super(post);
        p.d(post, "post");
        p.d(uri, "uri");
        this.uri = uri;
    }

}
