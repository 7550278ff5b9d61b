/*
 * RecyclerView adapter that shows Summary items as image cards, each loading its cover through
 * Glide with a placeholder taken from the theme. The host sets summaries and, optionally,
 * listener, and both are read on every bind. Each bind gives the card a FeaturedVGridClickListener
 * holding this adapter, the holder and the summary; handleItemClick forwards a click to listener
 * and logs it through eventLogger. Cards whose summary has not reported an impression are kept in
 * reportedViews, tagged with that summary.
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

import app.tracking.TextClickListener;
import app.ui.click.FeaturedVGridClickListener;
import app.deeplink.AppUtils;
import app.deeplink.DeepLinkInfo;
import app.util.CommonHelpers;

import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.data.model.summary.Summary;
import fm.welvilin.audiobook.radio.podcastz.R;

import java.util.HashSet;
import java.util.List;

public class FeaturedVGridListAdapter extends RecyclerView.Adapter {

    /**
     * getItemCount treats null as an empty list; a null entry makes onBindViewHolder return
     * without touching the holder.
     */
    public List<Summary> summaries;
    public TextClickListener listener;
    /**
     * Card views whose summary had not reported an impression at their latest bind; a recycled
     * view leaves the set once it is bound to a summary that has.
     */
    public HashSet<View> reportedViews = new HashSet<>();
    public ContentEventLogger eventLogger;

    public FeaturedVGridListAdapter(ContentEventLogger eventLogger) {
        this.eventLogger = eventLogger;
    }

    /**
     * listener is optional, but the logging below still runs, so eventLogger must not be null.
     * Channel links are never logged here. For h5 links the summary title is copied into the
     * parsed info before logging.
     */
    public void handleItemClick(final VGridViewHolder holder, final Summary summary, View view) {
        if (listener != null) {
            listener.onClick(holder.itemView,
                    summary.getViewUri(),
                    summary.getTitle(),
                    "vgrid");
        }
        DeepLinkInfo deepLinkInfo = AppUtils.parseDeepLink(summary.getViewUri(), "vgrid");
        if (!"channel".equals(deepLinkInfo.type)) {
            if ("h5".equals(deepLinkInfo.type)) {
                deepLinkInfo.title = summary.getTitle();
            }
            eventLogger.logCustomClick(deepLinkInfo.type, "vgrid", deepLinkInfo.getResolvedId());
        }
    }

    @Override
    public int getItemCount() {
        return summaries == null ? 0 : summaries.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // An early return on a null entry leaves the recycled holder showing whatever it was last
        // bound to.
        final Summary summary = summaries.get(position);
        if (summary == null) {
            return;
        }

        if (holder instanceof FeaturedVGridListAdapter.VGridViewHolder) {
            FeaturedVGridListAdapter.VGridViewHolder vGridHolder = (FeaturedVGridListAdapter.VGridViewHolder) holder;

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) vGridHolder.itemView.getLayoutParams();
            int Margin = vGridHolder.itemView.getResources().getDimensionPixelSize(R.dimen.gs);
            if (params != null) {
                // The last card gets margins on both sides and every other card gets a left margin
                // only, so each gap between cards is a single margin. E.g. with 3 items, positions
                // 0 and 1 get (m, 0) and position 2 gets (m, m).
                if (position == getItemCount() - 1) {
                    params.leftMargin = Margin;
                    params.rightMargin = Margin;
                } else {
                    params.leftMargin = Margin;
                    params.rightMargin = 0;
                }
            }
            int placeHolderResId = AppUtils.getThemeResourceId(
                    vGridHolder.cardView.getContext(), R.attr.bv);
            app.image.glide.GlideApp.with(vGridHolder.cardView.getContext())
                    .load(summary.getCoverUrl(vGridHolder.cardView.getContext()))
                    .placeholder(placeHolderResId)
                    .centerCrop()
                    .into(vGridHolder.cover);

            // A new listener is made on each bind so that a click reaches the summary this holder
            // shows now, not the one it showed before it was recycled.
            vGridHolder.cardView.setOnClickListener(new FeaturedVGridClickListener(this, vGridHolder, summary));
            View v = vGridHolder.cardView;
            if (!summary.isHasReportedImp()) {
                v.setTag(summary);
                reportedViews.add(v);
            } else {
                // Removing the view here keeps a recycled card from staying in the set with a
                // stale summary tag.
                reportedViews.remove(v);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VGridViewHolder(
                CommonHelpers.inflateLayout(parent, R.layout.nw, parent, false));
    }


    /**
     * Holder for one card; ButterKnife.bind fills cardView and cover from the inflated layout.
     */
    public static class VGridViewHolder extends BaseViewHolder {

        @BindView(R.id.j3)
        public View cardView;

        @BindView(R.id.yt)
        public ImageView cover;

        public VGridViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
