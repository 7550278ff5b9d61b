/*
 * Click listener bound to one post of a PostSummaryAdapter; a click opens that post's detail
 * screen and passes the adapter's from value along.
 */
package app.community.callback;

import android.view.View;

import app.deeplink.RouteLauncher;

import fm.welvilin.audio.radio.podcast.data.model.post.Post;
import fm.welvilin.audio.radio.podcast.ui.community.PostSummaryAdapter;

public final class PostClickListener implements View.OnClickListener {
    public final PostSummaryAdapter adapter;
    public final Post post;

    public PostClickListener(PostSummaryAdapter postSummaryAdapter, Post post) {
        this.adapter = postSummaryAdapter;
        this.post = post;
    }

    @Override
    public final void onClick(View view) {
        // getFrom is read at click time, not when the listener is built, so the adapter's current
        // value is used.
        RouteLauncher.openPostDetail(this.post, this.adapter.getFrom());
    }
}
