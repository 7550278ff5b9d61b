package fm.welvilin.audio.radio.podcast.ui.search;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Preconditions;

import fm.welvilin.audio.radio.podcast.R$id;
import app.data.AnalyticsLogger;
import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import app.di.component.AppComponentImpl;
import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent;
import fm.welvilin.audio.radio.podcast.ui.base.BaseFragment;
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapGridLayoutManager;
import fm.welvilin.audiobook.radio.podcastz.R;

import java.util.HashMap;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows SearchRecommendAdapter in a two-column grid. This fragment loads no data of its own.
 */
public final class SearchRecommendFragment extends BaseFragment {
    public HashMap _$_findViewCache;
    @Inject
    public SearchRecommendAdapter adapter;

    @Override
    public void injectFragment(FragmentComponent component) {
        if (component != null) {
            // Dependencies come from the parent component of the fragment component.
            AppComponentImpl.AdapterSubcomponentImpl fragmentComponent = (AppComponentImpl.AdapterSubcomponentImpl) component;
            AnalyticsLogger analyticsLogger = fragmentComponent.appComponent.getAnalyticsLogger();
            Preconditions.checkNotNull(analyticsLogger, "Cannot return null from a non-@Nullable component method");
            this.pageTracker = analyticsLogger;
            ContentEventLogger contentEventLogger = fragmentComponent.appComponent.getEventLogger();
            Preconditions.checkNotNull(contentEventLogger, "Cannot return null from a non-@Nullable component method");
            this.eventLogger = contentEventLogger;
            this.adapter = new SearchRecommendAdapter();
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
     * Caches views by id per hierarchy. It returns null without caching when there is no root view
     * yet.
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
        // The cache is cleared so views from a destroyed hierarchy are not reused after
        // recreation.
        super.onDestroyView();
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        // The layout manager is set before the adapter, with two columns.
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R$id.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
        recyclerView.setLayoutManager(new WrapGridLayoutManager(getContext(), 2));
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R$id.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "recyclerView");
        SearchRecommendAdapter searchRecommendAdapter = this.adapter;
        if (searchRecommendAdapter != null) {
            recyclerView2.setAdapter(searchRecommendAdapter);
        } else {
            // Reached only when adapter was never injected. The throw raises a
            // NullPointerException.
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }

    @Override
    public int layoutResId() {
        // Uses the same layout as SearchHotFragment. Both classes need its recyclerView id.
        return R.layout.gu;
    }
}
