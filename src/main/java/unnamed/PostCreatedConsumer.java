/*
 * Success consumer for post creation. It passes the created post from a CreatePostResult to the
 * activity's updateDone. Both kinds do the same, so the upload path and the direct create path can
 * each have their own instance.
 */
package unnamed;

import fm.welvilin.audio.radio.podcast.data.model.post.CreatePostResult;
import fm.welvilin.audio.radio.podcast.ui.community.create.CreateOrUpdatePostActivity;

import io.reactivex.functions.Consumer;

public final class PostCreatedConsumer<T> implements Consumer {

    public PostCreatedConsumer(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }
    public final Object activity;
    public final int kind;
    @Override
    public final void accept(Object it) {
        switch (kind){
            case 0:
                ((CreateOrUpdatePostActivity) activity).updateDone(true, ((CreatePostResult) it).getPost(), 0, 0L);

                break;
            case 1:
                ((CreateOrUpdatePostActivity) activity).updateDone(true, ((CreatePostResult) it).getPost(), 0, 0L);

                break;
            default:throw null;
        }
    }
}
