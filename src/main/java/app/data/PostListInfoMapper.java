/*
 * One shared mapper with no fields: apply casts the argument to Result and returns
 * DataManager.extractPostListInfo applied to it.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;
import o3.a.i0.i;

public final class PostListInfoMapper implements i {
    public static final PostListInfoMapper INSTANCE = new PostListInfoMapper();

    private PostListInfoMapper() {
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return DataManager.extractPostListInfo((Result) obj);
    }
}
