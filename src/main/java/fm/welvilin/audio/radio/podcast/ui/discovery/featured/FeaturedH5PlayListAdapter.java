/*
 * Shows each summary in items as a card with a cover, title and author. A card click is reported
 * to the tracker and also logged as a custom click event. onBindViewHolder fills the holder and
 * gives a click listener this adapter, the holder and the summary. onItemClick then reports the
 * click and resolves the summary's view uri into a deep link, which decides what is logged through
 * eventLogger. Unreported cards are collected in reportedViews, tagged with their summary.
 */
package fm.welvilin.audio.radio.podcast.ui.discovery.featured;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;

import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.data.model.summary.Summary;
import fm.welvilin.audiobook.radio.podcastz.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.tracking.TextClickListener;
import app.ui.click.FeaturedH5PlayClickListener;
import app.deeplink.AppUtils;
import app.deeplink.DeepLinkInfo;

public class FeaturedH5PlayListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives custom click events from onItemClick, which calls it without a null check, so it
     * must be set before any card is clicked.
     */
    public ContentEventLogger eventLogger;

    public List<Summary> items = new ArrayList<>();

    public HashSet<View> reportedViews = new HashSet<>();

    public TextClickListener tracker;

    public FeaturedH5PlayListAdapter(ContentEventLogger eventLogger) {
        this.eventLogger = eventLogger;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // There is no bounds check, so a position outside items throws. A null entry leaves the
        // holder as it was.
        Summary opPlaylist = items.get(position);
        if (null == opPlaylist) {
            return;
        }

        if (holder instanceof FeaturedH5PlayListItemHolder) {
            FeaturedH5PlayListItemHolder itemHolder = (FeaturedH5PlayListItemHolder) holder;

            // An empty title or author clears the view, so a recycled holder never keeps the previous
            // card's text.
            if (!TextUtils.isEmpty(opPlaylist.getTitle())) {
                itemHolder.titleView.setText(opPlaylist.getTitle());
                itemHolder.titleView.setContentDescription(opPlaylist.getTitle());
            } else {
                itemHolder.titleView.setText("");
                itemHolder.titleView.setContentDescription(null);
            }

            if (!TextUtils.isEmpty(opPlaylist.getAuthor())) {
                itemHolder.descView.setText(opPlaylist.getAuthor());
            } else {
                itemHolder.descView.setText("");
            }

            // The theme attribute is resolved to a resource used as the placeholder while Glide
            // loads the cover, which is center-cropped into coverView.
            int bgResId = AppUtils.getThemeResourceId(holder.itemView.getContext(), R.attr.bv);
            app.image.glide.GlideApp.with(holder.itemView.getContext())
                    .load(opPlaylist.getCoverUrl(holder.itemView.getContext()))
                    .placeholder(bgResId)
                    .centerCrop()
                    .into(itemHolder.coverView);
            itemHolder.itemView.setOnClickListener(new FeaturedH5PlayClickListener(this, itemHolder, opPlaylist));

            // Views whose impression has not been reported yet are collected for reporting
            View itemView = holder.itemView;
            // A reported summary removes a recycled view that may have been added for an earlier
            // item, so the set keeps only views still awaiting a report.
            if (!opPlaylist.isHasReportedImp()) {
                itemView.setTag(opPlaylist);
                reportedViews.add(itemView);
            } else {
                reportedViews.remove(itemView);
            }
        }
    }

    public void onItemClick(FeaturedH5PlayListItemHolder holder, Summary opPlaylist, View v) {
        if (null != tracker) {
            // Tracker reporting is optional, but the deep link logging below runs whether or not
            // tracker is set.
            tracker.onClick(holder.itemView, opPlaylist.getViewUri(), opPlaylist.getTitle(), "h5_playlist");
        }
        // The tracker call above and this parse both use "h5_playlist" as the source label.
        DeepLinkInfo deepLinkInfo = AppUtils.parseDeepLink(opPlaylist.getViewUri(), "h5_playlist");
        // Deep links of type "channel" are not logged here. For "h5", the card title is stored on
        // the link before logging. Any other type is logged with its resolved id exactly as
        // parsed.
        if (!"channel".equals(deepLinkInfo.type)) {
            if ("h5".equals(deepLinkInfo.type)) {
                deepLinkInfo.title = opPlaylist.getTitle();
            }
            eventLogger.logCustomClick(deepLinkInfo.type, "h5_playlist", deepLinkInfo.getResolvedId());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FeaturedH5PlayListItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.np, parent, false));
    }

    /**
     * ButterKnife.bind in the constructor fills the three annotated views. The holder extends the
     * adapter library's BaseViewHolder, while this adapter is a plain RecyclerView.Adapter.
     */
    public static class FeaturedH5PlayListItemHolder extends BaseViewHolder {

        @BindView(R.id.zc)
        public ImageView coverView;

        @BindView(R.id.a0h)
        public TextView titleView;

        @BindView(R.id.a0c)
        public TextView descView;

        public FeaturedH5PlayListItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
