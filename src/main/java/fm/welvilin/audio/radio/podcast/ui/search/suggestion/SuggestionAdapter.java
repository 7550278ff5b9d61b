/*
 * Feeds the search suggestion list with keyword and history hints, search results, and channel
 * rows that carry a subscribe button. rebuildItems merges hintItems and resultItems into allItems,
 * and copies each result that has a channel into channelItems. The list shows the channel rows
 * first, then every entry of allItems. Row clicks are routed back through callback into the owning
 * SearchActivity, whose fields the adapter reads and writes directly. Bound views of unreported
 * channels collect in impressionViews until reportImpressions sees them mostly on screen.
 */
package fm.welvilin.audio.radio.podcast.ui.search.suggestion;

import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.chad.library.adapter.base.BaseViewHolder;

import app.anim.AnimationLoader;
import app.data.AnalyticsLogger;
import app.data.wallet.ThemeManager;
import app.deeplink.AppUtils;
import app.deeplink.RouteLauncher;
import app.image.glide.ImageLoader;
import app.search.history.SearchHistoryManager;
import app.search.suggestion.listeners.ChannelClickListener;
import app.search.suggestion.listeners.ChannelLongClickListener;
import app.search.suggestion.listeners.ChannelPositionClickListener;
import app.search.suggestion.listeners.KeywordClickListener;
import app.search.suggestion.listeners.SubscribeAnimatorListener;
import app.search.suggestion.listeners.SuggestionClickListener;
import app.subscribe.ChannelSubscriptionManager;
import app.toast.ToastUtils;
import app.tracking.ChannelCallback;
import app.tracking.ChannelPositionListener;
import app.ui.WindowUtils;
import app.util.CommonHelpers;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.model.search.SearchHistory;
import fm.welvilin.audio.radio.podcast.data.model.suggestion.Suggestion;
import fm.welvilin.audio.radio.podcast.ui.search.SearchActivity;
import fm.welvilin.audio.radio.podcast.ui.util.typeface.TypefaceIconView;
import fm.welvilin.audio.radio.podcast.ui.views.TextViewUtils;
import fm.welvilin.audiobook.radio.podcastz.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class SuggestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Inject
    public ChannelSubscriptionManager subscribeConfig;

    @Inject
    public AnalyticsLogger analytics;

    /**
     * Must be set before reportImpressions runs, which calls it for each tracked channel row that
     * becomes mostly visible.
     */
    public ChannelCallback impressionReporter;
    /**
     * Channel row views waiting for an impression report. Each one carries its Channel as the view
     * tag.
     */
    public HashSet<View> impressionViews = new HashSet<>();


    // Synthesize all items
    public List<Suggestion> allItems = new ArrayList<>();

    // Suggestion keywords
    public List<Suggestion> hintItems = new ArrayList<>();

    // Search results
    public List<Suggestion> resultItems = new ArrayList<>();

    /**
     * The results whose suggestion carries a channel, rebuilt by rebuildItems. Its size is the
     * number of channel rows at the top of the list.
     */
    public List<Suggestion> channelItems = new ArrayList<Suggestion>();

    /**
     * Channel ids treated as subscribed. Binding uses them to pick the subscribed icon and
     * description, and their count is checked against the subscription limit before a new
     * subscribe animation starts.
     */
    public HashSet<String> pendingIds = new HashSet<>();

    /**
     * Lottie animation for the subscribe button. It is loaded on the first subscribe click and
     * then shared by all channel rows.
     */
    public LottieComposition composition;
    public boolean darkTheme;

    /**
     * Text that is highlighted inside row titles and authors.
     */
    public String query;

    public String keyType;

    /**
     * Must be a SearchActivity.SearchActivityCallback, because the click handlers cast it and
     * reach the activity through its this$0 field. While it is null, hint, channel and
     * history-clear clicks do nothing.
     */
    public SearchCallback callback;

    public ChannelPositionListener channelListener;

    @Inject
    public SuggestionAdapter(ThemeManager themeManager) {
        // The theme is read only once, so rows keep the light or dark subscribe assets chosen
        // here.
        darkTheme = themeManager.isDarkStoredTheme();
    }

    public interface SearchCallback {
    }

    public void onHintClick(int position, String hint, Suggestion suggestion, View view) {
        if (callback != null) {
            if ("history".equals(suggestion.getType())) {
                keyType = "hst_key";
                analytics.logSearch("hst_key", hint);
            } else {
                keyType = "hint_key";
                analytics.logSearch("hint_key", hint);
            }
            // queryType is set before setQuery, whose second argument true submits the query, so
            // the submit can tell a history key from a hint key. keyType is reset afterwards.
            SearchActivity activity = ((SearchActivity.SearchActivityCallback) callback).this$0;
            activity.queryType = keyType;
            activity.searchView.setQuery(hint, true);
            activity.suggestionAdapter.keyType = "";
        }
    }

    public void onChannelClick(Channel channel, View view) {
        if (callback != null) {
            SearchActivity activity = ((SearchActivity.SearchActivityCallback) callback).this$0;
            activity.quitLogged = true;
            // The channel page opens with the source sub_srchasso, the same label that is logged
            // with the click event below.
            RouteLauncher.openChannelDetail(channel, "", "", "sub_srchasso");
            AnalyticsLogger activityAnalytics = activity.analyticsLogger;
            String cid = channel.getCid();
            activityAnalytics.recordEvent("channel_clk");
            activityAnalytics.analytics.logEvent("channel_clk", "sub_srchasso", cid);
            channel.getTitle();
            channel.getAuthor();
            // Only channels with a non-empty title are added to search history, keyed by that
            // title.
            if (!TextUtils.isEmpty(channel.getTitle())) {
                activity.channelStore.transform(new SearchHistoryManager.AddHistoryAction(channel.getTitle(), channel)).subscribe();
            }
        }
    }

    /**
     * Shows the not-subscribed label as a toast above the subscribe button. Always returns true.
     */
    public static boolean showSubscribeHint(ChannelViewHolder holder, View view) {
        ToastUtils.showToastAboveView(holder.subscribe, holder.subscribe.getContext().getString(R.string.adf));
        return true;
    }

    public void onSubscribeClick(ChannelViewHolder holder, Channel channel, int position, View view) {
        // The tag is set once the subscribe animation has been started
        Object object = holder.subscribeView.getTag(R.id.akq);
        if (object != null && (boolean) object) {
            return;
        }
        // A tap on an already subscribed channel goes to channelListener instead of animating. So
        // does any tap once the limit is reached, for example 10 subscribed ids against a limit of
        // 10.
        boolean isSubscribed = (pendingIds != null && pendingIds.contains(channel.getCid()));

        if (isSubscribed || pendingIds.size() >= subscribeConfig.getSubscriptionLimit()) {
            if (channelListener != null) {
                channelListener.onClick(view, channel, position);
            }
        } else {
            if (composition == null) {
                composition = AnimationLoader.loadComposition(holder.subscribeView.getContext(),
                        darkTheme ? "anim/sub_dark.json" : "anim/sub.json");
            }
            Object tag = holder.subscribeView.getTag(R.id.akq);
            // The composition is attached only on a row's first animation. After that the tag is
            // set and the view already holds it.
            if (tag == null) {
                holder.subscribe.setComposition(composition);
            }
            // Plays the Lottie animation from start to end over 700 ms by driving its progress.
            // SubscribeAnimatorListener receives the animation lifecycle together with the row,
            // channel and position.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(700);
            valueAnimator.addUpdateListener(animation -> {
                float value = (float) animation.getAnimatedValue();
                holder.subscribe.setProgress(value);
            });
            valueAnimator.addListener(new SubscribeAnimatorListener(this, view, channel, position, holder));
            valueAnimator.start();
            // Marking the row here blocks repeated taps. It also makes later binds show Lottie
            // progress instead of a static drawable.
            holder.subscribeView.setTag(R.id.akq, true);
        }
    }

    public void onHistoryClear(String hint, View view) {
        if (callback != null) {
            SearchActivity.SearchActivityCallback activityCallback = (SearchActivity.SearchActivityCallback) callback;
            // A placeholder with an empty Channel is used by default. If the stored history state
            // holds an entry with the same keyword, that stored entry is removed instead.
            SearchHistory history = new SearchHistory(hint, new Channel());
            if (activityCallback.this$0.channelStore.getBillingState() != null) {
                Iterator iterator = ((ArrayList) activityCallback.this$0.channelStore.getBillingState().state).iterator();
                while (iterator.hasNext()) {
                    SearchHistory existing = (SearchHistory) iterator.next();
                    if (hint.equals(existing.getKeyword())) {
                        history = existing;
                        break;
                    }
                }
            }
            activityCallback.this$0.channelStore.transform(new SearchHistoryManager.RemoveHistoryAction(history)).subscribe();
            List<Suggestion> historyItems = activityCallback.this$0.historySuggestions;
            if (historyItems != null && historyItems.size() > 0) {
                // Every history suggestion with this keyword is dropped, not just the first. The
                // hint list is then refiltered with the activity's current keyword.
                Iterator<Suggestion> iterator = activityCallback.this$0.historySuggestions.iterator();
                while (iterator.hasNext()) {
                    if (hint.equals(iterator.next().getKeyword())) {
                        iterator.remove();
                    }
                }
            }
            SearchActivity activity = activityCallback.this$0;
            activity.suggestionAdapter.setHintItems(activity.filterSuggestions(activity.keyword));
        }
        // This is logged even when callback is null and nothing was removed.
        analytics.analytics.logEvent("user_action", "search_his_clear", "item");

    }

    /**
     * Copies into the adapter's own list. Passing hintItems itself would empty it, since the list
     * is cleared first.
     */
    public void setHintItems(List<Suggestion> hintItems) {
        this.hintItems.clear();
        this.hintItems.addAll(hintItems);
        rebuildItems();
    }

    public void reportImpressions() {
        Iterator<View> iterator = impressionViews.iterator();
        while (iterator.hasNext()) {
            View next = iterator.next();
            if (WindowUtils.isViewMostlyVisible(next)) {
                // The tag was set in onBindViewHolder. Removal goes through the iterator so the
                // set can shrink during the loop, and the channel is flagged so later binds skip
                // tracking it.
                Channel channel = (Channel) next.getTag();
                impressionReporter.onChannelClicked(channel);
                iterator.remove();
                channel.setHasReportedImp(true);
            }
        }
    }

    /**
     * Hints always come before results in allItems. A full notifyDataSetChanged follows because
     * the position of any row can shift.
     */
    public final void rebuildItems() {
        hintItems.size();
        resultItems.size();

        allItems.clear();
        channelItems.clear();

        for (Suggestion item : hintItems) {
            allItems.add(item);
        }

        for (Suggestion item : resultItems) {
            allItems.add(item);
            if (item.getChannel() != null) {
                channelItems.add(item);
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Channel suggestions are counted twice: once as a channel row and again as their entry in
        // allItems. For example, 2 hints plus 3 results with one channel give 5 entries in
        // allItems, 1 in channelItems, and 6 rows.
        return allItems == null ? 0 : channelItems.size() + allItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the first channelItems.size() positions as channel rows, and every later
        // position is a type 0 keyword row. These values must match the cases in
        // onCreateViewHolder.
        if (channelItems.size() > 0 && position < channelItems.size()) {
            return 1;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            case 0:
                viewHolder = new SuggestionViewHolder(CommonHelpers.inflateLayout(parent, R.layout.kr, parent, false));
                break;

            case 1:
                View view = CommonHelpers.inflateLayout(parent, R.layout.h9, parent, false);
                viewHolder = new ChannelViewHolder(view);
                break;

            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Suggestion item = null;
        if (channelItems.size() > 0 && position < channelItems.size()) {
            item = channelItems.get(position);
        } else {
            // Channel rows come first, the remaining rows index into allItems
            int itemPosition = position - channelItems.size();
            // Continuing the example, position 3 maps to allItems index 2, which is the first
            // result.
            if (allItems.size() > 0 && itemPosition < allItems.size()) {
                item = allItems.get(itemPosition);
            }
        }

        if (item == null) {
            return;
        }

        if (holder instanceof SuggestionViewHolder) {
            SuggestionViewHolder suggestionViewHolder = (SuggestionViewHolder) holder;

            String hint = item.getKeyword();
            TextViewUtils.highlightKeywords(suggestionViewHolder.title, hint, query);

            // History rows get their own icon pattern and a visible clear button. Other hints hide
            // the clear button.
            if ("history".equals(item.getType())) {
                suggestionViewHolder.icon.setPattern(suggestionViewHolder.icon.getContext().getResources().getInteger(R.integer.av));
                suggestionViewHolder.clear.setVisibility(View.VISIBLE);

            } else {
                suggestionViewHolder.icon.setPattern(suggestionViewHolder.icon.getContext().getResources().getInteger(R.integer.c4));
                suggestionViewHolder.clear.setVisibility(View.GONE);
            }

            // Listeners are recreated on each bind so they capture the current position and item.
            suggestionViewHolder.itemView.setOnClickListener(new SuggestionClickListener(this, position, hint, item));
            suggestionViewHolder.clearAllView.setVisibility(View.GONE);
            suggestionViewHolder.clear.setOnClickListener(new KeywordClickListener(this, hint));

        } else if (holder instanceof ChannelViewHolder) {
            Channel channel = item.getChannel();
            ChannelViewHolder vh = (ChannelViewHolder) holder;

            if (channel != null) {

                TextViewUtils.highlightKeywords(vh.title, channel.getTitle(), query);
                vh.subCount.setText(AppUtils.formatCount(channel.getSubCount()));
                if (TextUtils.isEmpty(channel.getAuthor())) {
                    vh.author.setVisibility(View.INVISIBLE);
                } else {
                    vh.author.setVisibility(View.VISIBLE);
                    TextViewUtils.highlightKeywords(vh.author, channel.getAuthor(), query);
                }
                ImageLoader.INSTANCE.loadChannelThumb(holder.itemView.getContext(), channel, vh.cover);

                if (vh.coverMark != null) {
                    vh.coverMark.setVisibility(channel.isPaymentChannel() ? View.VISIBLE : View.GONE);
                }

                // holder.itemView is the row root from RecyclerView.ViewHolder, while vh.itemView
                // is the separately bound R.id.j3 view that hides that field. The description goes
                // on the root and the click listener goes on the bound view.
                holder.itemView.setContentDescription(channel.getTitle());

                vh.itemView.setOnClickListener(new ChannelClickListener(this, channel));

                boolean isSub = pendingIds != null && pendingIds.contains(channel.getCid());

                // Rows that never animated show a static drawable. Animated rows hold the Lottie
                // composition, so their state is shown as full or zero progress.
                if (vh.subscribeView.getTag(R.id.akq) == null) {
                    if (darkTheme) {
                        vh.subscribe.setImageResource(isSub ? R.drawable.ae7 : R.drawable.ae3);
                    } else {
                        vh.subscribe.setImageResource(isSub ? R.drawable.ae5 : R.drawable.ae3);
                    }
                } else {
                    vh.subscribe.setProgress(isSub ? 1.0f : 0f);
                }

                vh.subscribeView.setContentDescription(vh.subscribeView.getContext().getString(isSub ? R.string.agb : R.string.adf));

                vh.subscribeView.setOnClickListener(new ChannelPositionClickListener(this, vh, channel, position));

                vh.subscribeView.setOnLongClickListener(new ChannelLongClickListener(vh));

                View itemView = vh.itemView;
                // A recycled view bound to an already reported channel is dropped from tracking,
                // so its old tag is not reported.
                if (!channel.isHasReportedImp()) {
                    itemView.setTag(channel);
                    impressionViews.add(itemView);
                } else {
                    impressionViews.remove(itemView);
                }

            }
        }
    }

    public static class ChannelViewHolder extends BaseViewHolder {
        /**
         * Nullable matches the optional lookup in the generated binding.
         */
        @Nullable
        @BindView(R.id.yz)
        public ImageView coverMark;

        /**
         * Hides the itemView field of RecyclerView.ViewHolder. Which field is used depends on the
         * static type of the reference.
         */
        @BindView(R.id.j3)
        public View itemView;
        @BindView(R.id.yt)
        public ImageView cover;
        @BindView(R.id.ap2)
        public TextView title;
        @BindView(R.id.aov)
        public TextView subCount;
        @BindView(R.id.ao3)
        public TextView author;
        @BindView(R.id.um)
        public View subscribeView;
        @BindView(R.id.z6)
        public LottieAnimationView subscribe;

        public ChannelViewHolder(@NonNull View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }

    public static class SuggestionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.a0j)
        public View itemView;
        @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.title)
        public TextView title;
        @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.icon)
        public TypefaceIconView icon;
        @BindView(R.id.ky)
        public View clear;
        @BindView(R.id.l0)
        public View clearAllView;

        public SuggestionViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    // SearchActivity's names for the same collections (the same objects, never reassigned).
    public List<Suggestion> suggestionItems = resultItems;

    /**
     * Field initializers run in declaration order, so these aliases must stay below the fields
     * they refer to, or they would hold null.
     */
    public HashSet<View> reportedSuggestions = impressionViews;

    public HashSet<String> subscribedCids = pendingIds;

    /** SearchActivity's name for rebuildItems. */
    public void refreshItems() {
        rebuildItems();
    }
}
