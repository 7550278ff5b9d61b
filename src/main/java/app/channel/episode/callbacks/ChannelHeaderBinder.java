/*
 * Binds channel data emitted by the store into the header of the episode detail bottom sheet. On
 * each emission it saves the channel on the fragment and fills the title if it is still blank. It
 * then either hides the channel info block, or fills the cover, name, subscriber count and
 * subscription state and wires the block's click listeners. It ends by calling the fragment's
 * onHeaderBound, so the fragment can continue once the header holds channel data.
 */
package app.channel.episode.callbacks;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import fm.welvilin.audio.radio.podcast.R;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.EpisodeDetailBottomFragment;

import app.store.reducers.RootStore;
import app.store.reducers.StateData;
import app.image.glide.ImageLoader;
import app.deeplink.AppUtils;
import app.util.CommonHelpers;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelHeaderBinder<T> implements Consumer {
    public final EpisodeDetailBottomFragment fragment;

    public ChannelHeaderBinder(EpisodeDetailBottomFragment episodeDetailBottomFragment) {
        this.fragment = episodeDetailBottomFragment;
    }

    @Override
    public void accept(Object obj) {
        StateData stateData = (StateData) obj;
        EpisodeDetailBottomFragment episodeDetailBottomFragment = this.fragment;
        Object value = stateData.value;
        // The emitted state must carry a channel and the header view must already be inflated.
        // Otherwise a NullPointerException is thrown before anything is bound.
        if (value == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Channel channel = (Channel) value;
        episodeDetailBottomFragment.channel = channel;
        View view = episodeDetailBottomFragment.headerView;
        if (view == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.channel_info_container);
        TextView textView = (TextView) view.findViewById(R.id.channel_title_tv);
        Intrinsics.checkExpressionValueIsNotNull(textView, "header.channel_title_tv");
        CharSequence text = textView.getText();
        // The title field is only filled while it is empty, so text set earlier is not overwritten
        // by later emissions.
        if (text == null || text.length() == 0) {
            CommonHelpers.setChannelTitle((TextView) view.findViewById(R.id.channel_title_tv), "header.channel_title_tv", channel);
        }
        // When channel info is hidden, the container is set to View.GONE (8) and nothing inside it
        // is bound. Otherwise it is set to View.VISIBLE (0) and filled.
        if (episodeDetailBottomFragment.channelInfoHidden) {
            Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "channelInfoView");
            relativeLayout.setVisibility(8);
        } else {
            Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "channelInfoView");
            relativeLayout.setVisibility(0);
            ImageLoader imageLoader = ImageLoader.INSTANCE;
            Context context = episodeDetailBottomFragment.getContext();
            if (context == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
            ImageView imageView = (ImageView) view.findViewById(R.id.image_channel_cover);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "header.image_channel_cover");
            imageLoader.loadChannelThumb(context, channel, imageView);
            CommonHelpers.setChannelTitle((TextView) view.findViewById(R.id.channel_title), "header.channel_title", channel);
            TextView textView4 = (TextView) view.findViewById(R.id.channel_sub_count);
            Intrinsics.checkExpressionValueIsNotNull(textView4, "header.channel_sub_count");
            // The raw subscriber count is formatted by AppUtils.formatCount before it is shown.
            textView4.setText(AppUtils.formatCount(channel.getSubCount()));
            ((RelativeLayout) view.findViewById(R.id.channel_info_container)).setOnClickListener(new ChannelActionListener(episodeDetailBottomFragment, channel));
            RootStore rootStore = episodeDetailBottomFragment.rootStore;
            // Subscription state is computed from the subscribed channel ids in the root store. A
            // root store that was never set throws Kotlin's uninitialized-property exception.
            if (rootStore != null) {
                episodeDetailBottomFragment.updateSubscriptionState(rootStore.getSubscribedStatus().getCids());
                ((LottieAnimationView) view.findViewById(R.id.drawer_channel_subscribe)).setOnClickListener(new DrawerSubscribeClickListener(episodeDetailBottomFragment));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mRootStore");
                throw null;
            }
        }
        // This runs after either branch, so the fragment is notified whether or not the channel
        // info is shown.
        this.fragment.onHeaderBound();
    }
}
