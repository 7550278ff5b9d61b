package fm.welvilin.audio.radio.podcast.data;

import fm.welvilin.audio.radio.podcast.data.model.Result;
import fm.welvilin.audio.radio.podcast.data.model.post.PostList;

import io.reactivex.functions.Function;

/**
 * Unwraps an API answer to its data, as ResultDataMapper does, typed for its one caller.
 */
public final class PostListResultMapper implements Function<Result<PostList>, PostList> {
    public static final PostListResultMapper INSTANCE = new PostListResultMapper();

    @Override
    public PostList apply(Result<PostList> result) {
        return (PostList) ResultDataMapper.INSTANCE.apply(result);
    }
}
