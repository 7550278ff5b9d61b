/*
 * Loads the category list for a country as a stream of dispatchable actions.
 * CategoryLoaderProvider.call first emits a CategoryLoadAction. It then fetches categories through
 * the DataManager API on the io scheduler and emits them wrapped in a CategoryListAction. A failed
 * fetch is replaced by a CategoryListAction whose list holds only a cached flag of true, so
 * listeners still receive a result action after the load action.
 */
package app.category.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.cache.ContentCache;
import app.data.DataManagerOMapper;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Category;

import java.util.List;

import io.reactivex.Observable;

@n3.rx.flow.annotations.Monitored
public class CategoryLoader {

    @NonNull
    public ContentCache store;

    public CategoryLoader(@NonNull ContentCache store) {
        this.store = store;
    }

    public static class CategoryLoadAction implements n3.rx.flow.Action {

    }

    public static class CategoryListAction implements n3.rx.flow.Action {

        @NonNull
        public final CategoryList categoryList;

        /**
         * Failure form: the list carries cached set to true and no categories.
         */
        public CategoryListAction() {
            this.categoryList = new CategoryList(true);
        }

        /**
         * Success form: the categories are copied into a CategoryList marked not cached.
         */
        public CategoryListAction(@NonNull List<Category> categories) {
            this.categoryList = new CategoryList(categories);
        }
    }

    public static class CategoryLoaderProvider implements n3.rx.flow.operators.AsyncAction {

        public final DataManager dataManager;
        public String categoryId;

        public CategoryLoaderProvider(@NonNull DataManager dataManager, String categoryId) {
            this.categoryId = categoryId;
            this.dataManager = dataManager;
        }

        @Override
        public Observable<n3.rx.flow.Action> call(n3.rx.flow.Dispatcher pipeline) {

            // A null or empty categoryId (the country) falls back to the store's country.
            Observable loadLatest = this.dataManager.welvilinApi.getCategories(TextUtils.isEmpty(this.categoryId)
                    ? this.dataManager.accountManager.getPlayerStateValue().toString() : this.categoryId)
                    .map(DataManagerOMapper.INSTANCE)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .map(CategoryListMapper.INSTANCE)
                    .onErrorReturnItem(new CategoryListAction());


            // concatWith subscribes to the fetch only after the load action has been emitted, so
            // the load action always comes first.
            return Observable.<n3.rx.flow.Action>just(new CategoryLoadAction()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .concatWith(loadLatest);
        }
    }

}
