/*
 * Shows each summary in items as a vertical-block card with a cover, title, author and payment
 * mark, and reports clicks to tracker with the "vblock_" label. Callers fill items and set tracker
 * directly. Nothing in this class notifies RecyclerView of list changes, so callers must do that
 * themselves. Unreported cards are gathered in reportedViews, tagged with their summary, as in the
 * other featured adapters.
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
import app.tracking.SummaryClickListener;
import app.image.glide.ImageLoader;

public class FeaturedVBlockAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<Summary> items = new ArrayList<>();

    public HashSet<View> reportedViews = new HashSet<>();

    public TextClickListener tracker;

    public SummaryClickListener vblockTracker;

    public FeaturedVBlockAdapter(ContentEventLogger eventLogger) {
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // There is no bounds check, so a position beyond items throws. A null entry returns before
        // the holder is touched.
        final Summary summary = items.get(position);
        if (null == summary) {
            return;
        }

        if (holder instanceof FeaturedVBlockItemHolder) {
            FeaturedVBlockItemHolder itemHolder = (FeaturedVBlockItemHolder) holder;

            // An empty title or author clears the view, so a recycled holder never keeps the earlier
            // text.
            if (!TextUtils.isEmpty(summary.getTitle())) {
                itemHolder.titleView.setText(summary.getTitle());
                itemHolder.titleView.setContentDescription(summary.getTitle());
            } else {
                itemHolder.titleView.setText("");
                itemHolder.titleView.setContentDescription(null);
            }

            if (!TextUtils.isEmpty(summary.getAuthor())) {
                itemHolder.descView.setText(summary.getAuthor());
            } else {
                itemHolder.descView.setText("");
            }

            // GONE is used rather than INVISIBLE, so cards for non-payment channels reserve no
            // space for the mark.
            itemHolder.markView.setVisibility(summary.isPaymentChannel() ? View.VISIBLE : View.GONE);

            // The cover is loaded through the shared ImageLoader instance, using the row's own
            // context.
            ImageLoader.INSTANCE.loadCover(itemHolder.itemView.getContext(),
                    summary.getCoverUrl(itemHolder.itemView.getContext()), itemHolder.coverView);

            // tracker is read when the click happens, not at bind time, so a tracker set after
            // binding still receives the event. The lambda captures the summary bound at this
            // position.
            itemHolder.itemView.setOnClickListener(v -> {
                if (tracker != null) {
                    tracker.onClick(holder.itemView, summary.getViewUri(),
                            summary.getTitle(), "vblock_");
                }
            });

            // Views whose impression has not been reported yet are collected for reporting
            View itemView = holder.itemView;
            // When a reported summary is bound, its view is removed in case it was recycled from
            // an earlier, unreported item.
            if (!summary.isHasReportedImp()) {
                itemView.setTag(summary);
                reportedViews.add(itemView);
            } else {
                reportedViews.remove(itemView);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FeaturedVBlockItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.nu, parent, false));
    }

    public static class FeaturedVBlockItemHolder extends BaseViewHolder {

        @BindView(R.id.zc)
        public ImageView coverView;

        @BindView(R.id.zd)
        public ImageView markView;

        @BindView(R.id.a0h)
        public TextView titleView;

        @BindView(R.id.a0c)
        public TextView descView;

        public FeaturedVBlockItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
