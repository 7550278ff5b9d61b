/*
 * On each FollowedTopicState emission it ignores the state value and calls
 * SearchPostsFragment.refreshHeaderFollow with the held fragment, so every change in followed
 * topics triggers that refresh.
 */
package app.search.listener.post;

import fm.welvilin.audio.radio.podcast.ui.search.post.SearchPostsFragment;

import app.data.store.post.FollowedTopicState;

import io.reactivex.functions.Consumer;

public final class FragmentRefreshConsumer implements Consumer<FollowedTopicState> {

    public final SearchPostsFragment fragment;

    public FragmentRefreshConsumer(SearchPostsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(final FollowedTopicState followedTopicState) {
        SearchPostsFragment.refreshHeaderFollow(fragment);
    }
}
