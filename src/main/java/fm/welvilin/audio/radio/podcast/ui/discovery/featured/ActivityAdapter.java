/*
 * Shows a list of Summary items as grid cards, each loading its cover through Glide and sizing
 * itself so one or two cards fill the screen's short side. Clicks reach onItemClick through
 * ActivityGridClickListener. onItemClick reports to the optional click tracker and logs every
 * non-channel deep link through the event logger. Cards whose item has not yet reported an
 * impression are tagged with that item and kept in reportedViews.
 */
package fm.welvilin.audio.radio.podcast.ui.discovery.featured;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;

import app.util.CommonHelpers;

import app.deeplink.AppUtils;
import app.deeplink.DeepLinkInfo;
import app.tracking.TextClickListener;
import app.ui.WindowUtils;
import app.ui.click.ActivityGridClickListener;

import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.data.model.summary.Summary;
import fm.welvilin.audiobook.radio.podcastz.R;

import java.util.HashSet;
import java.util.List;

public class ActivityAdapter extends RecyclerView.Adapter {

    /**
     * May be null, in which case getItemCount reports zero and RecyclerView never asks for a
     * position to bind.
     */
    public List<Summary> items;

    public TextClickListener clickTracker;

    /**
     * Holds bound card views whose item's impression flag is still false. A view is removed again
     * when it is rebound to an already reported item.
     */
    public HashSet<View> reportedViews = new HashSet<View>();

    public ContentEventLogger eventLogger;

    public ActivityAdapter(ContentEventLogger eventLogger) {
        this.eventLogger = eventLogger;
    }
    public static class GridViewHolder extends BaseViewHolder{

        @BindView(R.id.j3)
        public View cardView;
        @BindView(R.id.yt)
        public ImageView cover;

        public GridViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void onItemClick(final GridViewHolder holder, Summary item, View v) {
        if (clickTracker != null) {
            clickTracker.onTextClick(holder.itemView, item.getViewUri(), item.getTitle(), "grid");
        }

        // The link is parsed from the item's view URI with the "grid" source. Channel links are
        // not logged, and h5 links get the item title attached before logging.
        DeepLinkInfo deepLinkInfo = AppUtils.parseDeepLink(item.getViewUri(), "grid");
        if (!"channel".equals(deepLinkInfo.type)) {
            if ("h5".equals(deepLinkInfo.type)) {
                deepLinkInfo.title = item.getTitle();
            }
            eventLogger.logCustomClick(deepLinkInfo.type, "grid", deepLinkInfo.getResolvedId());
        }

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A null entry leaves the recycled holder showing whatever it last displayed.
        final Summary item = items.get(position);
        if (item == null) {
            return;
        }

        if (holder instanceof GridViewHolder) {
            GridViewHolder gridViewHolder = (GridViewHolder) holder;
            // Resolves the theme attribute to a resource id, which Glide shows as a placeholder
            // until the cover arrives.
            int resId = AppUtils.getThemeResourceId(gridViewHolder.cardView.getContext(), R.attr.bv);
            app.image.glide.GlideApp.with(gridViewHolder.cardView.getContext())
                    .load(item.getCoverUrl(gridViewHolder.cardView.getContext()))
                    .placeholder(resId).centerCrop()
                    .into(gridViewHolder.cover);
            gridViewHolder.cardView.setOnClickListener(new ActivityGridClickListener(this, gridViewHolder, item));

            // At most two cards share the available width; a single card gets the full width
            float card = 2;
            if (getItemCount() < 2) {
                card = getItemCount();
            }

            // Two cards share the short side minus 28dp, while a lone card uses the short side
            // minus 16dp. Height is always half a card's width: if the two-card span is 1000px,
            // each card is 500 by 250.
            int dispatchWidth = WindowUtils.getScreenShortSide(gridViewHolder.cardView.getContext())
                    - WindowUtils.dipToPx(28);
            if (card < 2) {
                dispatchWidth = WindowUtils.getScreenShortSide(gridViewHolder.cardView.getContext())
                        - WindowUtils.dipToPx(16);
            }
            gridViewHolder.cardView.getLayoutParams().width = (int) (dispatchWidth / card);
            gridViewHolder.cardView.getLayoutParams().height = (int) (dispatchWidth / (card * 2));

            // Remember views whose impression has not been reported yet
            View cardView = gridViewHolder.cardView;
            // The item becomes the view's tag, so a reader of reportedViews can tell which Summary
            // the view shows.
            if (!item.isHasReportedImp()) {
                cardView.setTag(item);
                reportedViews.add(cardView);
            } else {
                reportedViews.remove(cardView);
            }
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new GridViewHolder(CommonHelpers.inflateLayout(viewGroup, R.layout.h4, viewGroup, false));
    }
}
