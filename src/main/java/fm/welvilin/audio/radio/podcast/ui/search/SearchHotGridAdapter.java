/*
 * Binds each category keyword to a grid cell by setting its text. It also adjusts the right margin
 * by the parity of the layout position, to match the two-column grid that SearchHotFragment uses.
 */
package fm.welvilin.audio.radio.podcast.ui.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.audio.radio.podcast.data.model.search.SearchCategoryKeyword;
import app.ui.WindowUtils;
import fm.welvilin.audiobook.radio.podcastz.R;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class SearchHotGridAdapter extends BaseQuickAdapter<SearchCategoryKeyword, BaseViewHolder> {
    @Inject
    public SearchHotGridAdapter() {
        super((int) R.layout.ki);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, SearchCategoryKeyword searchCategoryKeyword) {
        BaseViewHolder baseViewHolder2 = baseViewHolder;
        SearchCategoryKeyword searchCategoryKeyword2 = searchCategoryKeyword;
        Intrinsics.checkParameterIsNotNull(baseViewHolder2, "helper");
        Intrinsics.checkParameterIsNotNull(searchCategoryKeyword2, "item");
        View view = baseViewHolder2.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view, "helper.itemView");
        TextView textView = (TextView) view.findViewById(R$id.keyWordView);
        Intrinsics.checkExpressionValueIsNotNull(textView, "helper.itemView.keyWordView");
        textView.setText(searchCategoryKeyword2.getName());
        // Even positions, the left column of a two-column grid, get no right margin, and odd
        // positions get 16dp converted to pixels. For example, position 3 is odd and gets 16dp.
        int position = baseViewHolder.getLayoutPosition();
        View view2 = baseViewHolder2.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view2, "helper.itemView");
        TextView textView2 = (TextView) view2.findViewById(R$id.keyWordView);
        Intrinsics.checkExpressionValueIsNotNull(textView2, "helper.itemView.keyWordView");
        ViewGroup.LayoutParams layoutParams = textView2.getLayoutParams();
        // Params without margins are left untouched, and no margin is set.
        if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
            layoutParams = null;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
        if (marginLayoutParams != null) {
            if (position % 2 == 0) {
                marginLayoutParams.rightMargin = 0;
            } else {
                marginLayoutParams.rightMargin = WindowUtils.dipToPx(16);
            }
        }
    }
}
