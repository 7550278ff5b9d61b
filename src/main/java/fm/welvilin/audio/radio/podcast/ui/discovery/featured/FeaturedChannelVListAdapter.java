/*
 * Shows channels in columns of three, each with a cover, title, subscriber count, author and a
 * Lottie subscribe button. A subscribe tap either hands the channel to the
 * OnSubscribeActionListener or plays a one-time 700 ms animation, guarded by the akq view tag.
 * setSubscribedUris swaps in the current set of ids and rebinds only the rows whose state changed,
 * and onBindViewHolder draws each button from that set.
 */
package fm.welvilin.audio.radio.podcast.ui.discovery.featured;

import android.animation.ValueAnimator;
import android.content.res.Configuration;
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

import app.util.CommonHelpers;

import app.data.wallet.ThemeManager;
import app.deeplink.AppUtils;
import app.image.glide.ImageLoader;
import app.subscribe.ChannelSubscriptionManager;
import app.toast.ToastUtils;
import app.tracking.SummaryClickListener;
import app.tracking.TextClickListener;
import app.ui.WindowUtils;
import app.ui.click.ChannelAnimationUpdateListener;
import app.ui.click.ChannelSubscribeAnimationListener;
import app.ui.click.FeaturedChannelActionClickListener;
import app.ui.click.FeaturedChannelClickListener;
import app.ui.click.FeaturedChannelLongClickListener;

