/*
 * Consumer bound to one DataManager at construction; each accepted object is cast to
 * CreatePostResult and forwarded to that manager's postCreatedEvent, and accept returns nothing.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.post.CreatePostResult;
import o3.a.i0.g;

public final class CreatePostResultConsumer implements g {
    private final DataManager dataManager;

    public CreatePostResultConsumer(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        this.dataManager.postCreatedEvent((CreatePostResult) obj);
    }
}
