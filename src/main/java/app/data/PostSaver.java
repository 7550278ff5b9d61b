/*
 * Callback holding a DataManager: each Post it accepts is passed to that manager's
 * postDeletedEvent, and a non-Post value throws ClassCastException.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.post.Post;

public final class PostSaver implements o3.a.i0.g {
    private final DataManager manager;

    public PostSaver(DataManager dataManager) {
        this.manager = dataManager;
    }

    @Override
    public final void accept(Object post) throws Exception {
        this.manager.postDeletedEvent((Post) post);
    }
}
