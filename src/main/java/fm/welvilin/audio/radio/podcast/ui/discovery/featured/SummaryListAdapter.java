/*
 * Adapter for a featured list of summaries shown as channel rows, each with a cover, title,
 * author, subscriber count and a subscribe button animated with Lottie. The host supplies
 * summaries, the listeners and uriHandler, and passes the current subscribed ids to
 * updateSubscribed. The adapter keeps its own copy of those ids in subscribeIds and rebinds only
 * the rows whose id changed. Binding reads subscribeIds to choose the button state.
 * onSubscribeClick either plays the subscribe animation or hands the uri to uriHandler. Rows not
 * yet counted as an impression are kept in reportedViews, tagged with their summary.
 */
package fm.welvilin.audio.radio.podcast.ui.discovery.featured;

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

import app.anim.LottieAssetLoader;
import app.tracking.TextClickListener;
import app.ui.click.ChannelAnimationListener;
import app.ui.click.ChannelLongClickListener;
import app.ui.click.SummaryChannelClickListener;
import app.ui.click.SummaryChannelSubscribeAnimationListener;
import app.ui.click.SummaryListClickListener;
import app.deeplink.AppUtils;
import app.deeplink.DeepLinkInfo;
import app.deeplink.RouteLauncher;
import app.subscribe.ChannelSubscriptionManager;
import app.toast.ToastUtils;
import app.data.AnalyticsLogger;
import app.data.wallet.ThemeManager;
import app.image.glide.ImageLoader;
import app.util.CommonHelpers;

