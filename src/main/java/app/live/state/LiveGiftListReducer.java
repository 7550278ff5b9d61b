package app.live.state;

import app.cache.ContentCache;

import fm.welvilin.live.data.LiveDataManager;
import fm.welvilin.live.model.data.gift.GiftList;

import io.reactivex.Observable;

@n3.rx.flow.annotations.Monitored
@kotlin.Metadata(
   d1 = {"\u0000(\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u000e\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0004\b\u0007\u0018\u00002\u00020\u0001:\u0003\u000f\u0010\u0011B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003¢\u0006\u0002\u0010\u0004J\b\u0010\u0007\u001a\u00020\bH\u0002J\u0010\u0010\t\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\nH\u0007J\u0018\u0010\f\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\n2\u0006\u0010\r\u001a\u00020\u000eH\u0007R\u0011\u0010\u0002\u001a\u00020\u0003¢\u0006\b\n\u0000\u001a\u0004\b\u0005\u0010\u0006¨\u0006\u0012"},
   d2 = {"Lfm/welvilin/audio/radio/podcast/data/store/live/LiveGiftListStateReducer;", "", "mCache", "Lfm/welvilin/audio/radio/podcast/data/store/api/StateCache;", "(Lfm/welvilin/audio/radio/podcast/data/store/api/StateCache;)V", "getMCache", "()Lfm/welvilin/audio/radio/podcast/data/store/api/StateCache;", "key", "", "loadCache", "Lfm/welvilin/audio/radio/podcast/data/store/live/LiveGiftListState;", "state", "update", "action", "Lfm/welvilin/audio/radio/podcast/data/store/live/LiveGiftListStateReducer$_UpdaterAction;", "LoadCacheAction", "RefreshAction", "_UpdaterAction", "app_gpRelease"},
   mv = {1, 1, 16}
)
public final class LiveGiftListReducer {
   public final ContentCache cache;

   public final LiveGiftListState reduce(LiveGiftListState state, LiveGiftListReducer.GiftsLoadedAction action) {
      LiveGiftListState listState = action.giftState;
      // On failure keep the current state if there is one
      if(listState.error){
              if(state.cached) {
                  state.setError(true);
                  return state;
              }
              if(state.state != null){
                  return state;
              }
          }
      if (listState.state != null) {
        cache.put("live_gift", listState);
    }
      return listState;
   }

    public LiveGiftListReducer(ContentCache mCache) {
        super();
        this.cache = mCache;
    }

   @kotlin.Metadata(
      d1 = {"\u0000\"\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003¢\u0006\u0002\u0010\u0004J\u0016\u0010\u0005\u001a\b\u0012\u0004\u0012\u00020\u00070\u00062\u0006\u0010\b\u001a\u00020\tH\u0016R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004¢\u0006\u0002\n\u0000¨\u0006\n"},
      d2 = {"Lfm/welvilin/audio/radio/podcast/data/store/live/LiveGiftListStateReducer$RefreshAction;", "Linfo/izumin/android/droidux/thunk/AsyncAction;", "mLiveDataManager", "Lfm/welvilin/live/data/LiveDataManager;", "(Lfm/welvilin/live/data/LiveDataManager;)V", "call", "Lio/reactivex/Observable;", "Linfo/izumin/android/droidux/Action;", "dispatcher", "Linfo/izumin/android/droidux/Dispatcher;", "app_gpRelease"},
      mv = {1, 1, 16}
   )
   public static final class RefreshGiftsAction implements n3.rx.flow.operators.AsyncAction {
      public final LiveDataManager liveDataManager;

        @Override
      public Observable<n3.rx.flow.Action> call(n3.rx.flow.Dispatcher dispatcher) {
            Observable<GiftList> source = liveDataManager.liveApi.gifts();
            Observable observable = source.subscribeOn(io.reactivex.schedulers.Schedulers.io()).map(GiftListResultMapper.INSTANCE).onErrorReturn(GiftListErrorMapper.INSTANCE);

            return Observable.just(new GiftsStartAction()).concatWith(observable);
        }

       public RefreshGiftsAction(LiveDataManager mLiveDataManager) {
           super();
          this.liveDataManager = mLiveDataManager;
        }
     }

   public static final class GiftsStartAction implements n3.rx.flow.Action {

   }

   public static final class GiftsLoadedAction implements n3.rx.flow.Action {
      public final LiveGiftListState giftState;

        public GiftsLoadedAction(GiftList result) {
                super();
                giftState = new LiveGiftListState(result);
            }


        public GiftsLoadedAction() {
                giftState = new LiveGiftListState(true);
            }
     }
}
