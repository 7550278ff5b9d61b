/*
 * Shows featured summaries as image cards in a RecyclerView. Binding a card loads its cover with
 * Glide and sizes the card from the screen's short side. It also attaches two click listeners that
 * are given this adapter, the holder and the summary. onItemClick and onItemAction forward clicks
 * to clickTracker with the log id "table". Each bound card whose summary has no impression
 * reported yet goes into reportedViews with the summary as its tag; a card whose summary is
 * already reported is taken out.
 */
package fm.welvilin.audio.radio.podcast.ui.discovery.featured;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;

import app.tracking.TextClickListener;
import app.ui.WindowUtils;
import app.ui.click.TableClickListener;
import app.ui.click.TableDetailClickListener;
import app.util.CommonHelpers;
import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.data.model.summary.Summary;
import fm.welvilin.audiobook.radio.podcastz.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The table block of the featured page: summaries as cards, `rows` to a row, each card's height its width times
 * the block's height/width ratio.
 */
public class TableAdapter extends RecyclerView.Adapter {

    /**
     * May be set to null; getItemCount then returns 0, so no card is bound.
     */
    public List<Summary> summaries = new ArrayList<>();

    /**
     * While this is null, both click paths do nothing.
     */
    public TextClickListener clickTracker;

    /**
     * Card views whose impression is not reported yet; each carries its summary as tag.
     */
    public HashSet<View> reportedViews = new HashSet<>();

    public ContentEventLogger eventLogger;

    public final int rows;
    /**
     * A value of 0 or less falls back to square cards.
     */
    public final float heightWidthRatio;
    public final int columns;

    public TableAdapter(ContentEventLogger eventLogger, int rows, float heightWidthRatio, int columns) {
        this.eventLogger = eventLogger;
        // Clamped to at least 1 because it is the divisor of the card width. For example, 0 rows
        // becomes 1, so a card spans the full width.
        this.rows = Math.max(rows, 1);
        this.heightWidthRatio = heightWidthRatio;
        this.columns = columns;
    }

    public static class GridViewHolder extends BaseViewHolder {
        @BindView(R.id.j3)
        public View cardView;
        @BindView(R.id.yt)
        public ImageView cover;

        public GridViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Reports the summary's view URI against the whole card view.
     */
    public void onItemClick(GridViewHolder holder, Summary item, View v) {
        if (clickTracker != null) {
            clickTracker.onTextClick(holder.itemView, item.getViewUri(), item.getTitle(), "table");
        }
    }

    /**
     * Reports the summary's plain URI against the view that was tapped.
     */
    public void onItemAction(GridViewHolder holder, Summary item, View v) {
        if (clickTracker != null) {
            clickTracker.onTextClick(v, item.getUri(), item.getTitle(), "table");
        }
    }

    @Override
    public int getItemCount() {
        return summaries == null ? 0 : summaries.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Summary item = summaries.get(position);
        // A null summary, or a holder of another type, is left unbound.
        if (item == null || !(holder instanceof GridViewHolder)) {
            return;
        }
        GridViewHolder gridViewHolder = (GridViewHolder) holder;
        Glide.with(gridViewHolder.cardView.getContext())
                .load(item.getCoverUrl(gridViewHolder.cardView.getContext()))
                .placeholder(CommonHelpers.getThemeResourceId(gridViewHolder.cardView.getContext(), R.attr.bv))
                .into(gridViewHolder.cover);
        gridViewHolder.cardView.setOnClickListener(new TableClickListener(this, gridViewHolder, item));
        gridViewHolder.cover.setOnClickListener(new TableDetailClickListener(this, gridViewHolder, item));
        // The short side less 16dp margins is shared by `rows` cards.
        int width = (WindowUtils.getScreenShortSide(gridViewHolder.cardView.getContext()) - WindowUtils.dipToPx(16)) / rows;
        // Example: a short side of 1080px, with 16dp equal to 48px at density 3, and 3 rows gives
        // (1080 - 48) / 3 = 344px.
        gridViewHolder.cardView.getLayoutParams().width = width;
        // With a ratio of 1.5 the 344px card is 516px tall; with a ratio of 0 it is 344px.
        gridViewHolder.cardView.getLayoutParams().height = (int) (width * (heightWidthRatio > 0 ? heightWidthRatio : 1));
        // A recycled card may still sit in the set from an earlier summary, so a card whose
        // summary is already reported is removed. Only unreported cards get the summary as their
        // tag.
        if (!item.isHasReportedImp()) {
            gridViewHolder.cardView.setTag(item);
            reportedViews.add(gridViewHolder.cardView);
        } else {
            reportedViews.remove(gridViewHolder.cardView);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // All items use the same layout, so the view type is ignored.
        return new GridViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.h4, viewGroup, false));
    }
}
