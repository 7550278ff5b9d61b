package fm.welvilin.audio.radio.podcast.ui.community;

import fm.welvilin.audio.radio.podcast.data.model.post.Post;

import javax.inject.Inject;

/**
 * The replies under one post (PostDetailActivity): a PostListAdapter that knows the post they answer.
 * In the detail page (listMode false) the replies are plain rows, not cards.
 */
public class PostDetailAdapter extends PostListAdapter {
    public boolean detailMode;
    public boolean listMode = true;

    @Inject
    public PostDetailAdapter() {
        super();
    }

    /** The post the replies answer: its author and its first resource (a reply repeating it shows none). */
    public final void setParentPost(Post post) {
        setPost(post);
    }

    @Override
    public boolean useCardStyleUI() {
        return listMode;
    }
}
