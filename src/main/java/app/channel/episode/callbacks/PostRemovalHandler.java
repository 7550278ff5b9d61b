/*
 * Removes a deleted post from the bottom sheet's post list and keeps the related fragment state in
 * step: the last comment id, the empty view and the post count. Nothing changes when the adapter
 * reports that the post was not in its data.
 */
package app.channel.episode.callbacks;

import fm.welvilin.audio.radio.podcast.data.model.post.Post;
import fm.welvilin.audio.radio.podcast.data.model.post.PostSummary;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.EpisodeDetailBottomFragment;

import java.util.List;

import app.playback.event.PostEvent;
import app.playback.event.PostHolder;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class PostRemovalHandler<T> implements Consumer {
    public final EpisodeDetailBottomFragment fragment;

    public PostRemovalHandler(EpisodeDetailBottomFragment episodeDetailBottomFragment) {
        this.fragment = episodeDetailBottomFragment;
    }

    @Override
    public void accept(Object obj) {
        PostHolder postHolder = (PostEvent) obj;
        if (this.fragment.getPostAdapter().deletePostSummary(postHolder.post)) {
            EpisodeDetailBottomFragment episodeDetailBottomFragment = this.fragment;
            boolean empty = episodeDetailBottomFragment.getPostAdapter().getData().isEmpty();
            String cmtId = null;
            // lastCmtId becomes the comment id of the last remaining item. It is null when the
            // list is now empty or when that item has no post.
            if (!empty) {
                List<PostSummary> data = this.fragment.getPostAdapter().getData();
                Intrinsics.checkExpressionValueIsNotNull(data, "postAdapter.data");
                Post post = kotlin.collections.CollectionsKt.last(data).getPost();
                if (post != null) {
                    cmtId = post.getCmtId();
                }
            }
            episodeDetailBottomFragment.lastCmtId = cmtId;
            // A list emptied by this removal shows the fragment's empty view.
            if (this.fragment.getPostAdapter().getData().isEmpty()) {
                this.fragment.getPostAdapter().setEmptyView(this.fragment.emptyView);
            }
            EpisodeDetailBottomFragment episodeDetailBottomFragment2 = this.fragment;
            // The count drops by exactly one for each post the adapter actually removed.
            episodeDetailBottomFragment2.setPostCount(episodeDetailBottomFragment2.postCount - 1);
        }
    }
}
