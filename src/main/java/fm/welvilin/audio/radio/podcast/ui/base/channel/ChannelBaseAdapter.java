/*
 * Renders a channel list in two row variants and keeps track of which rows have been seen. convert
 * shows the plain channel row when a channel has no latest episode and the episode row when it has
 * one. It fills titles and authors with keyword highlighting, subscriber counts, covers and
 * subscribe state from subscribedIds. The episode row also gets a lock icon, duration, release
 * date and play progress. Click handling goes to listener objects built with this adapter and the
 * bound holder. updateSubscribedIds redraws only the rows whose channel id is in its diff, and
 * reportVisibleImpressions reports rows that convert queued and that are now mostly on screen.
 * tracker and listener are not set in this class, so callers assign them before impressions are
 * reported or clicks arrive.
 */
package fm.welvilin.audio.radio.podcast.ui.base.channel;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.data.helpers.EpisodeUtils;
import app.store.reducers.RootStore;
import app.sync.state.PlaybackState2;
import app.tracking.ChannelCallback;
import app.tracking.ChannelPositionListener;
import app.ui.channel.listener.ChannelClickListener;
import app.ui.channel.listener.ChannelEpisodeChannelClickListener;
import app.ui.channel.listener.ChannelEpisodeClickListener;
import app.ui.channel.listener.ChannelHolderAnimatorListener;
import app.ui.channel.listener.ChannelLongClickListener;
import app.ui.channel.listener.ChannelSubscribeAnimator;
import app.ui.channel.listener.ChannelViewHolderClickListener;
import app.ui.empty.ColorPalette;
import app.deeplink.AppUtils;
import app.deeplink.RouteLauncher;
import app.subscribe.ChannelSubscriptionManager;
import app.data.wallet.ThemeManager;
import app.toast.ToastUtils;
import app.util2.DateTimeUtils;
import app.util2.TimeFormatter;
import app.image.glide.ImageLoader;
import app.ui.WindowUtils;
import app.playback.player.Episode2;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.util.typeface.TypefaceIconView;
import fm.welvilin.audio.radio.podcast.ui.views.TextViewUtils;
import fm.welvilin.audiobook.radio.podcastz.R;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class ChannelBaseAdapter extends BaseQuickAdapter {


    /**
     * Ids (getCid) of subscribed channels. updateSubscribedIds replaces its contents; convert and
     * the click handlers read it to pick subscribe or unsubscribe behaviour.
     */
    public HashSet<String> subscribedIds;
    /**
     * Read once in the constructor, so a later theme change affects neither the subscribe icons
     * nor the animation asset until a new adapter is built.
     */
    public boolean isDarkTheme;

    /**
     * Background images cycled by layout position: with a palette of 4 entries, position 6 gets
     * entry 6 % 4 = 2.
     */
    public final int[] coverBgImages;
    /**
     * Row views whose channel impression has not been reported yet; each view carries its Channel
     * as its tag.
     */
    public HashSet<View> impressionViews = new HashSet<>();
    public ChannelCallback tracker;
    /**
     * Search term used when rendering titles and authors; the lock-title path matches it
     * case-insensitively.
     */
    public String keyword;
    public ChannelPositionListener listener;
    /**
     * Supplies the subscription cap checked in onSubscribeClick.
     */
    public ChannelSubscriptionManager limitChecker;
    /**
     * Its download state decides whether an episode counts as locked.
     */
    public RootStore accountManager;

    @Inject public ChannelBaseAdapter(ThemeManager themeManager, ChannelSubscriptionManager limitChecker,
                               RootStore accountManager) {
        // Every row is inflated from this one layout; the two variants are sibling views inside
        // it, toggled by visibility.
        super(R.layout.h9);
        coverBgImages = ColorPalette.getCoverBgImages();
        this.limitChecker = limitChecker;
        subscribedIds = new HashSet<>();
        isDarkTheme = themeManager.isDarkStoredTheme();
        this.accountManager = accountManager;
    }

    /**
     * Copies the animator's current value into the Lottie view; with the 0 to 1 animator from
     * onSubscribeClick, 0.5 shows the animation halfway.
     */
    public static void updateSubscribeProgress(final ChannelViewHolder channelViewHolder, ValueAnimator
            updatedAnimation) {
        float progress = (float) updatedAnimation.getAnimatedValue();
        channelViewHolder.subscribe.setProgress(progress);
    }

    /**
     * Shows the same string used as the unsubscribed content description as a toast above the
     * button, then returns true, the value a long-click handler uses to mark the event consumed.
     */
    public static boolean showSubscribeTooltip(final ChannelViewHolder channelViewHolder, View
            v) {
        ToastUtils.showToastAboveView(channelViewHolder.subscribe,
                channelViewHolder.subscribe.getContext()
                        .getString(R.string.adf));
        return true;
    }

    /**
     * A subscribed channel opens its detail screen directly with empty extra arguments; any other
     * channel goes to the position listener with the holder's layout position, which counts header
     * rows.
     */
    public void onChannelClick(Channel channel, ChannelViewHolder holder, View v) {
        if (subscribedIds.contains(channel.getCid())) {
            RouteLauncher.openChannelDetail(channel, "", "", "");
        } else {
            listener.onChannelPositionClick(v, channel, holder.getLayoutPosition());
        }
    }

    public void onEpisodeItemClick(Episode episode, Channel channel, ChannelViewHolder holder, View v) {

    }


    /**
     * Only an episode locked under the current download state opens its channel's default payment
     * screen; an unlocked one does nothing here.
     */
    public void onEpisodeLockClick(Episode episode, ChannelViewHolder holder, View v) {
        if (episode.isEpisodeLock(accountManager.getDownloadState())) {
            RouteLauncher.openChannelPaymentDefault(episode.getChannel());
        }
    }

    /**
     * Lottie composition loaded on the first animated subscribe tap and then shared by all rows,
     * keeping whichever theme asset was picked at that load.
     */
    public com.airbnb.lottie.LottieComposition subscribeAnimation;

    public void onSubscribeClick(final ChannelViewHolder channelViewHolder, final Channel channel,
                                 final BaseViewHolder holder, View v) {
        // 防止快速点击
        Object btnSubscribeTag = channelViewHolder.subscribeView.getTag(R.id.akq);
        // A true tag means this row's animation has already started, so repeat taps return here.
        if (btnSubscribeTag != null && (boolean) btnSubscribeTag) {
            return;
        }
        // Unsubscribe and a full quota skip the animation and defer to the listener; with a limit
        // of 100 and 100 ids held, a tap on a new channel goes to the listener.
        boolean isSubed = subscribedIds != null && subscribedIds.contains(channel.getCid());
        if (isSubed || subscribedIds.size() >= limitChecker
                .getSubscriptionLimit()) { // 取消订阅、超额的订阅限制
            listener.onChannelPositionClick(v, channel, holder.getLayoutPosition());
        } else {
            // 获取动画资源

            if (subscribeAnimation == null) {
                // Loaded synchronously from app assets on the calling thread; the dark theme picks
                // its own asset.
                subscribeAnimation = com.airbnb.lottie.LottieCompositionFactory.fromAssetSync(channelViewHolder.subscribeView.getContext(),
                        isDarkTheme ? "anim/sub_dark.json" : "anim/sub.json").getValue();
            }
            // 第一次预览时, 资源初始化
            if (channelViewHolder.subscribeView.getTag(R.id.akq) == null) {
                channelViewHolder.subscribe.setComposition(subscribeAnimation);
            }
            // 渐变效果
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(700);
            // Each frame pushes the animator value into the Lottie view as progress.
            animator.addUpdateListener(new ChannelHolderAnimatorListener(channelViewHolder));
            animator
                    .addListener(new ChannelSubscribeAnimator(this, v, channel, holder, channelViewHolder));
            // The 700 ms run goes from 0 to 1; the second listener is handed this adapter, the
            // channel and both holder references for the animation's lifecycle events.
            animator.start();
            // Set after starting, so the guard above blocks taps during the run, and convert then
            // renders this row by Lottie progress instead of static drawables.
            channelViewHolder.subscribeView.setTag(R.id.akq, true);
        }
    }

    public void replaceChannels(List<Channel> channels) {
        // Pending views are dropped because their tags hold channels from the list being replaced.
        impressionViews.clear();
        setNewData(channels);
    }

    public void updateSubscribedIds(Set<String> subscribedIds) {
        // The diff is computed from the new and old sets before the old contents are overwritten;
        // computing it afterwards would compare the set with itself.
        Set<String> diff = AppUtils.symmetricDifference(subscribedIds, this
                .subscribedIds);
        this.subscribedIds.clear();
        // Contents are copied into the existing set, so later changes to the caller's set do not
        // reach this adapter.
        this.subscribedIds.addAll(subscribedIds);
        if (diff.size() > 0) {
            diff.size();
            for (int position = 0; position < getData().size(); position++) {
                if (diff.contains(((Channel) getData().get(position))
                        .getCid())) {
                    // Adapter positions are offset by the header count: data index 3 with one
                    // header notifies position 4.
                    notifyItemChanged(getHeaderLayoutCount() + position);
                }
            }
        }
    }

    public boolean isNearTop(Channel channel) {
        // indexOf compares with equals, and an absent channel yields -1, so it also counts as near
        // the top alongside indexes 0 to 19.
        int index = getData().indexOf(channel);
        return index < 20;
    }

    public void appendChannels(List<Channel> channels) {
        // A null list is ignored; any other list is appended after the current data.
        if (channels == null) return;
        addData(channels);
    }

    /**
     * Each pending view that is mostly on screen has its tagged channel passed to
     * tracker.onChannelClicked, is removed through the iterator so the loop can continue, and has
     * its channel flagged so convert will not queue it again.
     */
    public void reportVisibleImpressions() {
        Iterator<View> iterator = impressionViews.iterator();
        while (iterator.hasNext()) {
            View v = iterator.next();
            if (WindowUtils.isViewMostlyVisible(v)) {
                Channel c = (Channel) v.getTag();
                tracker.onChannelClicked(c);
                iterator.remove();
                c.setHasReportedImp(true);
            }
        }
    }

    @Override public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Rows are created as ChannelViewHolder so the bound fields exist; convert skips holders
        // of any other type.
        return new ChannelViewHolder(getItemView(mLayoutResId, parent));
    }

    @Override public void convert(BaseViewHolder baseViewHolder, Object o) {
        Channel channel = (Channel) o;

        if (baseViewHolder instanceof ChannelViewHolder) {
            ChannelViewHolder holder = (ChannelViewHolder) baseViewHolder;
            // Hides the divider on the last data row: with one header and 5 items, layout position
            // 5 gives 5 - 1 + 1 = 5, which is at least 5, so it is INVISIBLE.
            holder.view_divider.setVisibility(baseViewHolder.getLayoutPosition() - getHeaderLayoutCount() + 1 >= mData
                    .size() ? View.INVISIBLE : View.VISIBLE);

            if (channel != null) {
                if (channel.getLastestEpisode() == null) {
                    holder.channel_item_view.setVisibility(View.VISIBLE);
                    holder.channel_item_view2.setVisibility(View.GONE);

                    // This position includes header rows, so the chosen palette entry shifts with
                    // the header count.
                    channel.setCoverBgImageRes(coverBgImages[baseViewHolder.getLayoutPosition() % coverBgImages.length]);
                    TextViewUtils.highlightKeywords(holder.title, channel.getTitle(), keyword);
                    holder.subCount.setText(AppUtils.formatCount(channel.getSubCount()));
                    if (TextUtils.isEmpty(channel.getAuthor())) {
                        holder.author.setVisibility(View.INVISIBLE);
                    } else {
                        holder.author.setVisibility(View.VISIBLE);
                        TextViewUtils.highlightKeywords(holder.author, channel.getAuthor(), keyword);
                    }


                    ImageLoader.INSTANCE.loadChannelThumb(holder.itemView.getContext(), channel, holder.cover);

                    // coverMark is optional in the binding and may be null.
                    if (holder.coverMark != null) {
                        holder.coverMark.setVisibility(channel.isPaymentChannel() ? View
                                .VISIBLE : View.GONE);
                    }
                    holder.itemView.setContentDescription(channel.getTitle());

                    boolean isChecked =
                            subscribedIds != null && subscribedIds.contains(channel.getCid());
                    // Without the tag this row has never animated, so a static drawable is shown,
                    // with a different subscribed image in the dark theme. Once tagged, the Lottie
                    // view holds the composition, and progress 1 or 0 shows its end or start
                    // frame.
                    if (holder.subscribeView.getTag(R.id.akq) == null) {
                        if (isDarkTheme) {
                            holder.subscribe.setImageResource(isChecked ? R.drawable
                                    .ae7 : R.drawable.ae3);
                        } else {
                            holder.subscribe.setImageResource(isChecked ? R.drawable
                                    .ae5 : R.drawable.ae3);
                        }
                    } else {
                        holder.subscribe.setProgress(isChecked ? 1 : 0);
                    }


                    // Accessibility text follows the same subscribed state as the icon.
                    holder.subscribeView.setContentDescription(isChecked ? holder
                            .subscribeView.getContext()
                            .getString(R.string.agb) : holder.subscribeView.getContext()
                            .getString(R.string.adf));

                    // Listeners are rebuilt on every bind so a recycled row captures its current
                    // channel and holder.
                    holder.subscribeView
                            .setOnClickListener(new ChannelViewHolderClickListener(this,
                                    holder, channel, baseViewHolder));
                    holder.subscribeView.setOnLongClickListener(new ChannelLongClickListener(holder));

                } else {

                    if (channel.getLastestEpisode() != null) {
                        holder.channel_item_view.setVisibility(View.GONE);
                        holder.channel_item_view2.setVisibility(View.VISIBLE);

                        // Same palette rule as the plain row, here using the holder's layout
                        // position.
                        channel.setCoverBgImageRes(coverBgImages[holder.getLayoutPosition() % coverBgImages.length]);
                        TextViewUtils.highlightKeywords(holder.title2, channel.getTitle(), keyword);
                        holder.subCount2.setText(AppUtils.formatCount(channel.getSubCount()));
                        if (TextUtils.isEmpty(channel.getAuthor())) {
                            holder.author2.setVisibility(View.INVISIBLE);
                        } else {
                            holder.author2.setVisibility(View.VISIBLE);
                            TextViewUtils.highlightKeywords(holder.author2, channel.getAuthor(),
                                    keyword);
                        }


                        ImageLoader.INSTANCE.loadChannelThumb(holder.itemView.getContext(), channel, holder.cover2);

                        if (channel.isPaymentChannel()) {
                            holder.coverMark2.setVisibility(View.VISIBLE);
                        } else {
                            holder.coverMark2.setVisibility(View.GONE);
                        }
                        holder.itemView.setContentDescription(channel.getTitle());

                        // The episode row shows subscription as an image plus a text label rather
                        // than an animation.
                        if (this.subscribedIds.contains(channel.getCid())) {
                            holder.subscribe_btn_img.setImageResource(R.drawable.a5c);
                            holder.subscribe_btn.setText(holder.itemView.getContext().getString(R.string.lv));
                        } else {
                            holder.subscribe_btn_img.setImageResource(R.drawable.ae4);
                            holder.subscribe_btn.setText(holder.itemView.getContext()
                                    .getString(R.string.adf));
                        }


                        holder.subscribe_btn_view.setOnClickListener(new ChannelClickListener
                                (this, channel, holder));

                        Episode episode = channel.getLastestEpisode();

                        // A locked title gets a leading icon: the text is prefixed with the 5
                        // characters "icon ", and an ImageSpan draws over the first 4, so title
                        // offsets shift by 5.
                        if (episode.isEpisodeLock(accountManager.getDownloadState())) {
                            TextView titleTv = holder.episodeTitle;
                            String text = episode.getTitle();
                            String keyword = this.keyword;

                            if (!TextUtils.isEmpty(text)) {

                                final Drawable drawableLeft = ContextCompat.getDrawable(titleTv
                                        .getContext(), R.drawable.a3t);//获取展示图片
                                // The icon is three quarters of the text size: a 40 px text size
                                // gives 30 px.
                                int iconSize = (int) titleTv
                                        .getTextSize() * 3 / 4;
                                drawableLeft.setBounds(0, 0, iconSize, iconSize);
                                SpannableString spannableString = new SpannableString("icon "
                                        + text);
                                ImageSpan span = new ImageSpan(drawableLeft, ImageSpan.ALIGN_BASELINE);
                                spannableString.setSpan(span, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                                int index = 0;
                                int end = 0;
                                // The match is case-insensitive; with no match, index stays -1 and
                                // end stays 0.
                                if (!TextUtils.isEmpty(keyword)) {
                                    String lowerT = text.toLowerCase();
                                    String lowerK = keyword.toLowerCase();
                                    index = lowerT.indexOf(lowerK);
                                    if (lowerT.contains(lowerK)) {
                                        end = keyword.length() + index;
                                    }
                                }
                                ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(titleTv.getContext(), R.color.kb));
                                // Offsets are clamped at 0 and the end at the text length, then
                                // shifted past the prefix. Title "Daily News" with keyword "news"
                                // gives index 6 and end 10, so the span covers 11 to 15, the word
                                // "News". With no match, both ends become 5, a zero-length span.
                                spannableString.setSpan(colorSpan,
                                        Math.max(index, 0) + 5,
                                        (Math.max(end, 0) > text.length() ? text.length() : Math.max(end, 0)) + 5,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                titleTv.setText(spannableString);
                            }

                        } else {
                            // An unlocked title uses the shared highlighter with no icon.
                            TextViewUtils.highlightKeywords(holder.episodeTitle, episode.getTitle(), keyword);
                        }
                        holder.episodeDuration.setText(TimeFormatter.formatDuration(episode.getDuration(),
                                true));

                        String update = DateTimeUtils.formatRelativeDate(episode.getReleaseDate());
                        holder.episodeUpdate.setText(update);

                        // Without playback info, the played label is hidden.
                        PlaybackState2 info = episode.getStatusInfo();

                        if (info != null) {
                            // A finished episode dims only its title; otherwise the alpha values
                            // are reset, because recycled views may carry a dimmed value from an
                            // earlier bind.
                            if (EpisodeUtils.isFinished((Episode2) episode)) {
                                holder.episodeTitle.setAlpha(0.32f);
                                holder.episodeDuration.setAlpha(1f);
                                holder.episodeUpdate.setAlpha(1f);
                            } else {
                                holder.cover.setAlpha(1f);
                                holder.title.setAlpha(1f);
                                holder.episodeTitle.setAlpha(1f);
                                holder.episodeDuration.setAlpha(1f);
                                holder.episodeUpdate.setAlpha(1f);
                            }
                            // Percent played: 30 played of 120 duration gives 25. A zero duration
                            // yields 0 rather than dividing, and the result is clamped to the
                            // range 0 to 100.
                            int percentage = episode.getDuration() == 0 ? 0 : (int) (info.getPlayTime() * 100 / episode.getDuration());
                            if (percentage < 0) {
                                percentage = 0;
                            } else if (percentage > 100) {
                                percentage = 100;
                            }

                            // The defaults describe a completed episode: a "100%" label, full
                            // alpha and the colour from a theme attribute.
                            String numberDesc = "100%";
                            float alpha = 1.0f;
                            int visibility = View.VISIBLE;
                            int color = ContextCompat.getColor(holder.itemView.getContext(), AppUtils.getThemeResourceId
                                    (holder.itemView.getContext(), R.attr.ek));
                            // A finished or fully played episode keeps the "100%" label at reduced
                            // alpha.
                            if (EpisodeUtils.isFinished((Episode2) episode) || percentage == 100) {
                                alpha = 0.6f;
                            } else {
                                // Partial progress is shown in the highlight colour; status 2 with
                                // 0 percent is shown as "1%", and any other unplayed episode hides
                                // the label.
                                if (percentage != 0 || info.getStatus() == 2) {
                                    numberDesc = (percentage != 0 ? percentage : 1) + "%";
                                    color = holder.episodePlayed.getResources().getColor(R.color.kb);
                                } else {
                                    visibility = View.GONE;
                                }
                            }
                            holder.episodePlayed.setVisibility(visibility);
                            holder.episodePlayed.setAlpha(alpha);
                            holder.episodePlayed.setTextColor(color);
                            holder.episodePlayed.setText(numberDesc);
                        } else {
                            holder.episodePlayed.setVisibility(View.GONE);
                        }


                        // The whole episode area and the play button get separate listeners, each
                        // holding this adapter, the episode and the holder.
                        holder.episodeView.setOnClickListener(new ChannelEpisodeChannelClickListener(this,
                                episode, channel, holder));

                        holder.playpauseBtn.setOnClickListener(new ChannelEpisodeClickListener(this,
                                episode, holder));
                    }


                }
                View itemView = holder.itemView;
                // An unreported channel queues its row view, tagged with the channel, for
                // reportVisibleImpressions. A reported one removes the view so a recycled row does
                // not report a channel it no longer shows.
                if (!channel.isHasReportedImp()) {
                    itemView.setTag(channel);
                    impressionViews.add(itemView);
                } else {
                    impressionViews.remove(itemView);
                }
            }
        }
    }

    /**
     * Holder for both row variants, with fields filled by ButterKnife from the ids below;
     * coverMark and coverMark2 are nullable because their bindings are optional.
     */
    public static class ChannelViewHolder extends BaseViewHolder {
        @BindView(R.id.j3)
        public View itemView;
        @BindView(R.id.kc)
        public View channel_item_view;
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
        @BindView(R.id.z6)
        public LottieAnimationView subscribe;
        @BindView(R.id.kd)
        public View channel_item_view2;
        @BindView(R.id.kb)
        public View channel_item_conten_view2;
        @BindView(R.id.yu)
        public ImageView cover2;
        @BindView(R.id.z0)
        @Nullable
        public ImageView coverMark2;
        @BindView(R.id.ap3)
        public TextView title2;
        @BindView(R.id.aow)
        public TextView subCount2;
        @BindView(R.id.ao4)
        public TextView author2;
        @BindView(R.id.al1)
        public View subscribe_btn_view;
        @BindView(R.id.al0)
        public ImageView subscribe_btn_img;
        @BindView(R.id.akz)
        public TextView subscribe_btn;
        @BindView(R.id.s6)
        public View episodeView;
        @BindView(R.id.s7)
        public TextView episodeTitle;
        @BindView(R.id.aod)
        public TextView episodeDuration;
        @BindView(R.id.ap5)
        public TextView episodeUpdate;
        @BindView(R.id.aom)
        public TextView episodePlayed;
        @BindView(R.id.s1)
        public TypefaceIconView playpauseBtn;
        @BindView(R.id.at7)
        public View view_divider;

        public ChannelViewHolder(@NonNull View itemView) {
            super(itemView);
            // The annotated fields are set only once this call returns; before it, every one of
            // them is null.
            ButterKnife.bind(this, itemView);
        }
    }
}
