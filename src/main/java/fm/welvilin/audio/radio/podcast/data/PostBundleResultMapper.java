package fm.welvilin.audio.radio.podcast.data;

import fm.welvilin.audio.radio.podcast.data.model.Result;
import fm.welvilin.audio.radio.podcast.data.model.post.PostBundle;

import io.reactivex.functions.Function;

/**
 * Unwraps an API answer to its data, as ResultDataMapper does, typed for its one caller.
 */
public final class PostBundleResultMapper implements Function<Result<PostBundle>, PostBundle> {
    public static final PostBundleResultMapper INSTANCE = new PostBundleResultMapper();

    @Override
    public PostBundle apply(Result<PostBundle> result) {
        return (PostBundle) ResultDataMapper.INSTANCE.apply(result);
    }
}
