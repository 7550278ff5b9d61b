/*
 * Adapter for a strip of navigation cards, each with a cover image and a title, whose width is
 * derived from the screen width and the item count. It is created by injection, with tracker
 * injected as a field; the host sets summaries and listener. Each bind gives the card a
 * NavigationClickListener holding this adapter, the holder and the summary. handleItemClick
 * reports a click to listener and logs an analytics event.
 */
package fm.welvilin.audio.radio.podcast.ui.discovery.featured;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;

import app.tracking.TextClickListener;
import app.ui.click.NavigationClickListener;
import app.deeplink.AppUtils;
import app.deeplink.DeepLinkInfo;
import app.data.AnalyticsLogger;
import app.ui.WindowUtils;
import app.util.CommonHelpers;

import fm.welvilin.audio.radio.podcast.data.model.summary.Summary;
import fm.welvilin.audiobook.radio.podcastz.R;

import java.util.List;

import javax.inject.Inject;

public class NavigationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // Item클릭 콜백
    public TextClickListener listener;

    public List<Summary> summaries;

    @Inject
    public AnalyticsLogger tracker;

    @Inject
    public NavigationAdapter() {
    }

    /**
     * Nothing is reported or logged when listener is null. The listener receives the view uri,
     * while the analytics label comes from getUri: a category link with contentId 105 is logged
     * with the fixed label "ab", and any other link logs its raw uri. tracker must already have
     * been injected.
     */
    public void handleItemClick(final NavigationViewHolder holder, final Summary summary, View view) {
        if (listener != null) {
            listener.onTextClick(holder.itemView,
                    summary.getViewUri(),
                    summary.getTitle(),
                    "feat_nav_" + summary.getId());
            DeepLinkInfo deepLinkInfo = AppUtils.parseDeepLink(summary.getUri(), "");

            if ("category".equals(deepLinkInfo.type) && "105".equals(deepLinkInfo.contentId)) {
                tracker.analytics.logEvent("user_action", "nav_clk", "ab");
            } else {
                tracker.analytics.logEvent("user_action", "nav_clk", summary.getUri());
            }
        }
    }


    @Override
    public int getItemCount() {
        return summaries == null ? 0 : summaries.size();
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // A null entry returns early and leaves the recycled card's old title and image in place.
        final Summary summary = summaries.get(position);
        if (summary == null) {
            return;
        }

        if (holder instanceof NavigationAdapter.NavigationViewHolder) {
            NavigationAdapter.NavigationViewHolder navigationHolder = (NavigationAdapter.NavigationViewHolder) holder;
            navigationHolder.title.setText(summary.getTitle());

            int placeHolderResId = AppUtils.getThemeResourceId(
                    navigationHolder.cardView.getContext(), R.attr.kq);
            app.image.glide.GlideApp.with(navigationHolder.cardView.getContext())
                    .load(summary.getCoverUrl(navigationHolder.cardView.getContext()))
                    .placeholder(placeHolderResId)
                    .centerCrop()
                    .into(navigationHolder.cover);

            navigationHolder.cardView.setOnClickListener(new NavigationClickListener(this, navigationHolder, summary));

            int cardWidth = WindowUtils.getScreenWidth(navigationHolder.cardView.getContext());
            int count;
            float divide;
            // Fewer than five items share the screen width equally; five or more get width / 4.5
            // each, so four and a half cards fit across the screen. E.g. a 1080 px screen gives
            // 360 each for 3 items and 240 each for 8 items. Binding needs at least one item, so
            // divide is never zero.
            if (getItemCount() < 5) {
                count = getItemCount();
                divide = count;
            } else {
                divide = 4.5f;
            }
            int roundWidth = (int) (cardWidth / divide);
            // cardView must already have layout params from inflation, or this throws
            // NullPointerException.
            navigationHolder.cardView.getLayoutParams().width = roundWidth;
            navigationHolder.cardView.setContentDescription(summary.getTitle());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NavigationViewHolder(
                CommonHelpers.inflateLayout(parent, R.layout.jr, parent, false));
    }

    /**
     * Holder for one navigation card; ButterKnife.bind fills the three fields from the inflated
     * layout.
     */
    public static class NavigationViewHolder extends BaseViewHolder {

        @BindView(R.id.j3)
        public View cardView;

        @BindView(R.id.yt)
        public ImageView cover;

        @BindView(R.id.ap2)
        public TextView title;

        public NavigationViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
