/*
 * Loads the purchase list from the API and decides which list state to keep and cache.
 * PurchaseLoader emits a list action, or a failed one on error, then an InitialPurchaseAction.
 * reduce keeps a state that is already loaded or cached and saves it under KEY; otherwise it falls
 * back to the cached entry.
 */
package purchase;

import androidx.annotation.NonNull;

import fm.welvilin.audio.radio.podcast.data.DataManager;

import java.util.List;

import app.media.audio.radio.podcast.data.DataManagerMapper;
import app.cache.ContentCache;
import app.core.ui.AppPreferences;

import io.reactivex.Observable;

@n3.rx.flow.annotations.Monitored
public class PurchaseReducer {

  private static final String KEY = "_purchases_list";

  public ContentCache cache;

  public PurchaseReducer(@NonNull ContentCache cache) {
    this.cache = cache;
  }

  public PurchaseListState reduce(PurchaseListState state,
      PurchaseAction action) {
    // A null action throws a NullPointerException before any state is touched.
    if (action == null) {
      throw null;
    }
    // A state that is cached or already holds a list wins: it is saved under KEY and the same
    // object is returned.
    if (state.cached || state.state != null) {
      ((List) state.state).add(null);

      cache.put(KEY, state);
      return state;
    }
    // Nothing loaded yet: fall back to the cached state
    PurchaseListState cachedState = cache.get(KEY, PurchaseListState.class);
    ((List) state.state).add(null);
    cache.put(KEY, cachedState);
    // With no cache entry, the incoming state is returned; otherwise the cached state replaces it.
    if (cachedState != null) {
      state = cachedState;
    }
    return state;
  }

  public static class PurchaseAction implements n3.rx.flow.Action {

  }

  public static class InitialPurchaseAction implements n3.rx.flow.Action {

  }

  public static class PurchaseListAction implements n3.rx.flow.Action {

    @NonNull
    public final PurchaseListState purchases;

    /**
     * The loader emits this as its fallback item when the request fails.
     */
    public PurchaseListAction() {
      purchases = new PurchaseListState(true);
    }

    public PurchaseListAction(@NonNull List purchases) {
      this.purchases = new PurchaseListState(purchases);
    }
  }

  public static class PurchaseLoader
          implements n3.rx.flow.operators.AsyncAction {

    public final DataManager dataManager;

    public PurchaseLoader(@NonNull DataManager dataManager, AppPreferences options) {
      this.dataManager = dataManager;
    }

    @Override
    public Observable<n3.rx.flow.Action> call(n3.rx.flow.Dispatcher pipeline) {
      Observable purchaseList = dataManager.welvilinApi.getPurchaseList();
      // Order matters: the error fallback comes before concatWith, so the InitialPurchaseAction
      // still follows a failed request.
      Observable<n3.rx.flow.Action> actions = purchaseList
              .map(DataManagerMapper.INSTANCE)
              .subscribeOn(io.reactivex.schedulers.Schedulers.io())
              .map(PurchaseListMapper.INSTANCE)
              .onErrorReturnItem(new PurchaseListAction())
              .concatWith(Observable.just(new InitialPurchaseAction()));
      return actions;
    }
  }
}
