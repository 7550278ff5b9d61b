/*
 * Shows recommendations in a two-column grid through SearchRecommendAdapter. injectFragment fills
 * the page tracker and content logger and creates the adapter. onViewCreated then sets the grid
 * layout manager and attaches that adapter to the list.
 */
package fm.welvilin.audio.radio.podcast.ui.search;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import d.l.a.a.a.i.b;

import fm.welvilin.audio.radio.podcast.R$id;
import app.data.AnalyticsLogger;
import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.injection.component.DaggerUiComponent;
import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent;
import fm.welvilin.audio.radio.podcast.ui.base.BaseFragment;
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapGridLayoutManager;
import fm.welvilin.audiobook.radio.podcastz.R;

import java.util.HashMap;

import javax.inject.Inject;

import p3.u.b.p;

public final class SearchRecommendFragment extends BaseFragment {
    /**
     * Same lazy id-to-view cache as in SearchHotFragment; it is cleared in both onViewDestroyed
     * and onDestroyView.
     */
    public HashMap _$_findViewCache;
    @Inject
    public SearchRecommendAdapter adapter;

    @Override
    public void injectFragment(FragmentComponent component) {
        // With a null component the adapter stays null, and onViewCreated then takes its else
        // branch, which ends in a throw.
        if (component != null) {
            // Dependencies come from the parent component of the fragment component.
            DaggerUiComponent.FragmentComponentImpl fragmentComponent = (DaggerUiComponent.FragmentComponentImpl) component;
            AnalyticsLogger analyticsLogger = fragmentComponent.this$0.appComponent.analyticsLogger();
            b.c(analyticsLogger, "Cannot return null from a non-@Nullable component method");
            this.pageTracker = analyticsLogger;
            ContentEventLogger contentEventLogger = fragmentComponent.this$0.appComponent.contentEventLogger();
            b.c(contentEventLogger, "Cannot return null from a non-@Nullable component method");
            this.contentEventLogger = contentEventLogger;
            b.c(fragmentComponent.this$0.appComponent.baseDependency(), "Cannot return null from a non-@Nullable component method");
            // A new adapter is made for each fragment, so no two fragments share its data.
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
        p.a(recyclerView, "recyclerView");
        return recyclerView;
    }

    /**
     * A miss with no root view returns null and caches nothing. Otherwise the found view is stored
     * under its id for later calls.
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
        // No request is made here, so clearing the view cache is the only cleanup.
        super.onDestroyView();
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        p.d(view, "view");
        super.onViewCreated(view, bundle);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R$id.recyclerView);
        p.a(recyclerView, "recyclerView");
        // Two columns, the same span count as SearchHotFragment's grid mode.
        recyclerView.setLayoutManager(new WrapGridLayoutManager(getContext(), 2));
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R$id.recyclerView);
        p.a(recyclerView2, "recyclerView");
        SearchRecommendAdapter searchRecommendAdapter = this.adapter;
        // The adapter must be injected before the view is created; otherwise the else branch below
        // throws.
        if (searchRecommendAdapter != null) {
            recyclerView2.setAdapter(searchRecommendAdapter);
        } else {
            p.b("adapter");
            throw null;
        }
    }

    @Override
    public int layoutResId() {
        // Uses the same layout as SearchHotFragment, so both fragments depend on the recyclerView
        // id in that layout.
        return R.layout.gu;
    }
}
