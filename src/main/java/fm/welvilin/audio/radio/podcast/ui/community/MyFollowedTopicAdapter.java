package fm.welvilin.audio.radio.podcast.ui.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.audio.radio.podcast.data.model.post.Topic;
import fm.welvilin.audio.radio.podcast.ui.util.typeface.TypefaceIconView;
import fm.welvilin.audiobook.radio.podcastz.R;

import java.util.ArrayList;

import javax.inject.Inject;

import app.data.AnalyticsLogger;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import unnamed.TopicClickListener;

@Metadata(d1 = "\0>\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u000e\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0004\n\u0002\u0010 \n\u0002\b\u0006\u0018\u00002\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u0001:\u0001\u0018B\u000f\b\u0007\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006J\u0018\u0010\r\u001a\u00020\u000e2\u0006\u0010\u000f\u001a\u00020\u00032\u0006\u0010\u0010\u001a\u00020\u0002H\u0014J&\u0010\u0011\u001a\u00020\u000e2\u000e\u0010\u0012\u001a\n\u0012\u0004\u0012\u00020\u0002\u0018\u00010\u00132\u000e\u0010\u0014\u001a\n\u0012\u0004\u0012\u00020\u0002\u0018\u00010\u0013J\u000e\u0010\u0015\u001a\u00020\u000e2\u0006\u0010\u000b\u001a\u00020\fJ\u0018\u0010\u0016\u001a\u00020\u000e2\u0006\u0010\u000f\u001a\u00020\u00032\u0006\u0010\u0010\u001a\u00020\u0002H\u0002J\u0018\u0010\u0017\u001a\u00020\u000e2\u0006\u0010\u000f\u001a\u00020\u00032\u0006\u0010\u0010\u001a\u00020\u0002H\u0002R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0R\u001e\u0010\u0007\u001a\u0012\u0012\u0004\u0012\u00020\t0\bj\b\u0012\u0004\u0012\u00020\t`\nX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\u000b\u001a\u0004\u0018\u00010\fX\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0019", d2 = {"Lfm/welvilin/audio/radio/podcast/ui/community/MyFollowedTopicAdapter;",
        "Lcom/chad/library/adapter/base/BaseQuickAdapter;", "Lfm/welvilin/audio/radio/podcast/data/model/post/Topic;",
        "Lcom/chad/library/adapter/base/BaseViewHolder;", "eventLogger",
        "Lfm/welvilin/audio/radio/podcast/data/WelviLinEventLogger;",
        "(Lfm/welvilin/audio/radio/podcast/data/WelviLinEventLogger;)V", "followedList", "Ljava/util/ArrayList;", "",
        "Lkotlin/collections/ArrayList;", "listener",
        "Lfm/welvilin/audio/radio/podcast/ui/community/MyFollowedTopicAdapter$OnFollowedTopicListener;", "convert", "",
        "helper", "item", "setFollowedList", "list", "", "fList", "setFollowedTopicListener", "updateFavBtn",
        "updateFollowBtn", "OnFollowedTopicListener", "app_gpRelease"}, mv = {1, 1, 16})
public final class MyFollowedTopicAdapter extends BaseQuickAdapter {
    public final AnalyticsLogger eventLogger;
    public final ArrayList<String> followedList;
    public OnFollowedTopicListener listener;

    @Inject
    public MyFollowedTopicAdapter(AnalyticsLogger welviLinEventLogger) {
        super(R.layout.jq);
        Intrinsics.checkParameterIsNotNull(welviLinEventLogger, "eventLogger");
        this.eventLogger = welviLinEventLogger;
        this.followedList = new ArrayList<>();
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object obj) {
        BaseViewHolder baseViewHolder2 = baseViewHolder;
        Topic topic = (Topic) obj;
        Intrinsics.checkParameterIsNotNull(baseViewHolder2, "helper");
        Topic topic2 = topic;
        Intrinsics.checkParameterIsNotNull(topic2, "item");
        View view = baseViewHolder2.itemView;
        Intrinsics.checkExpressionValueIsNotNull((Object) view, "helper.itemView");
        TextView textView = (TextView) view.findViewById(R$id.topicView);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView, "helper.itemView.topicView");
        textView.setText(topic.getName());
        if (!CollectionsKt.contains((Iterable) this.followedList, (Object) topic2.getTopicTag())) {
            View view2 = baseViewHolder2.itemView;
            Intrinsics.checkExpressionValueIsNotNull((Object) view2, "helper.itemView");
            TypefaceIconView typefaceIconView = (TypefaceIconView) view2.findViewById(R$id.followBtn);
            Intrinsics.checkExpressionValueIsNotNull((Object) typefaceIconView, "helper.itemView.followBtn");
            View view3 = baseViewHolder2.itemView;
            Intrinsics.checkExpressionValueIsNotNull((Object) view3, "helper.itemView");
            typefaceIconView.setPattern(view3.getResources().getInteger(R.integer.bl));
        } else {
            View view4 = baseViewHolder2.itemView;
            Intrinsics.checkExpressionValueIsNotNull((Object) view4, "helper.itemView");
            TypefaceIconView typefaceIconView2 = (TypefaceIconView) view4.findViewById(R$id.followBtn);
            Intrinsics.checkExpressionValueIsNotNull((Object) typefaceIconView2, "helper.itemView.followBtn");
            View view5 = baseViewHolder2.itemView;
            Intrinsics.checkExpressionValueIsNotNull((Object) view5, "helper.itemView");
            typefaceIconView2.setPattern(view5.getResources().getInteger(R.integer.c5));
        }
        if (topic.getFavorite()) {
            View view6 = baseViewHolder2.itemView;
            Intrinsics.checkExpressionValueIsNotNull((Object) view6, "helper.itemView");
            ((ImageView) view6.findViewById(R$id.fav_topic)).setImageResource(R.drawable.abl);
        } else {
            View view7 = baseViewHolder2.itemView;
            Intrinsics.checkExpressionValueIsNotNull((Object) view7, "helper.itemView");
            ((ImageView) view7.findViewById(R$id.fav_topic)).setImageResource(R.drawable.abm);
        }
        View view8 = baseViewHolder2.itemView;
        Intrinsics.checkExpressionValueIsNotNull((Object) view8, "helper.itemView");
        ((TypefaceIconView) view8.findViewById(R$id.followBtn)).setOnClickListener(new TopicClickListener(0, this, topic2));
        baseViewHolder2.itemView.setOnClickListener(new TopicClickListener(1, this, topic2));
        View view9 = baseViewHolder2.itemView;
        Intrinsics.checkExpressionValueIsNotNull((Object) view9, "helper.itemView");
        ((ImageView) view9.findViewById(R$id.fav_topic)).setOnClickListener(new TopicClickListener(2, this, topic2));
        topic.getTopicTag();
        topic.getFavorite();
        topic.getFavGroup();
    }

    public interface OnFollowedTopicListener {
        void onFavClick(Topic topic);

        void onFollowClick(Topic topic);

        void onTopicClick(Topic topic);
    }
}
