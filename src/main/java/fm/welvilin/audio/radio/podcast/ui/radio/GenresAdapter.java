package fm.welvilin.audio.radio.podcast.ui.radio;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import fm.welvilin.audio.radio.podcast.data.model.Genre;
import fm.welvilin.audiobook.radio.podcastz.R;

import java.util.HashSet;

import javax.inject.Inject;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

@Metadata(d1 = "\0R\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u000b\u0018\u00002\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u00012\u00020\u0004:\u000212B\u0007\b\u0007\u00a2\u0006\u0002\u0010\u0005J\b\u0010\u001f\u001a\u00020 H\u0002J\u0018\u0010!\u001a\u00020 2\u0006\u0010\"\u001a\u00020\u00032\u0006\u0010#\u001a\u00020\u0002H\u0014J\u0018\u0010$\u001a\u00020\u00032\u0006\u0010%\u001a\u00020&2\u0006\u0010'\u001a\u00020(H\u0014J\b\u0010)\u001a\u00020 H\u0016J\b\u0010*\u001a\u00020 H\u0016J\u0018\u0010+\u001a\u00020 2\u0006\u0010,\u001a\u00020\u00142\u0006\u0010#\u001a\u00020\u0002H\u0002J\u000e\u0010-\u001a\u00020 2\u0006\u0010.\u001a\u00020\rJ\u000e\u0010/\u001a\u00020 2\u0006\u00100\u001a\u00020\u0007R\u001c\u0010\u0006\u001a\u0004\u0018\u00010\u0007X\u0080\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\b\u0010\t\"\u0004\b\n\u0010\u000bR\u001c\u0010\f\u001a\u0004\u0018\u00010\rX\u0080\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000e\u0010\u000f\"\u0004\b\u0010\u0010\u0011R \u0010\u0012\u001a\b\u0012\u0004\u0012\u00020\u00140\u0013X\u0080\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0015\u0010\u0016\"\u0004\b\u0017\u0010\u0018R\u001e\u0010\u0019\u001a\u00020\u001a8\0@\0X\u0081.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001b\u0010\u001c\"\u0004\b\u001d\u0010\u001e\u00a8\u00063", d2 = {"Lfm/welvilin/audio/radio/podcast/ui/radio/GenresAdapter;",
        "Lcom/chad/library/adapter/base/BaseQuickAdapter;", "Lfm/welvilin/audio/radio/podcast/data/model/Genre;",
        "Lcom/chad/library/adapter/base/BaseViewHolder;",
        "Lfm/welvilin/audio/radio/podcast/ui/base/OnViewStateChangeListener;", "()V", "genreItemCallBack",
        "Lfm/welvilin/audio/radio/podcast/ui/radio/GenresAdapter$GenreItemCallBack;",
        "getGenreItemCallBack$app_gpRelease",
        "()Lfm/welvilin/audio/radio/podcast/ui/radio/GenresAdapter$GenreItemCallBack;",
        "setGenreItemCallBack$app_gpRelease",
        "(Lfm/welvilin/audio/radio/podcast/ui/radio/GenresAdapter$GenreItemCallBack;)V", "mEventLogListener",
        "Lfm/welvilin/audio/radio/podcast/ui/base/listener/OnChannelImpListener;", "getMEventLogListener$app_gpRelease",
        "()Lfm/welvilin/audio/radio/podcast/ui/base/listener/OnChannelImpListener;",
        "setMEventLogListener$app_gpRelease",
        "(Lfm/welvilin/audio/radio/podcast/ui/base/listener/OnChannelImpListener;)V", "mSetView", "Ljava/util/HashSet;",
        "Landroid/view/View;", "getMSetView$app_gpRelease", "()Ljava/util/HashSet;", "setMSetView$app_gpRelease",
        "(Ljava/util/HashSet;)V", "preferencesManager",
        "Lfm/welvilin/audio/radio/podcast/data/local/PreferencesManager;", "getPreferencesManager$app_gpRelease",
        "()Lfm/welvilin/audio/radio/podcast/data/local/PreferencesManager;", "setPreferencesManager$app_gpRelease",
        "(Lfm/welvilin/audio/radio/podcast/data/local/PreferencesManager;)V", "clearReportResource", "", "convert",
        "viewHolder", "genre", "onCreateDefViewHolder", "parent", "Landroid/view/ViewGroup;", "viewType", "",
        "onDestroyView", "onViewStateChange", "reportImpression", "view", "setEventLogListener", "eventLogListener",
        "setGenreItemListener", "callBack", "GenreItemCallBack", "GenreViewHolder", "app_gpRelease"}, mv = {1, 1, 16})
public final class GenresAdapter extends BaseQuickAdapter {

    @Inject
    public PreferencesManager preferencesManager;
    public GenreItemCallBack genreItemCallBack;


    @Metadata(d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004\u00a8\u0006\u0005", d2 = {"Lfm/welvilin/audio/radio/podcast/ui/radio/GenresAdapter$GenreViewHolder;",
            "Lcom/chad/library/adapter/base/BaseViewHolder;", "itemView", "Landroid/view/View;",
            "(Landroid/view/View;)V", "app_gpRelease"}, mv = {1, 1, 16})
    public static final class GenreViewHolder extends BaseViewHolder {

        public GenreViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        }
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        View itemView = getItemView(mLayoutResId, parent);
        Intrinsics.checkExpressionValueIsNotNull(itemView, "getItemView(mLayoutResId, parent)");
        return new GenreViewHolder(itemView);
    }

    @Override
    public void convert(BaseViewHolder viewHolder, Object item) {
        Genre genre = (Genre) item;
        Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
        Intrinsics.checkParameterIsNotNull(genre, "genre");
        genre.getId();
        genre.getName();
        if (viewHolder instanceof GenreViewHolder) {
            View itemView = viewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "viewHolder.itemView");
            TextView textView = (TextView) itemView.findViewById(fm.welvilin.audio.radio.podcast.R.id.text_title);
            Intrinsics.checkExpressionValueIsNotNull(textView, "viewHolder.itemView.text_title");
            textView.setText(genre.getName());
            View itemView2 = viewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView2, "viewHolder.itemView");
            RelativeLayout relativeLayout = (RelativeLayout) itemView2.findViewById(fm.welvilin.audio.radio.podcast.R.id.item_view);
            // Forwards clicks on the row to the registered callback
            relativeLayout.setOnClickListener(v -> {
                if (genreItemCallBack != null) {
                    genreItemCallBack.onGenreClick(v, genre);
                }
            });
            if (StringsKt.equals(preferencesManager.getRadioGenreId(), genre.getId(), false)) {
                View itemView3 = viewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(itemView3, "viewHolder.itemView");
                ImageView imageView = (ImageView) itemView3.findViewById(fm.welvilin.audio.radio.podcast.R.id.image_selected);
                Intrinsics.checkExpressionValueIsNotNull(imageView, "viewHolder.itemView.image_selected");
                imageView.setVisibility(View.VISIBLE);
            } else {
                View itemView4 = viewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(itemView4, "viewHolder.itemView");
                ImageView imageView2 = (ImageView) itemView4.findViewById(fm.welvilin.audio.radio.podcast.R.id.image_selected);
                Intrinsics.checkExpressionValueIsNotNull(imageView2, "viewHolder.itemView.image_selected");
                imageView2.setVisibility(View.INVISIBLE);
            }
            View itemView5 = viewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView5, "viewHolder.itemView");

        }
    }

    @Inject
    public GenresAdapter() {
        super(R.layout.ii);
        new HashSet<>();
    }

    public interface GenreItemCallBack {

        void onGenreClick(View view, Genre genre);
    }

}
