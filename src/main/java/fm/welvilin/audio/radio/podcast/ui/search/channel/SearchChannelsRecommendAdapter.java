package fm.welvilin.audio.radio.podcast.ui.search.channel;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audiobook.radio.podcastz.R;

import java.util.ArrayList;
import java.util.HashSet;

import search.channel.callbacks.RecommendItemClickListener;
import app.tracking.ChannelCallback;
import app.tracking.ChannelPositionListener;
import app.deeplink.AppUtils;
import app.subscribe.ChannelSubscriptionManager;
import app.image.glide.ImageLoader;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(d1 = "\0\\\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0018\u0002\n\u0002\u0010\u000e\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0004\n\u0002\u0010\b\n\u0002\b\u0007\n\u0002\u0010\"\n\0\u0018\u00002\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u00012\u00020\u0004B\r\u0012\u0006\u0010\u0005\u001a\u00020\u0006\u00a2\u0006\u0002\u0010\u0007J\b\u0010\u001d\u001a\u00020\u001eH\u0002J\u0018\u0010\u001f\u001a\u00020\u001e2\u0006\u0010 \u001a\u00020\u00032\u0006\u0010!\u001a\u00020\u0002H\u0014J\b\u0010\"\u001a\u00020#H\u0016J\b\u0010$\u001a\u00020\u001eH\u0016J\b\u0010%\u001a\u00020\u001eH\u0016J\u0018\u0010&\u001a\u00020\u001e2\u0006\u0010'\u001a\u00020\u00102\u0006\u0010(\u001a\u00020\u0002H\u0002J\u0014\u0010)\u001a\u00020\u001e2\f\u0010*\u001a\b\u0012\u0004\u0012\u00020\u001b0+R\u001c\u0010\b\u001a\u0004\u0018\u00010\tX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\n\u0010\u000b\"\u0004\b\f\u0010\rR\u0014\u0010\u000e\u001a\b\u0012\u0004\u0012\u00020\u00100\u000fX\u0082\u000e\u00a2\u0006\u0002\n\0R\u001c\u0010\u0011\u001a\u0004\u0018\u00010\u0012X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0013\u0010\u0014\"\u0004\b\u0015\u0010\u0016R\u0011\u0010\u0005\u001a\u00020\u0006\u00a2\u0006\b\n\0\u001a\u0004\b\u0017\u0010\u0018R\u001e\u0010\u0019\u001a\u0012\u0012\u0004\u0012\u00020\u001b0\u001aj\b\u0012\u0004\u0012\u00020\u001b`\u001cX\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006,", d2 = {"Lfm/welvilin/audio/radio/podcast/ui/search/channel/SearchChannelsRecommendAdapter;", "Lcom/chad/library/adapter/base/BaseQuickAdapter;", "Lfm/welvilin/audio/radio/podcast/data/model/Channel;", "Lcom/chad/library/adapter/base/BaseViewHolder;", "Lfm/welvilin/audio/radio/podcast/ui/base/OnViewStateChangeListener;", "subscribeUtil", "Lfm/welvilin/audio/radio/podcast/ui/util/subscribe/SubscribeUtil;", "(Lfm/welvilin/audio/radio/podcast/ui/util/subscribe/SubscribeUtil;)V", "eventLogListener", "Lfm/welvilin/audio/radio/podcast/ui/base/listener/OnChannelImpListener;", "getEventLogListener", "()Lfm/welvilin/audio/radio/podcast/ui/base/listener/OnChannelImpListener;", "setEventLogListener", "(Lfm/welvilin/audio/radio/podcast/ui/base/listener/OnChannelImpListener;)V", "mSetView", "Ljava/util/HashSet;", "Landroid/view/View;", "subscribeListener", "Lfm/welvilin/audio/radio/podcast/ui/base/listener/OnSubscribeListener;", "getSubscribeListener", "()Lfm/welvilin/audio/radio/podcast/ui/base/listener/OnSubscribeListener;", "setSubscribeListener", "(Lfm/welvilin/audio/radio/podcast/ui/base/listener/OnSubscribeListener;)V", "getSubscribeUtil", "()Lfm/welvilin/audio/radio/podcast/ui/util/subscribe/SubscribeUtil;", "subscribedChannelList", "Ljava/util/ArrayList;", "", "Lkotlin/collections/ArrayList;", "clearReportResource", "", "convert", "helper", "item", "getItemCount", "", "onDestroyView", "onViewStateChange", "reportImpression", "view", "channel", "setSubscribedCids", "cidList", "", "app_gpRelease"}, mv = {1, 1, 16})
public final class SearchChannelsRecommendAdapter extends BaseQuickAdapter<Channel, BaseViewHolder> {
    public final ArrayList<String> subscribedCids = new ArrayList();
    public ChannelPositionListener channelImpListener;
    public HashSet<View> mSetView = new HashSet();
    public ChannelCallback subscribeListener;

