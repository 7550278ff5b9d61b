package app.data.store.post;

import app.data.ResultJMapper;
import app.cache.ContentCache;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.post.TopicBundle;
import n3.rx.flow.Action;
import n3.rx.flow.Dispatcher;
import n3.rx.flow.operators.AsyncAction;
import io.reactivex.Observable;
import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@n3.rx.flow.annotations.Monitored
@Metadata(d1 = "\0(\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0004\b\u0007\u0018\u00002\u00020\u0001:\u0003\r\u000e\u000fB\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\b\u0010\u0005\u001a\u00020\u0006H\u0002J\u0010\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\bH\u0007J\u0018\u0010\n\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\b2\u0006\u0010\u000b\u001a\u00020\fH\u0007R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0010", d2 = {"Lfm/welvilin/audio/radio/podcast/data/store/post/HotTopicTagsReducer;",
        "", "stateCache", "Lfm/welvilin/audio/radio/podcast/data/store/api/StateCache;",
        "(Lfm/welvilin/audio/radio/podcast/data/store/api/StateCache;)V", "key", "", "loadCache",
        "Lfm/welvilin/audio/radio/podcast/data/store/post/HotTopicTagsState;", "state", "update", "action",
        "Lfm/welvilin/audio/radio/podcast/data/store/post/HotTopicTagsReducer$UpdateAction;", "FetchHotTagsAction",
        "LoadCacheAction", "UpdateAction", "app_gpRelease"}, mv = {1, 1, 16})
public final class HotTopicTagsReducer {
    public final ContentCache stateCache;

    @Metadata(d1 = "\0\"\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0018\u0010\u0005\u001a\b\u0012\u0004\u0012\u00020\u00070\u00062\b\u0010\b\u001a\u0004\u0018\u00010\tH\u0016R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\n", d2 = {"Lfm/welvilin/audio/radio/podcast/data/store/post/HotTopicTagsReducer$FetchHotTagsAction;",
            "Linfo/izumin/android/droidux/thunk/AsyncAction;", "dataManager",
            "Lfm/welvilin/audio/radio/podcast/data/DataManager;", "(Lfm/welvilin/audio/radio/podcast/data/DataManager;)V",
            "call", "Lio/reactivex/Observable;", "Linfo/izumin/android/droidux/Action;", "p0",
            "Linfo/izumin/android/droidux/Dispatcher;", "app_gpRelease"}, mv = {1, 1, 16})
    public static final class FetchHotTagsAction implements AsyncAction {
        public final DataManager dataManager;

        public FetchHotTagsAction(DataManager dataManager) {
            Intrinsics.checkParameterIsNotNull(dataManager, "dataManager");

            this.dataManager = dataManager;
        }

        @Override
        public Observable<Action> call(Dispatcher dispatcher) {
            Observable observable = Observable.just(new LoadCacheAction()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).concatWith(this.dataManager.welvilinApi.getHotTopicTags().map(ResultJMapper.INSTANCE).map(BundleToUpdateAction.INSTANCE).onErrorReturn(ErrorToUpdateAction.INSTANCE));
            Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.just<Action>(\u2026) }\n                    )");
            return observable;
        }
    }

    public static final class LoadCacheAction implements Action {
    }

    public static final class UpdateAction implements Action {
        public final TopicBundle topicBundle;
        public final boolean error;

        public UpdateAction(TopicBundle topicBundle, boolean error) {
            this.topicBundle = topicBundle;
            this.error = error;
        }
    }

    public HotTopicTagsReducer(ContentCache contentCache) {
        Intrinsics.checkParameterIsNotNull(contentCache, "stateCache");

        this.stateCache = contentCache;
    }

    public final HotTopicTagsState update(HotTopicTagsState hotTopicTagsState, UpdateAction action) {
        Intrinsics.checkParameterIsNotNull(hotTopicTagsState, "state");
        Intrinsics.checkParameterIsNotNull(action, "action");

        HotTopicTagsState newTags = new HotTopicTagsState();
        newTags.state = hotTopicTagsState.state;
        newTags.setCached(hotTopicTagsState.cached);
        if (action.error) {
            newTags.setError(true);
        } else {
            boolean isEmpty = action.topicBundle != null ? action.topicBundle.getTopicList() == null : true;
            if (isEmpty || action.topicBundle.getTopicList().isEmpty()) {
                return newTags; // Not update for empty response
            }
            newTags.state = action.topicBundle;
            newTags.setCached(false);
            stateCache.put("hot_topic_tags", newTags);
        }
        return newTags;
    }
}
