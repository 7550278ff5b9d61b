/*
 * Binds each search-history entry to a row that shows its keyword, an optional channel cover, a
 * clear icon and, on the last row only, an expand/collapse toggle. Title, cover and clear clicks
 * go to SearchHistoryClickListener with codes 0, 1 and 2, each carrying the adapter and the entry.
 * Toggle clicks go to SearchHistoryClickListener2 with code 0 or 1. The toggle depends on
 * allDataSize, which callers must keep set to the full history size, and on how many rows the
 * adapter currently holds.
 */
package fm.welvilin.audio.radio.podcast.ui.search.history;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.image.glide.ImageLoader;
import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.model.search.SearchHistory;
import fm.welvilin.audio.radio.podcast.ui.util.typeface.TypefaceIconView;
import fm.welvilin.audiobook.radio.podcastz.R;

import javax.inject.Inject;

import unnamed.SearchHistoryClickListener;
import unnamed.SearchHistoryClickListener2;

public final class SearchHistoryAdapter extends BaseQuickAdapter<SearchHistory, BaseViewHolder> {
    public SearchHistoryCallback mCallback;
    /**
     * Total history count, which can be larger than getData().size(); it is only read here,
     * against the threshold 3.
     */
    public int allDataSize;

    public interface SearchHistoryCallback {
    }

    @Inject
    public SearchHistoryAdapter() {
        // Every row inflates this single layout.
        super(R.layout.kg);
    }

    @Override
    public void convert(BaseViewHolder helper, SearchHistory item) {
        // A null entry leaves the row's views as they were, with no listeners attached.
        if (item != null) {
            TextView textView = (TextView) helper.itemView.findViewById(R$id.title);
            textView.setText(item.getKeyword());
            ((TextView) helper.itemView.findViewById(R$id.title)).setOnClickListener(new SearchHistoryClickListener(0, this, item));
            Channel channel = item.getChannel();
            // With no channel, or a channel with an empty cid, the cover card and divider line are
            // hidden (8 is View.GONE).
            if (channel == null || TextUtils.isEmpty(channel.getCid())) {
                CardView clear = (CardView) helper.itemView.findViewById(R$id.card_cover_container);
                clear.setVisibility(8);
                View line = helper.itemView.findViewById(R$id.line);
                line.setVisibility(8);
            } else {
                // Both branches set visibility explicitly because RecyclerView reuses row views,
                // so a row may arrive hidden from an earlier entry.
                View line2 = helper.itemView.findViewById(R$id.line);
                line2.setVisibility(0);
                CardView clear2 = (CardView) helper.itemView.findViewById(R$id.card_cover_container);
                clear2.setVisibility(0);
                ImageLoader instance = ImageLoader.INSTANCE;
                Context context = helper.itemView.getContext();
                ImageView v = helper.itemView.findViewById(R$id.image_view_cover);
                instance.loadChannelThumb(context, channel, v);
                ((ImageView) helper.itemView.findViewById(R$id.image_view_cover)).setOnClickListener(new SearchHistoryClickListener(1, this, item));
            }
            ((TypefaceIconView) helper.itemView.findViewById(R$id.clear)).setOnClickListener(new SearchHistoryClickListener(2, this, item));
            // Only the last row shows the expand/collapse toggle, and only when there is more history than fits.
            if (this.allDataSize <= 3 || helper.getAdapterPosition() != getData().size() - 1) {
                // For example, with allDataSize 3 no row shows the toggle, even the last one.
                TypefaceIconView loadMore = helper.itemView.findViewById(R$id.load_more);
                loadMore.setVisibility(8);
                return;
            }
            TypefaceIconView loadMore2 = helper.itemView.findViewById(R$id.load_more);
            loadMore2.setVisibility(0);
            // With allDataSize 10, a 10-row list gets pattern k and code 0, while a 3-row list
            // gets pattern i and code 1.
            if (getData().size() > 3) {
                TypefaceIconView loadMore3 = helper.itemView.findViewById(R$id.load_more);
                loadMore3.setPattern(helper.itemView.getResources().getInteger(R.integer.k));
                ((TypefaceIconView) helper.itemView.findViewById(R$id.load_more)).setOnClickListener(new SearchHistoryClickListener2(0, this));
                return;
            }
            TypefaceIconView loadMore4 = helper.itemView.findViewById(R$id.load_more);
            loadMore4.setPattern(helper.itemView.getResources().getInteger(R.integer.i));
            ((TypefaceIconView) helper.itemView.findViewById(R$id.load_more)).setOnClickListener(new SearchHistoryClickListener2(1, this));
        }
    }
}