    @Override
    public int getItemCount() {
        if (getEmptyViewCount() == 1) {
            return super.getItemCount();
        }
        if (getData() == null || getData().size() <= 0) {
            return 6;
        }
        return getData().size();
    }

    public SearchChannelsRecommendAdapter(ChannelSubscriptionManager subscribeUtil) {
        super(R.layout.ke);
        Intrinsics.checkParameterIsNotNull(subscribeUtil, "subscribeUtil");
    }

    @Override
    public void convert(BaseViewHolder helper, Channel item) {
        Intrinsics.checkParameterIsNotNull(helper, "helper");
        Intrinsics.checkParameterIsNotNull(item, "item");
        boolean localCh = TextUtils.isEmpty(item.getCid());
        int iv = AppUtils.resolveAttrResource(helper.itemView.getContext(), R.attr.kw);
        String title = item.getTitle();
        ((TextView) helper.itemView.findViewById(fm.welvilin.audio.radio.podcast.R.id.title)).setText(title == null ? "" : title);
        String author = item.getAuthor();
        ((TextView) helper.itemView.findViewById(fm.welvilin.audio.radio.podcast.R.id.author)).setText(author == null ? "" : author);
        if (localCh) {
            ((ImageView) helper.itemView.findViewById(fm.welvilin.audio.radio.podcast.R.id.icon)).setImageResource(iv);
        }else {
            ImageLoader image = ImageLoader.INSTANCE;
            Context context = helper.itemView.getContext();
            Intrinsics.checkExpressionValueIsNotNull((Object) context, "helper.itemView.context");
            ImageView imageView = (ImageView) helper.itemView.findViewById(fm.welvilin.audio.radio.podcast.R.id.icon);
            Intrinsics.checkExpressionValueIsNotNull((Object) imageView, "helper.itemView.icon");
            image.loadChannelCover(context, item, imageView);
        }

        if (localCh) {
            ImageView imageView2 = (ImageView) helper.itemView.findViewById(fm.welvilin.audio.radio.podcast.R.id.subscribe);
            Intrinsics.checkExpressionValueIsNotNull((Object) imageView2, "helper.itemView.subscribe");
            imageView2.setVisibility(View.GONE);
        } else {
            ImageView imageView3 = (ImageView) helper.itemView.findViewById(fm.welvilin.audio.radio.podcast.R.id.subscribe);
            Intrinsics.checkExpressionValueIsNotNull((Object) imageView3, "helper.itemView.subscribe");
            imageView3.setVisibility(View.VISIBLE);
            if (this.subscribedCids.contains(item.getCid())) {
                ((ImageView) helper.itemView.findViewById(fm.welvilin.audio.radio.podcast.R.id.subscribe)).setImageResource(R.drawable.x_);
            } else {
                ((ImageView) helper.itemView.findViewById(fm.welvilin.audio.radio.podcast.R.id.subscribe)).setImageResource(R.drawable.xa);
            }

            ((ImageView) helper.itemView.findViewById(fm.welvilin.audio.radio.podcast.R.id.subscribe)).setOnClickListener(new RecommendItemClickListener(this, item, helper));
        }

        View view = helper.itemView;
        if (!localCh) {
            // Keep views whose channel impression has not been reported yet
            if (!item.isHasReportedImp()) {
                view.setTag(item);
                this.mSetView.add(view);
            }
        }
    }
}
