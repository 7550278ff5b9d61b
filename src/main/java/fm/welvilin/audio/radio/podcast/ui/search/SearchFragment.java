/*
 * Search start page: it shows the saved search history above a set of tabbed "hot" category pages,
 * each page holding a SearchHotFragment. onCreate reads the expand preference and subscribes to
 * the store's history on the main thread; each emission is trimmed to 3 or up to 15 entries and
 * shown by showHistory. onViewCreated wires the history list, the app bar and the pager, then
 * requests the categories off the main thread; showHotCategories builds one page per category, or
 * hides the tabs when the request fails or returns nothing. The history adapter's more/less
 * toggle, the clear button and voice-search results all flow back into the same store, preferences
 * and analytics.
 */
package fm.welvilin.audio.radio.podcast.ui.search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import dagger.internal.Preconditions;

import app.data.AnalyticsLogger;
import app.data.ResultToRecordMapper;
import app.core.ui.AppPreferences;
import app.store.reducers.RootStore;
import app.search.history.SearchHistoryList;
import app.search.history.SearchHistoryManager;
import app.di.component.AdapterSubcomponent;
import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent;
import app.di.component.AppComponentImpl;
import app.deeplink.RouteLauncher;
import app.ui.WindowUtils;

import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.search.SearchHistory;
import fm.welvilin.audio.radio.podcast.data.model.search.SearchHotCategory;
import fm.welvilin.audio.radio.podcast.ui.base.BaseFragment;
import fm.welvilin.audio.radio.podcast.ui.search.history.SearchHistoryAdapter;
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.live.ui.personal.AppBarStateChangeListener;
import fm.welvilin.live.ui.personal.State;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SearchFragment extends BaseFragment {
    @Inject
    public RootStore presenter2;
    @Inject
    public DataManager dataManager;
    @Inject
    public AppPreferences prefsHelper;
    @Inject
    public SearchHistoryAdapter historyAdapter;
    @BindView(R.id.wd)
    public View mHistoryView;
    @BindView(R.id.ahe)
    public View searchTipTv;
    @BindView(R.id.w_)
    public RecyclerView historyRecyclerView;
    @BindView(R.id.ahd)
    public View searchTabsContainer;
    @BindView(R.id.ahc)
    public SmartTabLayout mTabLayout;
    @BindView(R.id.ahi)
    public ViewPager mViewPager;
    @BindView(R.id.ef)
    public AppBarLayout mAppBarLayout;


    /**
     * Holds the categories last given to showHotCategories, with null entries already removed, so
     * an index here is the same as a pager page index; onPageSelected relies on that.
     */
    public List<SearchHotCategory> hotCategories;
    /**
     * Created in onViewCreated; showHotCategories appends pages to it.
     */
    public SearchPagerAdapter pagerAdapter;
    /**
     * Restored from the "pref_history_more_open" preference in onCreate and changed by the
     * more/less toggle; when true, up to 15 history entries are shown instead of 3.
     */
    public boolean historyExpanded = false;


    @Override
    public int getLayoutId() {
        return R.layout.gs;
    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public void injectFragment(FragmentComponent ac) {
        // Fills the injected fields from the application component.
        AppComponentImpl.AdapterSubcomponentImpl component = (AppComponentImpl.AdapterSubcomponentImpl) ac;
        // Each component getter is checked with Preconditions.checkNotNull, which throws a
        // NullPointerException carrying the message, so a missing dependency fails here and not
        // later on first use.
        AnalyticsLogger tracker = component.appComponent.getAnalyticsLogger();
        Preconditions.checkNotNull(tracker, "Cannot return null from a non-@Nullable component method");
        pageTracker = tracker;
        ContentEventLogger logger = component.appComponent.getEventLogger();
        Preconditions.checkNotNull(logger, "Cannot return null from a non-@Nullable component method");
        eventLogger = logger;
        RootStore store = component.appComponent.getStoreState();
        Preconditions.checkNotNull(store, "Cannot return null from a non-@Nullable component method");
        presenter2 = store;
        DataManager manager = component.appComponent.getDataManager();
        Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable component method");
        dataManager = manager;
        AppPreferences preferences = component.appComponent.getAppPreferences();
        Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable component method");
        prefsHelper = preferences;
        // The history adapter is made directly rather than taken from the component.
        historyAdapter = new SearchHistoryAdapter();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the history subscription so that the first emission is already trimmed to
        // the saved expanded or collapsed size.
        historyExpanded = prefsHelper.getBoolean("pref_history_more_open", false);
        // The returned stream is subscribed without keeping the subscription, so the store
        // transform built on the preferences runs once here.
        presenter2.transform(new SearchHistoryManager.HistoryStoreProvider(prefsHelper)).subscribe();
        // The history subscription ends with the fragment lifecycle and is delivered on the main
        // thread because onHistoryResult changes views; errors go to ignoreError.
        presenter2.observeEpisodeState()
                .compose(bindToLifecycle())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onHistoryResult, SearchFragment::ignoreError);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        historyRecyclerView.setLayoutManager(new WrapLinearLayoutManager(getContext()));
        historyRecyclerView.setAdapter(historyAdapter);
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // The keyboard is hidden as soon as the app bar is in any state other than fully
                // expanded, for example when the user scrolls it up.
                if (state != State.EXPANDED && getActivity() != null) {
                    WindowUtils.hideSoftKeyboard(getActivity());
                }
            }
        });
        historyAdapter.mCallback = new HistoryListener(this) {
            @Override
            public void onMoreToggled(boolean isOpen) {
                historyExpanded = isOpen;
                // Uses the same trimming rule as onHistoryResult. For example, with 20 stored
                // entries it shows 15 when open and 3 when closed; with 2 entries it shows both
                // either way.
                List<SearchHistory> list = presenter2.getBillingState().state;
                int size = list.size();
                int count = list.size() >= 3 ? (historyExpanded ? Math.min(15, list.size()) : 3) : size;
                showHistory(new ArrayList<>(list.subList(0, Math.max(count, 0))));
                if (!isOpen) {
                    // After collapsing, the app bar offset is set back to 0, which in
                    // AppBarLayout.Behavior means fully expanded. This only happens when the
                    // layout params carry an AppBarLayout.Behavior.
                    AppBarLayout.Behavior behavior = null;
                    CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
                    CoordinatorLayout.Behavior appBarBehavior = lp.getBehavior();
                    if (appBarBehavior instanceof AppBarLayout.Behavior) {
                        behavior = (AppBarLayout.Behavior) appBarBehavior;
                        int topAndBottomOffset = behavior.getTopAndBottomOffset();
                        if (topAndBottomOffset != 0) {
                            behavior.setTopAndBottomOffset(0);
                        }
                    }

                }
                if (getActivity() != null) {
                    WindowUtils.hideSoftKeyboard(getActivity());
                }

                // Saving the new state lets the next onCreate restore the same history size.
                prefsHelper.setBoolean("pref_history_more_open", historyExpanded);
                eventLogger.analyticsLogger.analytics.logEvent("user_action", historyExpanded ? "hst_more_open" : "hst_more_close", "");
            }
        };
        pagerAdapter = new SearchPagerAdapter(getChildFragmentManager());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Ignores the event when categories have not loaded yet or the position is
                // negative; category logging happens only for a non-null entry.
                if (hotCategories == null || position < 0 || position > hotCategories.size()) {
                    return;
                }
                SearchHotCategory category = hotCategories.get(position);
                if (category != null) {
                    pageTracker.analytics.logEvent("user_action", "srch_tab_clk", category.getId(), position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The categories are fetched on the io scheduler and delivered on the main thread. Results
        // pass through ResultToRecordMapper before onHotCategoriesLoaded; errors go to
        // onLoadError, which hides the tabs.
        dataManager.welvilinApi.getSearchHotCategoryList(dataManager.accountManager.getPlayerStateValue().toString(), 1)
                .map(ResultToRecordMapper.INSTANCE)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(list -> onHotCategoriesLoaded((List<SearchHotCategory>) list), error -> onLoadError((Throwable) error));
    }

    /**
     * Builds the category tabs, or hides them when the list is null or empty. On the visible path
     * it makes one SearchHotFragment per category, passing the category id and style type as
     * arguments, and appends the fragment and its title to the pager adapter. The last category
     * marked primary becomes the selected tab, and that selection is logged. For example, with
     * three categories where entries 1 and 2 are primary, tab 2 is selected and its id is logged;
     * with no primary entry, tab 0 and the first id are used.
     */
    public final void showHotCategories(List<SearchHotCategory> list) {
        // Null entries get no page. Leaving them out first keeps list indexes equal to page
        // indexes, both for the tab chosen below and for onPageSelected.
        if (list != null) {
            // Filters a copy of the list, so the caller's list is left unchanged.
            list = new ArrayList<>(list);
            list.removeAll(java.util.Collections.singleton(null));
        }
        hotCategories = list;
        if (list != null && !list.isEmpty()) {
            searchTabsContainer.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.VISIBLE);
            int selected = 0;
            String categoryId = "";
            for (int i = 0; i < list.size(); i++) {
                SearchHotCategory category = list.get(i);
                if (category == null) {
                    continue;
                }
                if (i == 0) {
                    categoryId = category.getId();
                }
                Fragment fragment = new SearchHotFragment();
                Bundle bundle = new Bundle();
                bundle.putString("categoryId", category.getId());
                bundle.putString("style_type", category.getStyleType());
                fragment.setArguments(bundle);
                pagerAdapter.fragments.add(fragment);
                pagerAdapter.titles.add(category.getName());
                if (category.getPrimary()) {
                    selected = i;
                    categoryId = category.getId();
                }
            }

            // The adapter is attached only after all pages are added, and the tab strip is linked
            // to the pager afterwards so it reads the final page count and titles.
            mViewPager.setAdapter(pagerAdapter);
            mTabLayout.setViewPager(mViewPager);
            // Show the selected tab.
            mViewPager.setCurrentItem(selected);
            pageTracker.analytics.logEvent("user_action", "srch_tab_clk", categoryId, selected);
        } else {
            searchTabsContainer.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the pager's space in the layout while no tabs are
            // shown.
            mViewPager.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the list when it has entries; for null or empty it hides the history block and shows
     * the search tip instead.
     */
    public final void showHistory(ArrayList<SearchHistory> items) {
        if (items != null && items.size() > 0) {
            mHistoryView.setVisibility(View.VISIBLE);
            searchTipTv.setVisibility(View.GONE);
            historyAdapter.setNewData(items);
            // allDataSize gets the full stored history count, not the trimmed count that was just
            // shown.
            historyAdapter.allDataSize = presenter2.getBillingState().state.size();
        } else {
            mHistoryView.setVisibility(View.GONE);
            searchTipTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Used as the error consumer for the history stream, so a failure there ends the subscription
     * quietly instead of going to RxJava's default error handler; the message is read and dropped.
     */
    public static void ignoreError(Throwable error) throws Exception {
        error.getMessage();
    }

    public void onHistoryResult(SearchHistoryList historyList) throws Exception {
        List<SearchHistory> list = historyList.state;
        int size = list.size();
        // Shows every entry when there are fewer than 3. Otherwise it shows 3 when collapsed, or
        // up to 15 when expanded: 8 entries give 8, and 30 give 15. The sublist is copied into a
        // new ArrayList before it is handed to the adapter.
        int count = list.size() >= 3 ? (historyExpanded ? Math.min(15, list.size()) : 3) : size;
        showHistory(new ArrayList<>(list.subList(0, Math.max(count, 0))));
    }

    public void onHotCategoriesLoaded(List<SearchHotCategory> list) throws Exception {
        showHotCategories(list);
    }


    public void onLoadError(Throwable error) throws Exception {
        error.getMessage();
        // On failure the categories are treated as absent, which hides the tab area.
        showHotCategories(null);
    }


    @OnClick({R.id.wd, R.id.kz})
    public void onClickVIew(View view) {
        // Both ids are bound to this method by the view binding; tapping the history area only
        // hides the keyboard.
        switch (view.getId()) {
            case R.id.wd:
                WindowUtils.hideSoftKeyboard(getActivity());
                break;
            case R.id.kz:
                // The history view is hidden at once, without waiting for the store to finish
                // clearing.
                presenter2.transform(new SearchHistoryManager.ClearHistoryAction()).subscribe();
                mHistoryView.setVisibility(View.GONE);
                searchTipTv.setVisibility(View.VISIBLE);
                pageTracker.analytics.logEvent("user_action", "search_his_clear", "all");
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 42 with RESULT_OK is handled here, and the method then returns without
        // calling super, even when no result text came back.
        if (requestCode == 42 && resultCode == Activity.RESULT_OK) {
            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (results != null && results.size() > 0) {
                // Only the first recognition result is used, and an empty string starts no search.
                String key = results.get(0);
                if (!TextUtils.isEmpty(key)) {
                    RouteLauncher.openSearchByKey(key, "voice_key");
                    pageTracker.logSearch("voice_key", key);
                }
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Keeps fragments and titles as two parallel lists: getPageTitle reads titles at the same
     * position as getItem, so both lists must be appended together, as showHotCategories does.
     */
    public static class SearchPagerAdapter extends FragmentPagerAdapter {
        public List<Fragment> fragments = new ArrayList<>();
        public List<String> titles = new ArrayList<>();

        public SearchPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    /**
     * The history list's callback: SearchHistoryClickListener reaches the fragment through fragment (javac's own this$0 of the anonymous subclass below would clash with that name),
     * SearchHistoryClickListener2 reports the more/less toggle through onHistoryAction.
     */
    public static class HistoryListener implements SearchHistoryAdapter.SearchHistoryCallback {
        /**
         * The fragment passed in at construction; the anonymous subclass in onViewCreated works on
         * the enclosing fragment directly.
         */
        public final SearchFragment fragment;

        public HistoryListener(SearchFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * Does nothing here; onViewCreated overrides it to resize the history, reset the app bar,
         * save the preference and log the change.
         */
        public void onMoreToggled(boolean isOpen) {
        }

        /**
         * The adapter calls this method, and it simply forwards the open flag to onMoreToggled.
         */
        public void onHistoryAction(boolean isOpen) {
            onMoreToggled(isOpen);
        }
    }
}
