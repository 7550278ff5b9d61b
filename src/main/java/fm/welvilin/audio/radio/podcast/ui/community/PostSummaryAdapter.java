/*
 * A feed adapter that shows community rows of three kinds: a horizontal strip of hot topics (type
 * 1), a single post (type 2) and a block of recommended topics (type 3). Incoming lists pass
 * through getFilterData, which drops rows that would render empty. Then setData replaces the rows
 * or updateData appends them, and convert binds each row by its view type. updateReplyCount and
 * deletePostSummary find rows by comment id and patch or remove them in place.
 */
package fm.welvilin.audio.radio.podcast.ui.community;

import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.util.ObjectsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.data.AnalyticsLogger;
import fm.welvilin.audio.radio.podcast.data.model.post.Post;
import fm.welvilin.audio.radio.podcast.data.model.post.PostResource;
import fm.welvilin.audio.radio.podcast.data.model.post.PostSummary;
import fm.welvilin.audio.radio.podcast.data.model.post.Topic;
import app.store.reducers.RootStore;
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.player.WelviLinPlayer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;

import app.community.callback.NewTopicFilter;
import app.community.callback.PostActionListener;
import app.community.callback.PostAdapterHelper;
import app.community.callback.PostClickListener;
import app.community.callback.RecommendTopicsClickListener;
import app.community.callback.TopicFollowCallback;

public class PostSummaryAdapter extends BaseMultiItemQuickAdapter<PostSummary, BaseViewHolder> {

    @Inject
    public RootStore rootStore;
    @Inject
    public WelviLinPlayer welviLinPlayer;
    @Inject
    public AnalyticsLogger eventLogger;
    public PostActionListener listener;
    /**
     * Keyed by the row's layout position, which counts header rows; a rebind at the same position
     * overwrites the entry.
     */
    public final SparseArray<RecommendTopicAdapter> recommendTopicAdapterArray;
    /**
     * Shared with every recommended-topic adapter that convert creates, so changes to it show in
     * rows bound later.
     */
    public final ArrayList<Topic> followedTopicList;

    @Inject
    public PostSummaryAdapter() {
        // The adapter starts with no rows. useCardStyleUI is called here, so a subclass override
        // runs before that subclass's own fields are initialised.
        super(null);
        addItemType(1, R.layout.n_);
        addItemType(2, useCardStyleUI()
                ? R.layout.k3 : R.layout.k7);
        addItemType(3, R.layout.n8);
        recommendTopicAdapterArray = new SparseArray<>();
        followedTopicList = new ArrayList<>();
    }

