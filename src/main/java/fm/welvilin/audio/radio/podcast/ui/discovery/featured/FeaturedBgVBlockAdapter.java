/*
 * Binds a list of Summary entries into cards showing a cover, title, author and a mark for paid
 * channels, with wider outer margins at the two ends of the list. A click on a card goes through
 * FeaturedVBlockClickListener to onItemClick, which only forwards to the optional click tracker
 * with the "bg_vblock" label. Cards of items without a reported impression are tagged with their
 * item and kept in reportedViews.
 */
package fm.welvilin.audio.radio.podcast.ui.discovery.featured;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;

import app.util.CommonHelpers;

import app.image.glide.ImageLoader;
import app.tracking.SummaryClickListener;
import app.tracking.TextClickListener;
import app.ui.click.FeaturedVBlockClickListener;

import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.data.model.summary.Summary;
import fm.welvilin.audiobook.radio.podcastz.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class FeaturedBgVBlockAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts as an empty list, so getItemCount needs no null check unless a caller assigns null.
     */
    public List<Summary> items = new ArrayList<>();

    public TextClickListener clickTracker;

    public SummaryClickListener exposureTracker;

    public HashSet<View> reportedViews = new HashSet<>();

    public FeaturedBgVBlockAdapter(ContentEventLogger l) {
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

        public FeaturedVBlockItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Does nothing when clickTracker is unset, and no event logging happens here.
     */
    public void onItemClick(final FeaturedVBlockItemHolder holder, Summary item, View v) {
        if (clickTracker != null) {
            clickTracker.onClick(holder.itemView, item.getViewUri(), item.getTitle(), "bg_vblock");
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A null entry returns before any view is touched, so the recycled card keeps its previous
        // content, margins and listener.
        final Summary item = items.get(position);
        if (item == null) {
            return;
        }

        if (holder instanceof FeaturedVBlockItemHolder) {
            FeaturedVBlockItemHolder featuredVBlockItemHolder = (FeaturedVBlockItemHolder) holder;

            // First and last items get the wider outer margin
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)
                    featuredVBlockItemHolder.itemView.getLayoutParams();
            // The first card gets the gs dimension on its left and the last card gets it on its
            // right, while other cards get gi on both sides. With one item only the first branch
            // runs, so that card gets gs on the left and gi on the right.
            if (position == 0) {
                layoutParams.leftMargin = featuredVBlockItemHolder.itemView.getResources().getDimensionPixelSize(R.dimen.gs);
                layoutParams.rightMargin = featuredVBlockItemHolder.itemView.getResources().getDimensionPixelSize(R.dimen.gi);
            } else if (position == getItemCount() - 1) {
                layoutParams.leftMargin = featuredVBlockItemHolder.itemView.getResources().getDimensionPixelSize(R.dimen.gi);
                layoutParams.rightMargin = featuredVBlockItemHolder.itemView.getResources().getDimensionPixelSize(R.dimen.gs);
            } else {
                layoutParams.leftMargin = featuredVBlockItemHolder.itemView.getResources().getDimensionPixelSize(R.dimen.gi);
                layoutParams.rightMargin = featuredVBlockItemHolder.itemView.getResources().getDimensionPixelSize(R.dimen.gi);
            }

            // Title and author are set only when non-empty; otherwise the view is cleared of its current
            // text.
            if (!TextUtils.isEmpty(item.getTitle())) {
                featuredVBlockItemHolder.titleView.setText(item.getTitle());
                featuredVBlockItemHolder.titleView.setContentDescription(item.getTitle());
            } else {
                featuredVBlockItemHolder.titleView.setText("");
                // Resetting the label to null keeps a recycled card from announcing the previous
                // item's title.
                featuredVBlockItemHolder.titleView.setContentDescription(null);
            }

            if (!TextUtils.isEmpty(item.getAuthor())) {
                featuredVBlockItemHolder.descView.setText(item.getAuthor());
            } else {
                featuredVBlockItemHolder.descView.setText("");
            }

            // Both branches set visibility because holders are recycled. A mark left visible from
            // a paid channel would otherwise show on a free one.
            if (item.isPaymentChannel()) {
                featuredVBlockItemHolder.markView.setVisibility(View.VISIBLE);
            } else {
                featuredVBlockItemHolder.markView.setVisibility(View.GONE);
            }
            ImageLoader.INSTANCE.loadCover(featuredVBlockItemHolder.itemView.getContext(),
                    item.getCoverUrl(featuredVBlockItemHolder.itemView.getContext()),
                    featuredVBlockItemHolder.coverView);
            // A fresh listener is created on each bind and carries the current item, so a recycled
            // card never reports the item it showed before.
            featuredVBlockItemHolder.itemView.setOnClickListener(
                    new FeaturedVBlockClickListener(this, featuredVBlockItemHolder, item));

            // Remember views whose impression has not been reported yet
            View itemView = holder.itemView;
            // Reported items are removed from the set, which also clears a recycled view that last
            // showed an unreported item.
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
        // The view type argument is ignored, and every row uses the ng layout.
        return new FeaturedVBlockItemHolder(CommonHelpers.inflateLayout(viewGroup, R.layout.ng, viewGroup, false));
    }
}
