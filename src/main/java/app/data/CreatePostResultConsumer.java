package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.post.CreatePostResult;
import io.reactivex.functions.Consumer;

/**
 * Input must be a CreatePostResult. The event goes through the DataManager given at construction,
 * not a shared one.
 */
public final class CreatePostResultConsumer implements Consumer {
    private final DataManager dataManager;

    public CreatePostResultConsumer(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        this.dataManager.postCreatedEvent((CreatePostResult) obj);
    }
}