    @Override
    public void convert(BaseViewHolder helper, PostSummary item) {
        switch (helper.getItemViewType()) {
            case 1:
                // A new tag adapter is built on each bind, so nothing from a recycled row carries
                // over.
                TopicTagListAdapter tagAdapter = new TopicTagListAdapter(eventLogger);
                RecyclerView recyclerView = helper.itemView.findViewById(R.id.aek);
                recyclerView.setLayoutManager(new WrapLinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
                recyclerView.setAdapter(tagAdapter);
                tagAdapter.setNewData(item.getHotTopicList());
                break;
            case 2:
                Post post = item.getPost();
                if (post != null) {
                    PostAdapterHelper.INSTANCE.bindUserView(helper.itemView, post);
                    PostAdapterHelper.INSTANCE.bindMessageView(helper.itemView, post, null,
                            listener, null, 6);
                    PostAdapterHelper.INSTANCE.bindImagesView(helper.itemView, post);

                    boolean isBind = false;
                    // Only the first resource of a post is considered for display.
                    if (post.getPostResourceList() != null && !post.getPostResourceList().isEmpty()) {
                        PostResource postResource = post.getPostResourceList().get(0);
                        if (postResource != null && showPostResourceView(postResource)) {
                            isBind = PostAdapterHelper.INSTANCE.bindPostResource(helper.itemView,
                                    postResource, listener,
                                    welviLinPlayer, useLiteUI());
                        }
                    }
                    // Row views are recycled, so a post without a bindable resource must clear and
                    // hide the container, or the previous row's resource would still show.
                    if (!isBind) {
                        ((LinearLayout) helper.itemView.findViewById(fm.welvilin.audio.radio.podcast.R.id.postResourceContainer)).removeAllViews();
                        ((LinearLayout) helper.itemView.findViewById(fm.welvilin.audio.radio.podcast.R.id.postResourceContainer))
                                .setVisibility(View.GONE);
                    } else {
                        ((LinearLayout) helper.itemView.findViewById(fm.welvilin.audio.radio.podcast.R.id.postResourceContainer))
                                .setVisibility(View.VISIBLE);
                    }
                    // 48 leaves the two trailing flags at their default values
                    PostAdapterHelper.INSTANCE.bindBottomOptionsView(helper.itemView, post,
                            rootStore, listener, false, true);
                    helper.itemView.setOnClickListener(new PostClickListener(this, post));
                }
                break;
            case 3:
                final View moreView = helper.itemView.findViewById(R.id.aea);
                moreView.setOnClickListener(new RecommendTopicsClickListener(item));
                RecyclerView topicListView = helper.itemView.findViewById(R.id.aeb);
                // Each bind builds a fresh adapter that shows at most three topics; the "more"
                // view appears only when the adapter ends up with more than three.
                RecommendTopicAdapter topicListAdapter = new RecommendTopicAdapter();
                topicListAdapter.maxCount = 3;
                topicListView.setLayoutManager(
                        new WrapLinearLayoutManager(helper.itemView.getContext()));
                topicListView.setAdapter(topicListAdapter);
                topicListAdapter.listener = new TopicFollowCallback(this, topicListAdapter,
                        moreView);
                topicListAdapter.updateFollowedTopicList(followedTopicList);
                topicListAdapter.setTopicData(item.getRecommendTopicList());
                if (topicListAdapter.getData().size() > 3) {
                    moreView.setVisibility(View.VISIBLE);
                } else {
                    moreView.setVisibility(View.GONE);
                }
                recommendTopicAdapterArray.put(helper.getLayoutPosition(), topicListAdapter);
                break;
        }
    }

    /**
     * Overridable hooks: the base adapter uses the card layout, the non-lite resource binding and
     * shows every resource.
     */
    public boolean useCardStyleUI() {
        return true;
    }

    public boolean useLiteUI() {
        return false;
    }

    public boolean showPostResourceView(PostResource postResource) {
        return true;
    }

    public final void updateReplyCount(PostSummary postSummary) {
        // The target row is the one whose post id equals the given post's reply root id.
        // ObjectsCompat.equals treats two nulls as equal, so a summary without a reply root
        // matches the first row whose post or id is null.
        for (int pos = 0; pos < getData().size(); pos++) {
            PostSummary item = getData().get(pos);
            if (!ObjectsCompat.equals(postSummary.getPost() != null ? postSummary.getPost().getReplyRootCmtId() : null,
                    item.getPost() != null ? item.getPost().getCmtId() : null)) {
                continue;
            }
            if (item.getPost() != null) {
                // A null count counts as zero, so null becomes 1 and 4 becomes 5.
                item.getPost()
                        .setReplyCount((item.getPost() != null && item.getPost().getReplyCount() != null ? item.getPost().getReplyCount() : 0L) + 1);

            }
            // Data indexes exclude header rows, so the header count is added to get the adapter
            // position. Only the first match is updated.
            notifyItemChanged(getHeaderLayoutCount() + pos);
            break;
        }
    }

    public final boolean deletePostSummary(Post post) {
        if (post == null) {
            return false;
        }
        int pos = -1;
        for (int i = 0; i < getData().size(); i++) {
            PostSummary postSummary = getData().get(i);
            Post p = postSummary.getPost();
            // Matches the first row whose post id equals the given one; rows without a post
            // compare as a null id.
            if (ObjectsCompat.equals(p != null ? p.getCmtId() : null, post.getCmtId())) {
                pos = i;
                break;
            }
        }

        if (pos == -1) {
            return false;
        }
        // remove takes the data index, not the adapter position.
        remove(pos);
        return true;
    }

    /**
     * Replaces all rows with the filtered list, while updateData appends filtered rows for later
     * pages.
     */
    public final void setData(List<PostSummary> list) {
        setNewData(getFilterData(list));

    }

    public String getFrom() {
        return "post";
    }

    /**
     * The stream is built from a plain list, so blockingGet finishes on the calling thread. For
     * example, a list holding a type 0 row, a type 2 row with a post, a type 1 row with an empty
     * hot list and a type 3 row whose topics all fail NewTopicFilter comes out as just the type 2
     * row.
     */
    public final List<PostSummary> getFilterData(List<PostSummary> list) {
        return List.class.cast(Observable.fromIterable(list)
                .filter(postSummary -> {
                    if (postSummary.getItemType() == 0) {
                        return false;
                    }
                    if (postSummary.getItemType() == 3) {
                        List<Topic> recommendTopicList = postSummary.getRecommendTopicList();
                        if (recommendTopicList != null && !recommendTopicList.isEmpty()) {
                            // The filtered topic list only decides whether the row stays; the row
                            // keeps its own list, which convert later binds.
                            recommendTopicList = Observable.fromIterable(recommendTopicList)
                                    .filter(new NewTopicFilter(this))
                                    .toList()
                                    .blockingGet();
                        }
                        if (recommendTopicList == null || recommendTopicList.isEmpty()) {
                            return false;
                        }
                    }
                    if (postSummary.getItemType() == 1
                            && (postSummary.getHotTopicList() == null
                            || postSummary.getHotTopicList().isEmpty())) {
                        return false;
                    }
                    // Post rows need a post; row types other than 0 to 3 pass unchanged.
                    return postSummary.getItemType() != 2 || postSummary.getPost() != null;
                }).toList().blockingGet());
    }

    public final void updateData(List<PostSummary> list) {
        addData(getFilterData(list));
    }

    /** A page's own handling of a row's action (the episode page's report dialog). */
    public interface ItemEventListener {
        void onReport(Post post);
    }
}
