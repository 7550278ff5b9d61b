package app.data.store.post;

import fm.welvilin.audio.radio.podcast.data.model.post.Topic;
import io.reactivex.Observable;
import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

@Metadata(d1 = "\u00006\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0005\n\u0002\u0010\u000b\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010 \n\u0002\b\u0007\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0017\u0010\u0007\u001a\u00020\b2\b\u0010\t\u001a\u0004\u0018\u00010\u0005H\0\u00a2\u0006\u0002\b\nJ\r\u0010\u000b\u001a\u00020\bH\0\u00a2\u0006\u0002\b\fJ\u0010\u0010\r\u001a\u00020\u000e2\b\u0010\t\u001a\u0004\u0018\u00010\u0005J\u0006\u0010\u000f\u001a\u00020\u0010J\f\u0010\u0011\u001a\b\u0012\u0004\u0012\u00020\u00050\u0012J\f\u0010\u0013\u001a\b\u0012\u0004\u0012\u00020\u00050\u0012J\f\u0010\u0014\u001a\b\u0012\u0004\u0012\u00020\u00050\u0012J\u0017\u0010\u0015\u001a\u00020\u000e2\b\u0010\t\u001a\u0004\u0018\u00010\u0005H\0\u00a2\u0006\u0002\b\u0016J\u0017\u0010\u0017\u001a\u00020\b2\b\u0010\t\u001a\u0004\u0018\u00010\u0005H\0\u00a2\u0006\u0002\b\u0018R\u001e\u0010\u0003\u001a\u0012\u0012\u0004\u0012\u00020\u00050\u0004j\b\u0012\u0004\u0012\u00020\u0005`\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0019", d2 = {"Lfm/welvilin/audio/radio/podcast/data/store/post/FollowedTopicState;",
        "", "()V", "list", "Ljava/util/ArrayList;", "Lfm/welvilin/audio/radio/podcast/data/model/post/Topic;",
        "Lkotlin/collections/ArrayList;", "add", "", "topic", "add$app_gpRelease", "clear", "clear$app_gpRelease",
        "contains", "", "getCount", "", "getFavoriteFollowedTopicList", "", "getFollowedTopicList",
        "getFollowedTopicListWithFavoriteFirst", "remove", "remove$app_gpRelease", "update", "update$app_gpRelease",
        "app_gpRelease"}, mv = {1, 1, 16})
public final class FollowedTopicState {
    public final ArrayList<Topic> list = new ArrayList<>();

    public final boolean contains(Topic topic) {
        String str;
        if (topic != null) {
            str = topic.getTopicTag();
        } else {
            str = null;
        }
        if (str != null) {
            if (!kotlin.text.StringsKt.isBlank((CharSequence) str) && kotlin.collections.CollectionsKt.contains((Iterable) this.list, (Object) topic)) {
                return true;
            }
        }
        return false;
    }

    public final List<Topic> getFollowedTopicList() {
        return new ArrayList<>(this.list);
    }

    public final List<Topic> getFavoriteFollowedTopicList() {
        Object c = Observable.fromIterable(this.list).filter(FavoriteFilter.INSTANCE).map(FavoriteTopicCopier.INSTANCE).toList().blockingGet();
        Intrinsics.checkExpressionValueIsNotNull(c, "Observable.fromIterable(\u2026           .blockingGet()");
        return (List) c;
    }
}
