/*
 * Mapper tied to one Post: apply passes that Post and the incoming ProcessedResult to
 * DataManager.applyProcessedResult.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.account.ProcessedResult;
import fm.welvilin.audio.radio.podcast.data.model.post.Post;
import o3.a.i0.i;

public final class PostProcessedMerger implements i {
    private final Post post;

    public PostProcessedMerger(Post post) {
        this.post = post;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        Post post = this.post;
        DataManager.applyProcessedResult(post, (ProcessedResult) obj);
        // Every call returns the captured Post itself, not a new one, so repeated calls all hand
        // back the same object.
        return post;
    }
}
