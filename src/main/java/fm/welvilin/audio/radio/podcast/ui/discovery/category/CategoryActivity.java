/*
 * Category list screen for the "/app/categories" route. onCreate builds a loading view and an
 * error view with a retry button, wires the RecyclerView to the injected CategoryAdapter with a
 * footer and a throttled click handler, subscribes to the store's category state, and only then
 * starts a CategoryLoader request for the current country through the store. Each state emission
 * switches the adapter between its loading view, the loaded list and the error view, and tapping a
 * category opens its channel screen through RouteLauncher. The adapter, data manager and throttler
 * must be injected by the time onCreate reaches them, or the first access throws.
 */
package fm.welvilin.audio.radio.podcast.ui.discovery.category;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;


import app.deeplink.RouteLauncher;
import app.store.reducers.MediaFocusSource;
import app.store.reducers.RootStore;
import app.data.prefs.SyncStore;
import app.data.wallet.ThemeManager;
import app.data.AnalyticsLogger;
import app.data.EpisodeDownloadController;
import app.config.remote.RemoteConfigRepository;
import app.cache.CacheEntryState;
import app.category.data.CategoryList;
import app.category.data.CategoryLoader;
import app.core.ui.AppPreferences;
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent;
import app.di.component.Marker;
import app.ui.Throttler;
import app.ui.empty.EmptyView;

import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Category;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import fm.welvilin.audio.radio.podcast.ui.base.BaseSwipeActivity;
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.meditation.manager.MeditationManager;
import fm.welvilin.player.WelviLinPlayer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

@Route(path = "/app/categories")
public final class CategoryActivity extends BaseSwipeActivity {
    @Inject
    public CategoryAdapter categoryAdapter;
    @Inject
    public DataManager dataManager;
    /**
     * Empty view shown on failure; its button reloads the categories.
     */
    public View errorView;
    /**
     * Empty view shown while a load is in progress.
     */
    public View loadingView;
    @Inject
    public Throttler singleClickUtil;
    @Autowired(name = "country")
    public String country;
    /**
     * Cache from view id to view for findCachedView, created on first use.
     */
    public HashMap _$_findViewCache;

