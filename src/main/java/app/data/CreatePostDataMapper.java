/*
 * Shared stateless mapper that casts each incoming item to CreatePostDataResult and returns
 * whatever DataManager.checkCreatePost gives back; exceptions from that call propagate out of
 * apply.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.post.CreatePostDataResult;
import o3.a.i0.i;

public final class CreatePostDataMapper implements i {
    public static final CreatePostDataMapper INSTANCE = new CreatePostDataMapper();

    private CreatePostDataMapper() {
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return DataManager.checkCreatePost((CreatePostDataResult) obj);
    }
}
