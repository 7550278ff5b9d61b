/*
 * Shows the keywords of one category, fetched from the API, as either a two-column grid or a
 * single-column list. injectFragment fills the loggers, data manager, event bus and both adapters.
 * onViewCreated reads the arguments, picks one adapter and layout manager, builds the loading and
 * error views, and starts loadData unless the category id is blank. loadData shows the loading
 * view, runs the request on the io scheduler and hands the result to the adapter on the main
 * thread, or shows the error view on failure. Keyword taps post a KeywordClickEvent and log a
 * search, and onDestroyView disposes the request and clears the view cache.
 */
package fm.welvilin.audio.radio.podcast.ui.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dagger.internal.Preconditions;

import fm.welvilin.audio.radio.podcast.R$id;
import app.data.AnalyticsLogger;
import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.SearchHotKeywordsMapper;
import app.playback.event.KeywordClickEvent;
import fm.welvilin.audio.radio.podcast.data.model.search.SearchCategoryKeyword;
import app.di.component.AppComponentImpl;
import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent;
import fm.welvilin.audio.radio.podcast.ui.base.BaseFragment;
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapGridLayoutManager;
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;
import app.ui.WindowUtils;
import fm.welvilin.audiobook.radio.podcastz.R;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SearchHotFragment extends BaseFragment {
    /**
     * Maps view ids to views found under the root view. _$_findCachedViewById fills it lazily, and
     * it is cleared when the view is torn down so that views from an old view tree are not handed
     * out for a new one.
     */
    public HashMap _$_findViewCache;
    /**
     * Holds either gridAdapter or listAdapter, set in onViewCreated. Loading, results, errors and
     * clicks all go through this field, so it must be set before loadData runs.
     */
    public BaseQuickAdapter<SearchCategoryKeyword, BaseViewHolder> currentAdapter;
    public View errorView;
    public View loadingView;
    /**
     * Read from the "style_type" argument; only the exact value "grid" selects the grid layout.
     */
    public String styleType;
    /**
     * Read from the "categoryId" argument and sent with the request. It is also added after
     * "top_key_" in click events and logs.
     */
    public String categoryId;
    /**
     * Kept so that onDestroyView can stop a request still in flight. It is reassigned on every
     * loadData call, including retries.
     */
    private Disposable loadDisposable;
    @Inject
    public DataManager dataManager;
    @Inject
    public SearchHotAdapter listAdapter;
    @Inject
    public SearchHotGridAdapter gridAdapter;
    @Inject
    public RxEventBus eventBus;

    @Override
    public void injectFragment(FragmentComponent component) {
        // With a null component every injected field stays unset, so onViewCreated later throws
        // the uninitialized-property exception for listAdapter or gridAdapter.
        if (component != null) {
            // Dependencies come from the parent component of the fragment component.
            AppComponentImpl.AdapterSubcomponentImpl fragmentComponent = (AppComponentImpl.AdapterSubcomponentImpl) component;
            AnalyticsLogger analyticsLogger = fragmentComponent.appComponent.getAnalyticsLogger();
            Preconditions.checkNotNull(analyticsLogger, "Cannot return null from a non-@Nullable component method");
            this.pageTracker = analyticsLogger;
            ContentEventLogger contentEventLogger = fragmentComponent.appComponent.getEventLogger();
            Preconditions.checkNotNull(contentEventLogger, "Cannot return null from a non-@Nullable component method");
            this.eventLogger = contentEventLogger;
            DataManager dataManager = fragmentComponent.appComponent.getDataManager();
            Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
            this.dataManager = dataManager;
            // Both adapters are created fresh for each fragment instead of being taken from the
            // component, so fragments never share adapter data.
            this.listAdapter = new SearchHotAdapter();
            this.gridAdapter = new SearchHotGridAdapter();
            RxEventBus eventBus = fragmentComponent.appComponent.getEventBus();
            Preconditions.checkNotNull(eventBus, "Cannot return null from a non-@Nullable component method");
            this.eventBus = eventBus;
        }
    }

    @Override
    public void onViewDestroyed() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View getMainScrollableView() {
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R$id.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
        return recyclerView;
    }

    /**
     * Each id is looked up at most once per view while the lookup succeeds. With no root view it
     * returns null without caching anything, so a call made before the view exists does not leave
     * a stale entry.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing stops the result and error consumers from touching the adapter after the view
        // is gone.
        if (this.loadDisposable != null) {
            this.loadDisposable.dispose();
            this.loadDisposable = null;
        }
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        Bundle arguments = getArguments();
        String str = null;
        // categoryId is null when there are no arguments or the key is missing.
        this.categoryId = arguments != null ? arguments.getString("categoryId") : null;
        Bundle arguments2 = getArguments();
        if (arguments2 != null) {
            str = arguments2.getString("style_type");
        }
        this.styleType = str;
        // areEqual accepts null, so a missing style_type falls to the list branch, as does any
        // value other than "grid".
        if (Intrinsics.areEqual((Object) "grid", (Object) str)) {
            RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R$id.recyclerView);
            Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
            // Two columns; SearchHotGridAdapter sets its margins on the assumption that the grid
            // has two columns.
            recyclerView.setLayoutManager(new WrapGridLayoutManager(getContext(), 2));
            SearchHotGridAdapter searchHotGridAdapter = this.gridAdapter;
            if (searchHotGridAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("gridAdapter");
                throw null;
            }
            this.currentAdapter = searchHotGridAdapter;
        } else {
            RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R$id.recyclerView);
            Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "recyclerView");
            recyclerView2.setLayoutManager(new WrapLinearLayoutManager(getContext()));
            SearchHotAdapter searchHotAdapter = this.listAdapter;
            if (searchHotAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
                throw null;
            }
            this.currentAdapter = searchHotAdapter;
        }
        RecyclerView recyclerView3 = (RecyclerView) _$_findCachedViewById(R$id.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView3, "recyclerView");
        recyclerView3.setAdapter(this.currentAdapter);
        // The RecyclerView is passed as the parent only to get layout params; false keeps the view
        // unattached, so the adapter can later show it as its empty view.
        this.loadingView = LayoutInflater.from(getContext()).inflate(R.layout.oa, (RecyclerView) _$_findCachedViewById(R$id.recyclerView), false);
        this.errorView = LayoutInflater.from(getContext()).inflate(R.layout.nc, (RecyclerView) _$_findCachedViewById(R$id.recyclerView), false);
        View view2 = this.errorView;
        if (view2 != null) {
            TextView retryButton = (TextView) view2.findViewById(R$id.button);
            if (retryButton != null) {
                // Retry calls loadData again, which puts the loading view back before the new
                // request starts.
                retryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        loadData();
                    }
                });
            }
        }
        String str2 = this.categoryId;
        // A null or whitespace-only id sends no request and shows the error view straight away;
        // for example, " " is treated as blank.
        if (str2 == null || StringsKt.isBlank((CharSequence) str2)) {
            BaseQuickAdapter<SearchCategoryKeyword, BaseViewHolder> baseQuickAdapter = this.currentAdapter;
            if (baseQuickAdapter != null) {
                baseQuickAdapter.setEmptyView(this.errorView);
            }
        } else {
            loadData();
        }
        BaseQuickAdapter<SearchCategoryKeyword, BaseViewHolder> baseQuickAdapter2 = this.currentAdapter;
        if (baseQuickAdapter2 != null) {
            // The listener reads currentAdapter and categoryId when the click happens, not when
            // the listener is created.
            baseQuickAdapter2.setOnItemClickListener(new KeywordItemClickListener(this));
        }
        ((RecyclerView) _$_findCachedViewById(R$id.recyclerView)).setOnTouchListener(new HideKeyboardTouchListener(this));
    }

    @Override
    public int layoutResId() {
        return R.layout.gu;
    }

    /**
     * Can be called more than once (at start and from retry). Each call starts a new request and
     * stores its Disposable.
     */
    public final void loadData() {
        BaseQuickAdapter<SearchCategoryKeyword, BaseViewHolder> baseQuickAdapter = this.currentAdapter;
        if (baseQuickAdapter != null) {
            // The adapter shows its empty view only while its data list is empty, so the loading
            // view appears on the first load and is replaced once items arrive.
            baseQuickAdapter.setEmptyView(this.loadingView);
        }
        DataManager dataManager2 = this.dataManager;
        if (dataManager2 != null) {
            String str = this.categoryId;
            // The request sends the account's player-state value as a string together with the
            // category id. SearchHotKeywordsMapper turns the response into a keyword list on the
            // io thread, and the consumers run on the main thread.
            this.loadDisposable = dataManager2.welvilinApi.getSearchHotCategoryKeywords(dataManager2.accountManager.getPlayerStateValue().toString(), str).map(SearchHotKeywordsMapper.INSTANCE).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
                @Override
                public void accept(Object o) {
                    List list = (List) o;
                    BaseQuickAdapter<SearchCategoryKeyword, BaseViewHolder> adapter = SearchHotFragment.this.currentAdapter;
                    if (adapter != null) {
                        // setNewData replaces any earlier list instead of appending to it.
                        adapter.setNewData(list);
                    }
                }
            }, new Consumer() {
                @Override
                public void accept(Object o) {
                    Throwable throwable = (Throwable) o;
                    SearchHotFragment fragment = SearchHotFragment.this;
                    BaseQuickAdapter<SearchCategoryKeyword, BaseViewHolder> adapter = fragment.currentAdapter;
                    if (adapter != null) {
                        // On failure only the empty view changes; items already in the adapter
                        // stay visible.
                        adapter.setEmptyView(fragment.errorView);
                    }
                    throwable.getMessage();
                }
            });
            return;
        }
        // Reached only when dataManager was never injected.
        Intrinsics.throwUninitializedPropertyAccessException("dataManager");
        throw null;
    }

    public static final class KeywordItemClickListener implements BaseQuickAdapter.OnItemClickListener {
        public final SearchHotFragment fragment;

        public KeywordItemClickListener(SearchHotFragment searchHotFragment) {
            this.fragment = searchHotFragment;
        }

        @Override
        public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
            SearchCategoryKeyword item;
            BaseQuickAdapter<SearchCategoryKeyword, BaseViewHolder> baseQuickAdapter2 = this.fragment.currentAdapter;
            // The name is null when no adapter is set or getItem returns null for the position.
            String name = (baseQuickAdapter2 == null || (item = baseQuickAdapter2.getItem(i)) == null) ? null : item.getName();
            RxEventBus rxEventBus = this.fragment.eventBus;
            if (rxEventBus != null) {
                // The source is "top_key_" plus the category id; for example, id "12" gives
                // "top_key_12", and a null id gives "top_key_null" through string concatenation.
                rxEventBus.post(new KeywordClickEvent(name, "relevance", "top_key_" + this.fragment.categoryId, true));
                AnalyticsLogger analyticsLogger = this.fragment.pageTracker;
                StringBuilder sb = new StringBuilder();
                sb.append("top_key_");
                sb.append(this.fragment.categoryId);
                // The analytics call gets an empty string in place of a null name, but the event
                // posted above still carries the null.
                if (name == null) {
                    name = "";
                }
                analyticsLogger.logSearch(sb.toString(), name);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("eventBus");
            throw null;
        }
    }

    public static final class HideKeyboardTouchListener implements View.OnTouchListener {
        public final SearchHotFragment fragment;

        public HideKeyboardTouchListener(SearchHotFragment searchHotFragment) {
            this.fragment = searchHotFragment;
        }

        @Override
        public final boolean onTouch(View view, MotionEvent motionEvent) {
            // getActivity is null once the fragment is detached; in that case the keyboard is left
            // alone.
            if (this.fragment.getActivity() != null) {
                WindowUtils.hideSoftKeyboard(this.fragment.getActivity());
            }
            // Returning false leaves the touch unconsumed, so the RecyclerView still scrolls and
            // its items still get clicks.
            return false;
        }
    }
}
