/*
 * Adds a newly created post to the bottom sheet's post list. A reply only updates the reply count
 * through the adapter. A top-level post is inserted at the head of the list and raises the post
 * count by one.
 */
package app.channel.episode.callbacks;

import fm.welvilin.audio.radio.podcast.data.model.post.PostSummary;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.EpisodeDetailBottomFragment;

import app.playback.event.PostUriHolder;

import io.reactivex.functions.Consumer;
import kotlin.text.StringsKt;

/**
 * 增加留言的函数
 */
public final class PostSummaryInserter<T> implements Consumer {
    public final EpisodeDetailBottomFragment fragment;

    public PostSummaryInserter(EpisodeDetailBottomFragment episodeDetailBottomFragment) {
        this.fragment = episodeDetailBottomFragment;
    }

    @Override
    public void accept(Object obj) {
        PostUriHolder postUriHolder = (PostUriHolder) obj;
        PostSummary summary = new PostSummary(postUriHolder.uri, null, null, postUriHolder.post);
        String replyRootCmtId = postUriHolder.post.getReplyRootCmtId();
        // A non-blank reply root id marks the post as a reply, so it gets no row of its own.
        if (!(replyRootCmtId == null || StringsKt.isBlank(replyRootCmtId))) {
            this.fragment.getPostAdapter().updateReplyCount(summary);
        } else {
            this.fragment.getPostAdapter().addData(0, summary);
            // When the new post is the only item in the list, the adapter's load-more is ended.
            if (this.fragment.getPostAdapter().getData().size() == 1) {
                this.fragment.getPostAdapter().loadMoreEnd();
            }
            EpisodeDetailBottomFragment episodeDetailBottomFragment = this.fragment;
            episodeDetailBottomFragment.setPostCount(episodeDetailBottomFragment.postCount + 1);
        }
    }
}
