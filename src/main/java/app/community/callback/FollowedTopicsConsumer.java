/*
 * Rebuilds MyFollowedTopicActivity's followed-topic list on each FollowedTopicState. It builds one
 * list with the favorite topics first and the activity's cached followed topics after them, and
 * syncs each cached topic's favorite flag from the favorite list. That list and the non-blank
 * followed tags then go into MyFollowedTopicAdapter. The section decoration gets the adapter's
 * data, and an adapter left empty shows the activity's error view.
 */
package app.community.callback;

import fm.welvilin.audio.radio.podcast.data.model.post.Topic;
import fm.welvilin.audio.radio.podcast.ui.community.MyFollowedTopicActivity;
import fm.welvilin.audio.radio.podcast.ui.community.MyFollowedTopicActivity$initStore$1$1$1;
import fm.welvilin.audio.radio.podcast.ui.community.MyFollowedTopicAdapter;
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.SectionItemDecoration;

import app.data.store.post.FollowedTopicState;
import app.data.store.post.TopicOrderComparator;
import io.reactivex.functions.Consumer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.SequencesKt;

public final class FollowedTopicsConsumer implements Consumer<FollowedTopicState> {
    public final MyFollowedTopicActivity activity;

    public FollowedTopicsConsumer(MyFollowedTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(FollowedTopicState state) {
        ArrayList<Topic> newData = new ArrayList<>();
        Collection favoriteFollowedTopicList = state.getFavoriteFollowedTopicList();
        if (!favoriteFollowedTopicList.isEmpty()) {
            newData.addAll(favoriteFollowedTopicList);
        }
        // allFollowedTopics is filled only while it is empty. It keeps the first non-empty
        // followed list, and later states only update the favorite flags on those same objects.
        if (!state.getFollowedTopicList().isEmpty() && this.activity.allFollowedTopics.isEmpty()) {
            this.activity.allFollowedTopics.addAll(state.getFollowedTopicList());
        }
        if (!this.activity.allFollowedTopics.isEmpty()) {
            // Copy the favorite flag from the matching favorite entries onto each followed topic.
            for (Topic topic : this.activity.allFollowedTopics) {
                // Resetting to false first means a topic with no match ends up not favorite; when
                // several entries match, the last one's flag wins.
                topic.setFavorite(false);
                for (Iterator iterator = SequencesKt.filter(CollectionsKt.asSequence((Iterable) favoriteFollowedTopicList),
                        new MyFollowedTopicActivity$initStore$1$1$1(topic)).iterator(); iterator.hasNext();) {
                    Topic item = (Topic) iterator.next();
                    topic.setFavorite(item.getFavorite());
                }
            }
            newData.addAll(this.activity.allFollowedTopics);
        }
        newData.size();
        ArrayList topics = new ArrayList<>(state.list);
        Collections.sort(topics, TopicOrderComparator.INSTANCE);
        topics.size();
        state.getFavoriteFollowedTopicList().size();
        state.getFollowedTopicList().size();
        MyFollowedTopicAdapter adapter = this.activity.getMyFollowedAdapter();
        List<Topic> followedTopics = state.getFollowedTopicList();
        // followedList is cleared on every state. When newData is empty it stays empty and
        // setNewData is not called, so the adapter keeps its previous data.
        adapter.followedList.clear();
        if (!newData.isEmpty()) {
            // fromIterable emits synchronously, so blockingGet returns at once. Null or blank tags
            // are dropped before mapping, so followedList holds only non-blank tags.
            List topicTags = (List) io.reactivex.Observable.fromIterable(followedTopics).filter(NonBlankTopicFilter.INSTANCE).map(TopicTagMapper.INSTANCE).toList().blockingGet();
            adapter.followedList.addAll(topicTags);
            adapter.setNewData(newData);
        }
        adapter.notifyDataSetChanged();
        MyFollowedTopicActivity followedTopicActivity = this.activity;
        SectionItemDecoration<Topic> decoration = followedTopicActivity.mItemDecoration;
        decoration.setItems(followedTopicActivity.getMyFollowedAdapter().getData());
        if (this.activity.getMyFollowedAdapter().getData().isEmpty()) {
            this.activity.getMyFollowedAdapter().setEmptyView(this.activity.errorView);
        }
    }
}
