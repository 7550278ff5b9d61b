/*
 * Shows a list of recommended topics, each row with the topic name and a follow control, and
 * leaves out topics the user already follows. updateFollowedTopicList stores the followed set in
 * folloedTopicList. setTopicData later reads that set to filter incoming data, so data set after
 * that call arrives already filtered. Rows already on screen are instead removed one by one, and
 * the listener is told each removed position. getItemCount can cap how many rows are shown through
 * maxCount.
 */
package fm.welvilin.audio.radio.podcast.ui.community;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.util.CommonHelpers;

import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.audio.radio.podcast.data.model.post.Topic;
import fm.welvilin.audiobook.radio.podcastz.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.community.callback.RecommendTopicClickListener;
import app.community.callback.TopicTagActionCallback;
import app.live.room.setup.broadcaster.CollectionUtils;

import io.reactivex.functions.Predicate;
import io.reactivex.Observable;

public final class RecommendTopicAdapter extends BaseQuickAdapter {
    public final ArrayList<Topic> folloedTopicList = new ArrayList<>();
    public TopicTagActionCallback listener;
    /**
     * Zero or below means no cap; a positive value limits the rows shown without trimming the
     * underlying data.
     */
    public int maxCount = -1;

    public RecommendTopicAdapter() {
        super(R.layout.n9);
    }

    @Override
    public int getItemCount() {
        // Returns the smaller of the data size and maxCount when a cap is set: with 10 topics and
        // maxCount 6 this gives 6, and with 4 topics it gives 4.
        return this.maxCount > 0 ? getData().size() > this.maxCount ? this.maxCount : getData().size() : getData().size();
    }

    public final void setTopicData(List<Topic> list) {
        // A null list is ignored, and the current data stays on screen.
        if (list != null) {
            // hide topics that are already followed
            setNewData(!this.folloedTopicList.isEmpty() ? (List) Observable.fromIterable(list).filter(new Predicate() {
                @Override
                public boolean test(Object o) {
                    Topic topic = (Topic) o;
                    // Membership uses Topic's equality, and the filter runs synchronously through
                    // blockingGet, so the filtered list is ready before setNewData replaces the
                    // rows.
                    return !RecommendTopicAdapter.this.folloedTopicList.contains(topic);
                }
            }).toList().blockingGet() : list);
        }
    }

    public final void updateFollowedTopicList(List<Topic> list) {
        // The followed set is replaced, not merged. The list must be non-null, and an empty list
        // just clears the set and leaves the rows untouched.
        this.folloedTopicList.clear();
        if (!list.isEmpty()) {
            this.folloedTopicList.addAll(list);
            // Holds the positions of shown topics that are now followed, collected in ascending
            // order.
            ArrayList<Integer> arrayList = new ArrayList<>();
            List<Topic> data = getData();
            Collection newArrayListChecked = new ArrayList();
            Iterator<Topic> it = data.iterator();
            int i = 0;
            while (it.hasNext()) {
                Topic next = it.next();
                int i2 = i + 1;
                // The index guard throws once the counter overflows past Integer.MAX_VALUE.
                if (i >= 0) {
                    Topic topic = next;
                    boolean contains = this.folloedTopicList.contains(topic);
                    if (contains) {
                        arrayList.add(Integer.valueOf(i));
                    }
                    if (contains) {
                        newArrayListChecked.add(next);
                    }
                    i = i2;
                } else {
                    CollectionUtils.throwIndexOverflow();
                    throw null;
                }
            }
            // remove from the end so the remaining positions stay valid
            for (int k = arrayList.size() - 1; k >= 0; k--) {
                Integer position = arrayList.get(k);
                // With followed topics at positions 1 and 3, position 3 is removed first and then
                // 1.
                remove(position.intValue());
                TopicTagActionCallback topicTagActionCallback = this.listener;
                if (topicTagActionCallback != null) {
                    // The listener hears each position only after its row is gone, in descending
                    // order.
                    topicTagActionCallback.onPositionSelected(position.intValue());
                }
            }
        }
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object o) {
        Topic topic = (Topic) o;
        // The name is written on every bind, since a recycled holder keeps the previous topic's
        // text.
        TextView textView = (TextView) baseViewHolder.itemView.findViewById(R$id.topicView);
        textView.setText(topic.getName());
        ((TextView) baseViewHolder.itemView.findViewById(R$id.followedView)).setOnClickListener(new RecommendTopicClickListener(this, topic));
    }
}
