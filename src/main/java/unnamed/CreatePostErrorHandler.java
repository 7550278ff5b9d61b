/*
 * Turns a failed post create or update into a failure report on the activity by calling updateDone
 * with false and a null result. Both modes map the error the same way: an HTTP error passes its
 * status code, a post creation error passes its own code and ban end time, and any other error
 * passes zero for both.
 */
package unnamed;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.ui.community.create.CreateOrUpdatePostActivity;

import io.reactivex.functions.Consumer;
import retrofit2.HttpException;

public final class CreatePostErrorHandler<T> implements Consumer<Throwable> {
    public final int mode;
    public final Object target;

    public CreatePostErrorHandler(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void accept(Throwable it) {
        switch (mode) {
            case 0: {
                Throwable error = it;
                error.getMessage();
                // Example: an HTTP 403 response yields updateDone(false, null, 403, 0L); HTTP
                // errors never carry a ban time.
                if (error instanceof HttpException) {
                    ((CreateOrUpdatePostActivity) target).updateDone(false, null,
                            ((HttpException) error).code(), 0L);
                } else if (error instanceof DataManager.PostCreationException) {
                    CreateOrUpdatePostActivity activity = (CreateOrUpdatePostActivity) target;
                    DataManager.PostCreationException exception = (DataManager.PostCreationException) error;
                    // Only this error type supplies a ban end time, so this is the only path where
                    // the fourth argument can be non-zero.
                    activity.updateDone(false, null, exception.code, exception.bannedUntil);
                } else {
                    ((CreateOrUpdatePostActivity) target).updateDone(false, null, 0, 0L);
                }

                return;
            }
            case 1: {
                Throwable error = it;
                error.getMessage();
                // Same mapping as mode 0, kept as its own case so that both mode values are
                // accepted.
                if (error instanceof HttpException) {
                    ((CreateOrUpdatePostActivity) target).updateDone(false, null,
                            ((HttpException) error).code(), 0L);
                } else if (error instanceof DataManager.PostCreationException) {
                    CreateOrUpdatePostActivity activity = (CreateOrUpdatePostActivity) target;
                    DataManager.PostCreationException exception = (DataManager.PostCreationException) error;
                    activity.updateDone(false, null, exception.code, exception.bannedUntil);
                } else {
                    ((CreateOrUpdatePostActivity) target).updateDone(false, null, 0, 0L);
                }

                return;
            }
            default: {
                throw null;
            }
        }
    }
}
