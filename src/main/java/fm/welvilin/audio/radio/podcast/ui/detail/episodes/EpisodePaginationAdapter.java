/*
 * Binds one row per ChannelEpisodePage in a paginated episode picker. On each bind, convert marks
 * the row selected when the page equals selectedItem, labels it by season or by index range
 * depending on pageType, and, when indexList is set, enables the row only if at least one listed
 * index falls inside the page's range. The three fields are read only inside convert, so changing
 * them affects rows as they are next bound.
 */
package fm.welvilin.audio.radio.podcast.ui.detail.episodes;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.audiobook.radio.podcastz.R;

import java.util.Iterator;
import java.util.List;

import app.radio.episode.load.ChannelEpisodePage;

import kotlin.jvm.internal.Intrinsics;

public final class EpisodePaginationAdapter extends BaseQuickAdapter {
    /**
     * Indices checked against each page's range; while this is null, convert leaves each row's
     * enabled state as it was.
     */
    public List<Integer> indexList;
    /**
     * Compared with equals(), not by reference; null leaves every row unselected.
     */
    public ChannelEpisodePage selectedItem;
    /**
     * A value of 1 switches labels to seasons; any other value shows the page's index range.
     */
    public final int pageType;

    public EpisodePaginationAdapter(int pageType) {
        // Every row inflates the same item layout.
        super(R.layout.ia);
        this.pageType = pageType;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object obj) {
        int i;
        boolean z;
        Integer match;
        // The adapter is raw, so each item arrives as Object and is cast; a non-page item fails
        // here with ClassCastException.
        ChannelEpisodePage channelEpisodePage = (ChannelEpisodePage) obj;
        Intrinsics.checkParameterIsNotNull(baseViewHolder, "helper");
        Intrinsics.checkParameterIsNotNull(channelEpisodePage, "item");
        ChannelEpisodePage selected = this.selectedItem;
        // The row and its text view always get the same selected flag, so both report the current
        // page's selected state to their drawables.
        if (selected == null || !Intrinsics.areEqual(selected, channelEpisodePage)) {
            View itemView = baseViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "helper.itemView");
            itemView.setSelected(false);
            View container = baseViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(container, "helper.itemView");
            TextView textView = (TextView) container.findViewById(R$id.textView);
            Intrinsics.checkExpressionValueIsNotNull(textView, "helper.itemView.textView");
            textView.setSelected(false);
        } else {
            View itemView = baseViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "helper.itemView");
            itemView.setSelected(true);
            View container = baseViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(container, "helper.itemView");
            TextView textView = (TextView) container.findViewById(R$id.textView);
            Intrinsics.checkExpressionValueIsNotNull(textView, "helper.itemView.textView");
            textView.setSelected(true);
        }
        if (1 == this.pageType) {
            int season = channelEpisodePage.season;
            // Seasons of zero or below share one fixed label; for season 3 the other branch
            // formats R.string.ek with "3".
            if (season <= 0) {
                View itemView = baseViewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(itemView, "helper.itemView");
                ((TextView) itemView.findViewById(R$id.textView)).setText(R.string.el);
            } else {
                View itemView = baseViewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(itemView, "helper.itemView");
                TextView textView = (TextView) itemView.findViewById(R$id.textView);
                Intrinsics.checkExpressionValueIsNotNull(textView, "helper.itemView.textView");
                View container = baseViewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(container, "helper.itemView");
                textView.setText(container.getResources().getString(R.string.ek, String.valueOf(season)));
            }
        } else {
            View itemView = baseViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "helper.itemView");
            TextView textView = (TextView) itemView.findViewById(R$id.textView);
            Intrinsics.checkExpressionValueIsNotNull(textView, "helper.itemView.textView");
            textView.setText(channelEpisodePage.rangeLabel());
        }
        List<Integer> list = this.indexList;
        if (list != null) {
            // First index lying inside this page's range, whichever way the range runs
            Iterator<Integer> iterator = list.iterator();
            while (true) {
                if (iterator.hasNext()) {
                    match = iterator.next();
                    int intValue = match.intValue();
                    int startIndex = channelEpisodePage.startIndex;
                    // Bounds are inclusive. For a page with startIndex 40 and endIndex 21, index
                    // 30 fails the first test but passes the second (40 >= 30 and 21 <= 30), so
                    // descending ranges match too.
                    if ((startIndex <= intValue && channelEpisodePage.endIndex >= intValue) || (startIndex >= intValue && channelEpisodePage.endIndex <= intValue)) {
                        break;
                    }
                } else {
                    match = null;
                    break;
                }
            }
            Integer num = match;
            if (num != null) {
                i = num.intValue();
            } else {
                // -1 stands for no index in range.
                i = -1;
            }
            View itemView = baseViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "helper.itemView");
            if (i != -1) {
                z = true;
            } else {
                z = false;
            }
            // Rows with no index in range are disabled, again on both the row and its text view.
            itemView.setEnabled(z);
            View container = baseViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(container, "helper.itemView");
            TextView textView = (TextView) container.findViewById(R$id.textView);
            Intrinsics.checkExpressionValueIsNotNull(textView, "helper.itemView.textView");
            textView.setEnabled(z);
        }
    }
}
