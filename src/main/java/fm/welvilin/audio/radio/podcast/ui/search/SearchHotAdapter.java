package fm.welvilin.audio.radio.podcast.ui.search;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fm.welvilin.audiobook.radio.podcastz.R.id;
import fm.welvilin.audio.radio.podcast.data.model.search.SearchCategoryKeyword;
import fm.welvilin.audiobook.radio.podcastz.R;

import javax.inject.Inject;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(d1 = "\0\u001c\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0003\u0018\u00002\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u0001B\u0007\b\u0007\u00a2\u0006\u0002\u0010\u0004J\u0018\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\u00032\u0006\u0010\b\u001a\u00020\u0002H\u0014\u00a8\u0006\t", d2 = {"Lfm/welvilin/audio/radio/podcast/ui/search/SearchHotAdapter;", "Lcom/chad/library/adapter/base/BaseQuickAdapter;", "Lfm/welvilin/audio/radio/podcast/data/model/search/SearchCategoryKeyword;", "Lcom/chad/library/adapter/base/BaseViewHolder;", "()V", "convert", "", "helper", "item", "app_gpRelease"}, mv = {1, 1, 16})
public final class SearchHotAdapter extends BaseQuickAdapter<SearchCategoryKeyword, BaseViewHolder> {
    @Inject
    public SearchHotAdapter() {
        super(R.layout.kh);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, SearchCategoryKeyword searchCategoryKeyword) {
        Intrinsics.checkParameterIsNotNull(baseViewHolder, "helper");
        Intrinsics.checkParameterIsNotNull(searchCategoryKeyword, "item");
        int layoutPosition = baseViewHolder.getLayoutPosition();
        View view = baseViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull((Object) view, "helper.itemView");
        View findViewById = view.findViewById(id.top_view_padding);
        Intrinsics.checkExpressionValueIsNotNull((Object) findViewById, "helper.itemView.top_view_padding");
        findViewById.setVisibility(layoutPosition == 0 ? View.VISIBLE : View.GONE);
        if (layoutPosition == 0) {
            View view2 = baseViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull((Object) view2, "helper.itemView");
            ((TextView) view2.findViewById(id.indexView)).setTextColor(Color.parseColor("#F55B23"));
            View view3 = baseViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull((Object) view3, "helper.itemView");
            TextViewCompat.setTextAppearance((TextView) view3.findViewById(id.indexView), R.style.kt);
        } else if (layoutPosition == 1) {
            View view4 = baseViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull((Object) view4, "helper.itemView");
            ((TextView) view4.findViewById(id.indexView)).setTextColor(Color.parseColor("#FF9771"));
            View view5 = baseViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull((Object) view5, "helper.itemView");
            TextViewCompat.setTextAppearance((TextView) view5.findViewById(id.indexView), R.style.kt);
        } else if (layoutPosition == 2) {
            View view6 = baseViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull((Object) view6, "helper.itemView");
            ((TextView) view6.findViewById(id.indexView)).setTextColor(Color.parseColor("#FFC47B"));
            View view7 = baseViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull((Object) view7, "helper.itemView");
            TextViewCompat.setTextAppearance((TextView) view7.findViewById(id.indexView), R.style.kt);
        } else {
            View view8 = baseViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull((Object) view8, "helper.itemView");
            ((TextView) view8.findViewById(id.indexView)).setTextColor(Color.parseColor("#B1B1B1"));
            View view9 = baseViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull((Object) view9, "helper.itemView");
            TextViewCompat.setTextAppearance((TextView) view9.findViewById(id.indexView), R.style.ku);
        }
        View view10 = baseViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull((Object) view10, "helper.itemView");
        TextView textView = (TextView) view10.findViewById(id.indexView);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView, "helper.itemView.indexView");
        textView.setText(String.valueOf(layoutPosition + 1));
        View view11 = baseViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull((Object) view11, "helper.itemView");
        TextView textView2 = (TextView) view11.findViewById(id.channelTitleView);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView2, "helper.itemView.channelTitleView");
        textView2.setText(searchCategoryKeyword.getName());
        Integer change = searchCategoryKeyword.getChange();
        if ((change != null ? change.intValue() : 0) == 0) {
            View view12 = baseViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull((Object) view12, "helper.itemView");
            ((ImageView) view12.findViewById(id.upDownView)).setImageResource(R.drawable.aa2);
            return;
        }
        Integer change2 = searchCategoryKeyword.getChange();
        if (change2 == null) {
            Intrinsics.throwNpe();
            throw null;
        } else if (change2.intValue() > 0) {
            View view13 = baseViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull((Object) view13, "helper.itemView");
            ((ImageView) view13.findViewById(id.upDownView)).setImageResource(R.drawable.aa3);
        } else {
            View view14 = baseViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull((Object) view14, "helper.itemView");
            ((ImageView) view14.findViewById(id.upDownView)).setImageResource(R.drawable.aa1);
        }
    }
}
