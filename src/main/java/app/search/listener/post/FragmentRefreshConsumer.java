package app.search.listener.post;

import fm.welvilin.audio.radio.podcast.ui.search.post.SearchPostsFragment;

import app.data.store.post.FollowedTopicState;

import o3.a.i0.g;

public final class FragmentRefreshConsumer<T> implements g<FollowedTopicState> {

    public final SearchPostsFragment fragment;

    public FragmentRefreshConsumer(SearchPostsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(final FollowedTopicState followedTopicState) {
        SearchPostsFragment.refreshHeaderFollow(fragment);
    }
}
