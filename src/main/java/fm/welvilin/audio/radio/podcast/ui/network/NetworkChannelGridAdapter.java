/*
 * Fills a grid of channel tiles, with each tile showing the channel's cover, loaded through
 * ImageLoader, and its title. Tiles whose channel has not yet reported an impression are tagged
 * with that Channel and kept in impressionViews, which outside code can read to report them. Tiles
 * already reported are taken out of that set. setNewData empties the set before replacing the
 * list, so views bound to the old data are not carried over.
 */
package fm.welvilin.audio.radio.podcast.ui.network;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audiobook.radio.podcastz.R;

import app.image.glide.ImageLoader;
import app.tracking.ChannelCallback;

import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

public class NetworkChannelGridAdapter extends BaseQuickAdapter {

    public ChannelCallback listener;

    /**
     * Holds row views, not channels, because the adapter reuses views; each view's tag names the
     * channel it currently shows.
     */
    public HashSet<View> impressionViews = new HashSet<>();

    @Inject
    public NetworkChannelGridAdapter(){
        super(R.layout.ju);
    }

    @Override
    public void convert(BaseViewHolder holder, Object o) {
        Channel ch = (Channel) o;
        // The cast comes before this check, so a non-Channel item throws ClassCastException. Null
        // items and other holder types are skipped.
        if (holder instanceof ChannelGridViewHolder && ch != null) {
            ChannelGridViewHolder channelHolder = (ChannelGridViewHolder) holder;
            ImageLoader.INSTANCE.loadChannelCover(channelHolder.itemView.getContext(),ch,
                    channelHolder.iconView);
            channelHolder.titleView.setText(ch.getTitle());

            View itemView = channelHolder.itemView;
            //imp
            if (!ch.isHasReportedImp()) {
                itemView.setTag(ch);
                impressionViews.add(itemView);
            } else {
                // A reused view rebound to an already reported channel must leave the set, or it
                // would still be listed with the tag of the channel it showed before.
                impressionViews.remove(itemView);
            }
        }
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Returns the custom holder so that convert's instanceof check passes and the holder's
        // ButterKnife fields are filled.
        return new ChannelGridViewHolder(getItemView(mLayoutResId, parent));
    }

    public static class ChannelGridViewHolder extends BaseViewHolder {

        @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.icon)
        public ImageView iconView;

        @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.title)
        public TextView titleView;

        public ChannelGridViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void setNewData(@Nullable List list) {
        impressionViews.clear();
        super.setNewData(list);
    }
}