import fm.welvilin.audio.radio.podcast.data.model.summary.Summary;
import fm.welvilin.audiobook.radio.podcastz.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FeaturedChannelVListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<Summary> items;

    /**
     * Holds channel ids. Binding and clicks test item.getId(), while setSubscribedUris matches
     * against the last path segment of each item's URI.
     */
    public HashSet<String> subscribedUris = new HashSet<>();

    public TextClickListener clickTracker;

    public SummaryClickListener impressionTracker;

    public HashSet<View> reportedViews = new HashSet<View>();

    /**
     * Receives taps on subscribed channels and taps past the limit. It is called without a null
     * check, so it has to be set before such a tap.
     */
    public OnSubscribeActionListener listener;

    /**
     * Read once in the constructor, so a later theme change does not reach this adapter.
     */
    public boolean darkTheme;

    /**
     * Loaded on the first animated subscribe tap and reused by every holder afterwards.
     */
    public LottieComposition subscribeComposition;

    public ChannelSubscriptionManager limitProvider;

    public FeaturedChannelVListAdapter(ThemeManager themeManager, ChannelSubscriptionManager limitProvider) {
        this.limitProvider = limitProvider;
        darkTheme = themeManager.isDarkStoredTheme();
    }

    public static class ChannelViewHolder extends BaseViewHolder {

        @BindView(R.id.j3)
        public View itemView;
        @BindView(R.id.yt)
        public ImageView cover;
        @Nullable @BindView(R.id.yz)
        public ImageView coverMark;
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
        @BindView(R.id.at7)
        public View dividerView;

        public ChannelViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Returns at once if this button's animation has already started. Otherwise it compares the
     * size of the subscribed set with the limit: with a limit of 3 and three ids stored, even an
     * unsubscribed channel goes to the listener as its URI plus "/sub/service".
     */
    public void onSubscribeClick(final ChannelViewHolder viewHolder, Summary uri, View v) {
        // The tag marks a subscribe animation that has already been started
        Object tag = viewHolder.subscribeView.getTag(R.id.akq);
        if (tag != null && (boolean) tag) {
            return;
        }
        boolean isSubscribed = subscribedUris != null && subscribedUris.contains(uri.getId());

        if (isSubscribed || subscribedUris.size() >= limitProvider.getSubscriptionLimit()) {
            listener.onAction(v, uri.getUri() + "/sub/service", uri.getTitle());
            return;
        }


        if (subscribeComposition == null) {
            subscribeComposition = AnimationLoader.loadComposition(viewHolder.subscribeView.getContext(),
                    darkTheme ? "anim/sub_dark.json" : "anim/sub.json");
        }

        // The composition is attached only to a button that was never tagged, replacing the static
        // drawable set in onBindViewHolder. The tag set below then keeps later binds on the Lottie
        // path.
        if (viewHolder.subscribeView.getTag(R.id.akq) == null) {
            viewHolder.subscribe.setComposition(subscribeComposition);
        }

        // A 0-to-1 animator over 700 ms gets an update listener for this holder and a lifecycle
        // listener that also holds the tapped view and the channel.
        ValueAnimator animation = ValueAnimator.ofFloat(0f, 1f).setDuration(700);
        animation.addUpdateListener(new ChannelAnimationUpdateListener(viewHolder));
        animation.addListener(new ChannelSubscribeAnimationListener(this, v, uri, viewHolder));
        animation.start();
        // The tag is set right after start, so a second tap during or after the animation hits the
        // early return.
        viewHolder.subscribeView.setTag(R.id.akq, true);

    }

    /**
     * Copies the animator's current 0..1 value straight into the Lottie progress.
     */
    public static void setAnimationProgress(final ChannelViewHolder holder, ValueAnimator valueAnimator) {
        holder.subscribe.setProgress((float) valueAnimator.getAnimatedValue());
    }

    public void setSubscribedUris(Set<String> uris) {
        // The diff holds ids that were added or removed: old {a, b} and new {b, c} give {a, c}. It
        // must be taken before the clear below, which drops the old set.
        Set<String> diff = AppUtils.symmetricDifference(uris, subscribedUris);
        subscribedUris.clear();
        subscribedUris.addAll(uris);

        // Refresh only the items whose channel id changed subscription state
        if (diff.size() > 0) {
            diff.size();
            for (int i = 0; i < items.size(); i++) {
                String cid = items.get(i).getUri();
                // The id is the text after the last slash, so "a/channel/42" yields "42". A URI
                // with no slash, or with only a leading slash, is compared whole.
                int last = cid.lastIndexOf("/");
                if (last > 0) {
                    cid = cid.substring(last + 1);

                }
                if (diff.contains(cid)) {
                    notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * Shows the adf hint above the button and returns true, which marks a long click as handled
     * when this is used as its result.
     */
    public static boolean showSubscribeTip(ChannelViewHolder holder, View v) {
        ToastUtils.showToastAboveView(holder.subscribe, holder.subscribe.getContext().getString(R.string.adf));
        return true;
    }

    /**
     * Forwards to the optional click tracker with an empty source label. Nothing else happens on a
     * row tap here.
     */
    public void onItemClick(final ChannelViewHolder holder, Summary item, View v) {
        if (clickTracker != null) {
            clickTracker.onClick(holder.itemView, item.getViewUri(), item.getTitle(), "");
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final Summary item = items.get(position);
        if (item == null) {
            return;
        }

        if (holder instanceof ChannelViewHolder) {
            final ChannelViewHolder channelViewHolder = (ChannelViewHolder) holder;

            // Items are laid out in columns of three; every column but the last gets a right margin
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)
                    channelViewHolder.itemView.getLayoutParams();
            // The column is the layout position divided by three, compared with the item count
            // divided by three. With 7 items, positions 0 to 5 fall in columns 0 and 1 and get
            // 8dp, while position 6 in column 2 gets no margin.
            if ((channelViewHolder.getLayoutPosition() / 3) != (getItemCount() / 3)) {
                layoutParams.rightMargin = WindowUtils.dipToPx(8);
            } else {
                layoutParams.rightMargin = 0;
            }

            // The divider is hidden below the last cell of each column and after the final item:
            // with 7 items, that is positions 2, 5 and 6.
            if (channelViewHolder.getLayoutPosition() % 3 == 2 || channelViewHolder.getLayoutPosition() == getItemCount() - 1) {
                channelViewHolder.dividerView.setVisibility(View.GONE);
            } else {
                channelViewHolder.dividerView.setVisibility(View.VISIBLE);
            }

            // Each cell spans 9/10 of the screen width in portrait and 2/3 in landscape, for
            // example 972px of 1080 or 1280px of 1920.
            if (WindowUtils.getScreenOrientation(channelViewHolder.itemView.getContext())
                    == Configuration.ORIENTATION_PORTRAIT) {
                layoutParams.width = (int) (WindowUtils.getScreenWidth(channelViewHolder.itemView.getContext()) * 9 / 10f);
            } else {
                layoutParams.width = (int) (WindowUtils.getScreenWidth(channelViewHolder.itemView.getContext()) * 2 / 3f);
            }

            channelViewHolder.title.setText(item.getTitle());

            channelViewHolder.subCount.setText(
                    AppUtils.formatCount(item.getSubCount()));

            // INVISIBLE, unlike GONE, keeps the author's space in the layout.
            if (TextUtils.isEmpty(item.getAuthor())) {
                channelViewHolder.author.setVisibility(View.INVISIBLE);
            } else {
                channelViewHolder.author.setVisibility(View.VISIBLE);
                channelViewHolder.author.setText(item.getAuthor());
            }

            ImageLoader.INSTANCE.loadCover(channelViewHolder.itemView.getContext()
                    , item.getCoverUrl(channelViewHolder.itemView.getContext()), channelViewHolder.cover);
            channelViewHolder.itemView.setContentDescription(item.getTitle());

            boolean isSubscribed = subscribedUris != null && subscribedUris.contains(item.getId());

            // A button that never animated shows a static drawable, and the unsubscribed one, ae3,
            // is shared by both themes. Once tagged, the button holds the Lottie composition, so a
            // progress of 1 or 0 shows the subscribed or unsubscribed end frame.
            if (channelViewHolder.subscribeView.getTag(R.id.akq) == null) {
                if (darkTheme) {
                    channelViewHolder.subscribe.setImageResource(
                            isSubscribed ? R.drawable.ae7 : R.drawable.ae3);
                } else {
                    channelViewHolder.subscribe.setImageResource(
                            isSubscribed ? R.drawable.ae5 : R.drawable.ae3);
                }
            } else {
                channelViewHolder.subscribe.setProgress(isSubscribed ? 1f : 0f);
            }
            // The accessibility label follows the same state: agb when subscribed, and otherwise
            // adf, the text showSubscribeTip displays.
            channelViewHolder.subscribeView.setContentDescription(channelViewHolder.subscribeView.getContext()
                    .getString(isSubscribed ? R.string.agb : R.string.adf));
            channelViewHolder.subscribeView.setOnClickListener(
                    new FeaturedChannelClickListener(this, channelViewHolder, item));
            channelViewHolder.subscribeView.setOnLongClickListener(
                    new FeaturedChannelLongClickListener(channelViewHolder));
            channelViewHolder.itemView.setOnClickListener(
                    new FeaturedChannelActionClickListener(this, channelViewHolder, item));

            // Remember views whose impression has not been reported yet
            View itemView = channelViewHolder.itemView;
            // Rebinding to an already reported item removes the view again, so a recycled card
            // does not stay listed for its previous item.
            if (!item.isHasReportedImp()) {
                itemView.setTag(item);
                reportedViews.add(itemView);
            } else {
                reportedViews.remove(itemView);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ChannelViewHolder(CommonHelpers.inflateLayout(viewGroup, R.layout.nl, viewGroup, false));
    }

    /**
     * Called with the tapped view, the channel URI plus "/sub/service", and the channel title.
     */
    public interface OnSubscribeActionListener {
        void onAction(View v, String uri, String title);
    }
}