    /**
     * Empties the list and shows errorView as its empty view; throws if the adapter was never
     * injected.
     */
    public static final void showError(CategoryActivity activity) {
        CategoryAdapter adapter = activity.categoryAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mCategoryAdapter");
            throw null;
        }
        adapter.setNewData(new ArrayList<>());
        adapter = activity.categoryAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mCategoryAdapter");
            throw null;
        }
        adapter.setEmptyView(activity.errorView);
    }

    /**
     * The component fills the base class's @Inject fields and this screen's own.
     */
    @Override
    public void injectComponent(Marker atyComponent) {
        ((ActivityComponent) atyComponent).inject(this);
    }

    /**
     * Returns the view for an id, calling findViewById once per id; a missing view is stored as
     * null and so is looked up again on every call.
     */
    public View findCachedView(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public View getBarView() {
        // The bar view is the category RecyclerView; the null check throws if the layout lacks it.
        RecyclerView recyclerView = (RecyclerView) findCachedView(R$id.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
        return recyclerView;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.a6;
    }

    @Override
    @SuppressLint("CheckResult")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EmptyView emptyViews = new EmptyView(this);
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findCachedView(R$id.main_content);
        // Both empty views are built inside main_content before the list is wired, because the
        // listeners below hand them to the adapter.
        this.loadingView = emptyViews.emptyLoading(coordinatorLayout);
        CoordinatorLayout contentLayout = (CoordinatorLayout) findCachedView(R$id.main_content);
        this.errorView = emptyViews.emptyButton(contentLayout, R.string.k6, R.drawable.sc, R.string.k5, R.string.a_m, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Retry: show the loading view and request the categories again
                CategoryActivity activity = CategoryActivity.this;
                // Country is read at tap time, so the reload uses the activity's current value.
                String requestedCountry = activity.country;
                CategoryAdapter adapter = activity.categoryAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mCategoryAdapter");
                    throw null;
                }
                // Old rows are cleared before the loading view is set, since BaseQuickAdapter
                // shows its empty view only while its data is empty.
                adapter.setNewData(new ArrayList<>());
                adapter = activity.categoryAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mCategoryAdapter");
                    throw null;
                }
                adapter.setEmptyView(activity.loadingView);
                RootStore rootStore = activity.dbHelper;
                Intrinsics.checkExpressionValueIsNotNull(rootStore, "mRootStore");
                DataManager manager = activity.dataManager;
                if (manager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mDataManager");
                    throw null;
                }
                // Nothing here reads the result of this call; the screen changes only through the
                // state subscription set up in onCreate.
                rootStore.transform(new CategoryLoader.CategoryLoaderProvider(manager, requestedCountry)).subscribe();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findCachedView(R$id.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
        recyclerView.setLayoutManager(new WrapLinearLayoutManager(this));
        RecyclerView listView = (RecyclerView) findCachedView(R$id.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(listView, "recyclerView");
        CategoryAdapter listAdapter = this.categoryAdapter;
        // Each nested check throws if categoryAdapter was not injected; the normal path returns
        // before reaching those throws.
        if (listAdapter != null) {
            listView.setAdapter(listAdapter);
            // The footer is inflated against main_content for its layout params but not attached,
            // since the adapter adds it.
            View inflate = getLayoutInflater().inflate(R.layout.cz, (CoordinatorLayout) findCachedView(R$id.main_content), false);
            CategoryAdapter footerAdapter = this.categoryAdapter;
            if (footerAdapter != null) {
                footerAdapter.setFooterView(inflate);
                CategoryAdapter clickAdapter = this.categoryAdapter;
                if (clickAdapter != null) {
                    clickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public final void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                            Throttler throttler = CategoryActivity.this.singleClickUtil;
                            if (throttler == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mSingleClickUtil");
                                throw null;
                            }
                            // Taps refused by the throttler do nothing; an allowed tap opens the
                            // tapped category's channel screen with its id, name, the current
                            // country and the literal "categories".
                            if (throttler.canClick()) {
                                Category item = (Category) CategoryActivity.this.getCategoryAdapter().getItem(i);
                                // getItem can return null for a position with no item, which is
                                // skipped.
                                if (item != null) {
                                    RouteLauncher.openCategoryChannel(item.getId(), item.getName(), CategoryActivity.this.country, "categories");
                                }
                            }
                        }
                    });
                    // Subscribed before the initial load starts, and observed on the main thread
                    // because the handler changes the adapter and its views.
                    this.dbHelper.observeUserInfo().compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
                        @Override
                        public void accept(Object o) {
                            CacheEntryState state = (CategoryList) o;
                            Intrinsics.checkExpressionValueIsNotNull(state, "it");
                            ArrayList data = (ArrayList) state.state;
                            if (data != null) {
                                data.size();
                            }
                            // Example: loading=true clears rows and shows the loading view;
                            // loading=false with two categories shows them; loading=false, an
                            // empty list and error=true shows the error view; loading=false, empty
                            // and no error changes nothing, so the previous content stays.
                            if (state.loading) {
                                CategoryActivity.this.getCategoryAdapter().setNewData(new ArrayList<>());
                                CategoryActivity.this.getCategoryAdapter().setEmptyView(CategoryActivity.this.loadingView);
                            } else {
                                Collection items = (Collection) state.state;
                                if (items != null && !items.isEmpty()) {
                                    CategoryActivity.this.getCategoryAdapter().setNewData((List) state.state);
                                } else if (state.error) {
                                    CategoryActivity.showError(CategoryActivity.this);
                                }
                            }
                        }
                    }, new Consumer() {
                        @Override
                        public void accept(Object o) {
                            Throwable throwable = (Throwable) o;
                            // A failure of the stream itself also shows the error view.
                            CategoryActivity.showError(CategoryActivity.this);
                        }
                    });
                    // Starts the first load for the injected country.
                    this.dbHelper.transform(new CategoryLoader.CategoryLoaderProvider(this.dataManager, this.country)).subscribe();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mCategoryAdapter");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mCategoryAdapter");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mCategoryAdapter");
        throw null;
    }

    @Override
    public void onDestroy() {
        RecyclerView recyclerView = (RecyclerView) findCachedView(R$id.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
        // Detaching the adapter before the base teardown makes the RecyclerView release the
        // adapter and its row views while the activity is still intact.
        recyclerView.setAdapter(null);
        super.onDestroy();
    }

    /**
     * Non-null access for the listeners; throws like the direct checks if injection never
     * happened.
     */
    public final CategoryAdapter getCategoryAdapter() {
        CategoryAdapter adapter = this.categoryAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mCategoryAdapter");
            throw null;
        }
        return adapter;
    }
}