import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.model.summary.Summary;
import fm.welvilin.audiobook.radio.podcastz.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class SummaryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<Summary> summaries;

    public ItemClickListener itemClickListener;

    /**
     * When this is null, onChannelClick does nothing at all.
     */
    public TextClickListener analyticsListener;

    // Deep-link open caller
    public UriHandler uriHandler;

    /**
     * Its getSubscriptionLimit caps how many subscribed ids still allow the animated subscribe
     * path.
     */
    public ChannelSubscriptionManager subscriptionLimiter;

    /**
     * Read once in the constructor; this adapter instance does not pick up a later theme change.
     */
    public boolean isDarkTheme;

    public HashSet<View> reportedViews = new HashSet<>();

    /**
     * The adapter's own copy of the subscribed ids, replaced in place by updateSubscribed and
     * matched against Summary.getId when binding.
     */
    public HashSet<String> subscribeIds = new HashSet<>();

    public ContentEventLogger eventLogger;

    /**
     * Loaded on the first animated subscribe and reused afterwards, so the dark or light file
     * chosen then stays for the adapter's lifetime.
     */
    public LottieComposition composition;

    @Inject
    public SummaryListAdapter(ThemeManager themeHelper, ChannelSubscriptionManager subscriptionLimiter, ContentEventLogger eventLogger) {
        this.subscriptionLimiter = subscriptionLimiter;
        this.isDarkTheme = themeHelper.isDarkStoredTheme();
        this.eventLogger = eventLogger;
    }

    /**
     * Copies the animator's current fraction, from 0 to 1, into the Lottie progress. The animator
     * must produce Float values, as the one from onSubscribeClick does, or the cast fails.
     */
    public static void updateSubscribeAnimation(ChannelViewHolder holder, ValueAnimator animation) {
        holder.subscribe.setProgress((float) animation.getAnimatedValue());
    }

    /**
     * Shows a toast above the subscribe button with the same text as the unsubscribed content
     * description. It always returns true, which for a long-click callback marks the event as
     * consumed.
     */
    public static boolean showSubscribeHint(ChannelViewHolder holder, final View view) {
        ToastUtils.showToastAboveView(holder.subscribe,
                holder.subscribe.getContext().getString(R.string.adf));
        return true;
    }

    /**
     * A channel link opens the channel detail page directly and logs channel_clk with the channel
     * cid; any other link is forwarded to analyticsListener with source "feat_list". Both paths
     * are skipped when analyticsListener is null, even though the channel path does not use it.
     */
    public void onChannelClick(Summary summary, ChannelViewHolder channelHolder, View view) {
        if (analyticsListener != null) {

            DeepLinkInfo deepLinkInfo = AppUtils.parseDeepLink(summary.getViewUri(), "feat_list");
            if ("channel".equals(deepLinkInfo.type)) {
                Channel channel = new Channel(summary.getId());
                channel.setTitle(summary.getTitle());
                channel.setCoverUrl(summary.getCoverUrl(view.getContext()));
                RouteLauncher.openChannelDetail(channel, "", "", "feat_list");
                ContentEventLogger eventLogger = this.eventLogger;
                String cid = channel.getCid();
                AnalyticsLogger tracker = eventLogger.analyticsLogger;
                tracker.recordEvent("channel_clk");
                tracker.analytics.logEvent("channel_clk", "feat_list", cid);
            } else  {
                analyticsListener.onClick(channelHolder.itemView,
                        summary.getViewUri(),
                        summary.getTitle(),
                        "feat_list");
            }
        }
    }

    public void onSubscribeClick(final ChannelViewHolder channelHolder, Summary summary, View view) {

        // The akq tag is set to true once a row starts its subscribe animation; while it stays
        // true, clicks are ignored.
        Object o = channelHolder.subscribeView.getTag(R.id.akq);
        if (o != null && (Boolean) o) {
            return;
        }

        // The animated subscribe runs only for a channel that is not yet subscribed while the
        // count is below the limit. Every other case, including an already subscribed channel,
        // opens the uri plus "/sub/service" through uriHandler. E.g. with a limit of 100 and 100
        // ids stored, the uri is opened.
        boolean isSubscribed = subscribeIds != null && subscribeIds.contains(summary.getId());
        if (!isSubscribed && subscribeIds.size() < subscriptionLimiter.getSubscriptionLimit()) {
            if (composition == null) {
                composition = LottieAssetLoader.loadComposition(channelHolder.subscribeView.getContext(),
                        isDarkTheme ? "anim/sub_dark.json" : "anim/sub.json");
            }
            // Only a row with no tag gets the composition attached; a row whose tag was set to
            // false keeps the composition it already has.
            if (channelHolder.subscribeView.getTag(R.id.akq) == null) {
                channelHolder.subscribe.setComposition(composition);
            }
            // A 700 ms float animator from 0 to 1. The first listener receives the holder; the
            // second receives this adapter, the clicked view, the summary and the holder.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1)
                    .setDuration(700);
            valueAnimator.addUpdateListener(new ChannelAnimationListener(channelHolder));
            valueAnimator.addListener(new SummaryChannelSubscribeAnimationListener(this, view, summary, channelHolder));
            valueAnimator.start();

            // Set after start, so repeated taps during the animation return at the top of this
            // method.
            channelHolder.subscribeView.setTag(R.id.akq, true);
        } else {
            uriHandler.open(view, summary.getUri() + "/sub/service", summary.getTitle());
        }
    }

    /**
     * Replaces the stored ids with the given set and rebinds only the rows whose id was added or
     * removed. A row's id is the text after the last slash of its uri, e.g. "/ch/123" gives "123";
     * a uri with no slash past index 0 is compared whole. summaries must not be null when anything
     * changed.
     */
    public void updateSubscribed(Set<String> subscribeIds) {

        // This must be computed before the copy is replaced; afterwards the two sets would be
        // equal and no row would refresh.
        Set<String> difference = AppUtils.symmetricDifference(subscribeIds, this.subscribeIds);
        this.subscribeIds.clear();
        this.subscribeIds.addAll(subscribeIds);

        //更新订阅情况
        if (difference.size() > 0) {
            difference.size();
            for (int i = 0; i < summaries.size(); i++) {
                String uri = summaries.get(i).getUri();
                int slash = uri.lastIndexOf("/");
                if (slash > 0) {
                    uri = uri.substring(slash + 1);
                }

                if (difference.contains(uri)) {
                    notifyItemChanged(i);

                }
            }
        }
    }


    @Override
    public int getItemCount() {
        return summaries == null ? 0 : summaries.size();
    }

    /**
     * A uri starting with /ch/ and without /ep/ is type 1; a /ch/ uri containing /ep/, or any uri
     * starting with /ep/, is type 2; everything else is 0. E.g. "/ch/5" gives 1, "/ch/5/ep/9"
     * gives 2, "/search" gives 0. getUri must not return null.
     */
    @Override
    public int getItemViewType(int position) {
        final String uri = summaries.get(position).getUri();
        if (uri.startsWith("/ch/") && !uri.contains("/ep/")) {
            return 1;
        }
        if (uri.startsWith("/ch/") && uri.contains("/ep/") || uri.startsWith("/ep/")) {
            return 2;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // A null entry returns early and leaves the recycled row's previous content and listeners
        // in place.
        final Summary summary = summaries.get(position);
        if (summary == null) {
            return;
        }


        if (holder instanceof ChannelViewHolder) {

            final ChannelViewHolder channelHolder = (ChannelViewHolder) holder;


            channelHolder.title.setText(summary.getTitle());
            channelHolder.subCount.setText(AppUtils.formatCount(summary.getSubCount()));
            // INVISIBLE keeps the author's space in the layout, unlike GONE.
            if (TextUtils.isEmpty(summary.getAuthor())) {
                channelHolder.author.setVisibility(View.INVISIBLE);
            } else {
                channelHolder.author.setVisibility(View.VISIBLE);
                channelHolder.author.setText(summary.getAuthor());
            }

            ImageLoader.INSTANCE.loadCover(channelHolder.itemView.getContext(), summary.getCoverUrl(channelHolder.itemView.getContext()), channelHolder.cover);

            channelHolder.itemView.setContentDescription(summary.getTitle());

            // Here a row is matched by getId, but updateSubscribed matches rows by the tail of
            // getUri; both must give the same string for a row to refresh.
            boolean isSubscribed = subscribeIds != null && subscribeIds.contains(summary.getId());
            // A row that has never animated shows a static drawable chosen by theme and
            // subscription state. Once tagged, it keeps the Lottie composition and shows either
            // the end frame or the start frame.
            if (channelHolder.subscribeView.getTag(R.id.akq) == null) {
                if (isDarkTheme) {
                    channelHolder.subscribe.setImageResource(isSubscribed ? R.drawable.ae7 : R.drawable.ae3);
                } else {
                    channelHolder.subscribe.setImageResource(isSubscribed ? R.drawable.ae5 : R.drawable.ae3);
                }
            } else {
                channelHolder.subscribe.setProgress(isSubscribed ? 1f : 0f);
            }
            channelHolder.subscribeView.setContentDescription(channelHolder.subscribeView.getContext().getString(isSubscribed ? R.string.agb : R.string.adf));
            // New listeners on each bind tie the clicks to the summary this row shows now.
            channelHolder.subscribeView.setOnClickListener(new SummaryChannelClickListener(this, channelHolder, summary));
            channelHolder.subscribeView.setOnLongClickListener(new ChannelLongClickListener(channelHolder));
            channelHolder.itemView.setOnClickListener(new SummaryListClickListener(this, summary, channelHolder));

            View v = channelHolder.itemView;
            if (!summary.isHasReportedImp()) {
                v.setTag(summary);
                reportedViews.add(v);
            } else {
                // Removing the view here keeps a recycled row from staying in the set with a stale
                // summary tag.
                reportedViews.remove(v);
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every view type, 1 included, inflates the same h9 row into a ChannelViewHolder, so
        // getItemViewType does not change the layout.
        if (viewType != 1) {
            return new SummaryListAdapter.ChannelViewHolder(
                    CommonHelpers.inflateLayout(parent, R.layout.h9, parent, false));
        }
        return new SummaryListAdapter.ChannelViewHolder(
                CommonHelpers.inflateLayout(parent, R.layout.h9, parent, false));
    }

    /**
     * Receives the clicked view, the uri to open and a title. onSubscribeClick calls it without a
     * null check, so it must be set before a subscribe click can reach that path.
     */
    public interface UriHandler {
        void open(View view, String uri, String title);
    }

    public interface ItemClickListener {
        void onItemClick(View v, Summary summary);
    }

    /**
     * Its own itemView field hides RecyclerView.ViewHolder.itemView, and the binding fills it with
     * the view with id j3.
     */
    public static class ChannelViewHolder extends BaseViewHolder {

        @BindView(R.id.j3)
        public View itemView;

        @BindView(R.id.yt)
        public ImageView cover;

        @BindView(R.id.yz)
        @Nullable
        public ImageView coverMark;

        @BindView(R.id.ap2)
        public TextView title;

        @BindView(R.id.aov)
        public TextView subCount;

        @BindView(R.id.ao3)
        public TextView author;

        @BindView(R.id.um)
        public View subscribeView;

        /**
         * Holds either a static drawable or the subscribe composition, depending on whether the
         * row has been tagged as animated.
         */
        @BindView(R.id.z6)
        public LottieAnimationView subscribe;

        public ChannelViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
