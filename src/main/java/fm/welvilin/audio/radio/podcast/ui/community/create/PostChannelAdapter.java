/*
 * Binds Channel items into list rows that show the title, the author, a formatted subscriber
 * count, a cover image and a mark for payment channels. The constructor is injectable. A stored
 * subscribed-channel status can be swapped in, and doing so makes every row rebind.
 */
package fm.welvilin.audio.radio.podcast.ui.community.create;

import fm.welvilin.audio.radio.podcast.data.store.subscribed.SubscribedChannelStatus;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.util.CommonHelpers;

import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audiobook.radio.podcastz.R;

import javax.inject.Inject;

import app.deeplink.AppUtils;
import app.image.glide.ImageLoader;

public final class PostChannelAdapter extends BaseQuickAdapter {
    @Inject
    public PostChannelAdapter() {
        super(R.layout.k4);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object o) {
        Channel channel = (Channel) o;
        // A null item is skipped, which leaves whatever a recycled row last showed.
        if (channel != null) {
            ((TextView) baseViewHolder.itemView.findViewById(R$id.text_view_title)).setText(channel.getTitle());
            TextView textView2 = (TextView) baseViewHolder.itemView.findViewById(R$id.text_view_author);
            textView2.setText(channel.getAuthor());
            TextView textView3 = (TextView) baseViewHolder.itemView.findViewById(R$id.text_view_sub_count);
            // AppUtils formats the raw count before it is shown.
            textView3.setText(AppUtils.formatCount(channel.getSubCount()));
            ImageLoader imageLoader = ImageLoader.INSTANCE;
            Context viewContext = baseViewHolder.itemView.getContext();
            ImageView imageView = (ImageView) baseViewHolder.itemView.findViewById(R$id.image_view_cover);
            // The cover is loaded into the row's cover image using the row view's context.
            imageLoader.loadChannelCover(viewContext, channel, imageView);
            ImageView imageView2 = (ImageView) baseViewHolder.itemView.findViewById(R$id.image_view_mark);
            // The mark is shown only for payment channels and hidden otherwise, so a recycled row
            // never keeps a previous channel's mark.
            imageView2.setVisibility(channel.isPaymentChannel() ? 0 : 8);
        }
    }

    /** The subscribed channels' states; the rows are bound again when they change. */
    public SubscribedChannelStatus subscribedChannelStatus;

    public final void setSubscribedChannelStatus(SubscribedChannelStatus status) {
        // The field is assigned before the refresh, so rows bound during the refresh see the new
        // status.
        this.subscribedChannelStatus = status;
        notifyDataSetChanged();
    }
}
