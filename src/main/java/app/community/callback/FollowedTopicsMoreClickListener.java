/*
 * Click handler for the "more" control in FollowedPostSummaryFragment: it takes the topics
 * currently held in the fragment's recommendation adapter and opens the topic recommendation
 * screen with them.
 */
package app.community.callback;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.deeplink.RouteLauncher;

import fm.welvilin.audio.radio.podcast.data.model.post.Topic;
import fm.welvilin.audio.radio.podcast.ui.community.FollowedPostSummaryFragment;

import java.util.ArrayList;
import java.util.Collection;

public final class FollowedTopicsMoreClickListener implements View.OnClickListener {
    public final FollowedPostSummaryFragment fragment;

    public FollowedTopicsMoreClickListener(FollowedPostSummaryFragment followedPostSummaryFragment) {
        this.fragment = followedPostSummaryFragment;
    }

    @Override
    public final void onClick(View view) {
        Collection collection;
        BaseQuickAdapter baseQuickAdapter = this.fragment.recommendTopicAdapter;
        if (baseQuickAdapter != null) {
            collection = baseQuickAdapter.getData();
        } else {
            collection = null;
        }
        // A missing adapter or an empty list does nothing, and checkSyncData is set only when the
        // screen is opened.
        if (collection != null && (!collection.isEmpty())) {
            ArrayList<Topic> arrayList = new ArrayList<>();
            // The topics go into a new list, so the list handed over is separate from the
            // adapter's own data list.
            arrayList.addAll(collection);
            RouteLauncher.openTopicRecommend(arrayList);
            this.fragment.checkSyncData = true;
        }
    }
}
