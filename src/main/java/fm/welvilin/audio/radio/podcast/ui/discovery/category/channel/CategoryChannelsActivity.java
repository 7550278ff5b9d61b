/*
 * Shows the channels of one category, opened through the "/app/category/channel" route whose
 * extras fill categoryId, categoryName, sourceFrom and country. onCreate builds a subcategory
 * bubble header, subscribes for the activity's lifetime to the subscribed-status stream and to the
 * store's category channel stream, then calls reloadData. reloadData clears the list and resets
 * currentPage to 0 before loadData dispatches a ChannelFetchTask whose offset is currentPage.
 * onCategoryChannelsLoaded applies a CategoryChannelRequest result to the adapter, header and
 * title, and advances currentPage. Row and button taps open channel detail or change a
 * subscription, tagged with a source string built from sourceFrom and categoryId.
 */
package fm.welvilin.audio.radio.podcast.ui.discovery.category.channel;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

import app.util.CommonHelpers;

import app.data.AnalyticsLogger;
import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import app.data.EpisodeDownloadController;
import app.config.remote.RemoteConfigRepository;
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import fm.welvilin.audio.radio.podcast.data.model.Category;
import fm.welvilin.audio.radio.podcast.data.model.CategoryChannelBundle;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.model.SubCategory;
import app.data.prefs.SyncStore;
import app.store.reducers.MediaFocusSource;
import app.store.reducers.RootStore;
import app.store.reducers.StateObservables;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import app.cache.category.CategoryChannelRequest;
import app.cache.category.ChannelLoader;
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import app.data.wallet.ThemeManager;
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent;
import app.di.component.Marker;
import fm.welvilin.audio.radio.podcast.ui.base.bubble.BubbleLayout;
import fm.welvilin.audio.radio.podcast.ui.base.channel.ChannelBaseActivity;
import fm.welvilin.audio.radio.podcast.ui.base.channel.ChannelBaseAdapter;
import app.deeplink.RouteLauncher;
import app.core.ui.AppPreferences;
import app.subscribe.ChannelSubscriptionManager;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;
import app.ui.Throttler;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.meditation.manager.MeditationManager;
import fm.welvilin.player.WelviLinPlayer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import unnamed.ErrorLogConsumer;
import app.discovery.category.CategoryBubbleListener;
import app.discovery.category.CategoryChannelConsumer;
import app.discovery.category.CategoryChannelEventListener;
import app.discovery.category.CategoryStatusConsumer;

@Route(path = "/app/category/channel")
public class CategoryChannelsActivity extends ChannelBaseActivity<ChannelBaseAdapter> {

    /**
     * Required: onCreate finishes the activity when it is null or blank, and it also filters store
     * results and forms each source string.
     */
    @Autowired(name = "id")
    public String categoryId;

    @Autowired(name = "name")
    public String categoryName;

    /**
     * Prefix of every source string; a null value is concatenated as the text "null".
     */
    @Autowired(name = "from")
    public String sourceFrom;

    /**
     * Passed unchecked as the country code of each ChannelFetchTask.
     */
    @Autowired(name = "country")
    public String country;

    /**
     * Dispatches fetch tasks and emits category channel results; onCreate and loadData throw
     * UninitializedPropertyAccessException if injection left it unset.
     */
    @Inject
    public StateObservables mDataStore;

    @Inject
    public DataManager mDataManager;

    @Inject
    public Throttler mSingleClickUtil;

    @Inject
    public ChannelSubscriptionManager mSubscribeUtil;

    /**
     * Subcategory bubble header created in onCreate; it is null until then, so result handling
     * checks it before each use.
     */
    public BubbleLayout mHeaderView;

    /**
     * Static accessor for the inherited adapter field.
     */
    public static final ChannelBaseAdapter getChannelAdapter(CategoryChannelsActivity activity) {
        return activity.adapter;
    }

    /**
     * Applies one store result to this screen; a null activity throws rather than being skipped.
     */
    public static final void onCategoryChannelsLoaded(CategoryChannelsActivity activity, CategoryChannelRequest result) {
        boolean hasName = true;
        // The store holds the last channel page asked for, the welcome's or another category's too:
        // only this category's (its id is the request's second key, countryCode) is this page's.
        if (activity != null && !Intrinsics.areEqual(result.countryCode, activity.categoryId)) {
            return;
        }
        if (activity == null) {
            throw null;
        } else if (result.loading) {
            // While loading, the base class's headerView, not the bubble mHeaderView, stands as
            // the empty view.
            activity.adapter.setEmptyView(activity.headerView);
        } else if (result.error) {
            // A failed first page replaces the list area with emptyView; a failed later page only
            // marks load-more as failed and keeps the loaded rows.
            if (activity.currentPage == 0) {
                activity.adapter.setEmptyView(activity.emptyView);
            } else {
                activity.adapter.loadMoreFail();
            }
        } else {
            Object data = result.state;
            if (data != null) {
                CategoryChannelBundle categoryChannelBundle = (CategoryChannelBundle) data;
                Category category = categoryChannelBundle.getCategory();
                String name = category != null ? category.getName() : null;
                // The title changes only for a non-blank name, so otherwise the name from the
                // intent stays.
                if (name == null || StringsKt.isBlank(name)) {
                    hasName = false;
                }
                if (hasName) {
                    Category category2 = categoryChannelBundle.getCategory();
                    if (category2 == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    activity.setTitle(category2.getName());
                }
                // Subcategory bubbles are set only while the first page is pending; later pages
                // leave the header as it is.
                if (activity.currentPage == 0) {
                    Category category3 = categoryChannelBundle.getCategory();
                    List<SubCategory> subCategories = category3 != null ? category3.getSubCategories() : null;
                    // With no subcategories the header is hidden; otherwise it is shown and
                    // refilled.
                    if (subCategories == null || subCategories.isEmpty()) {
                        BubbleLayout bubbleLayout = activity.mHeaderView;
                        if (bubbleLayout != null) {
                            bubbleLayout.setVisibility(8);
                        }
                    } else {

                        BubbleLayout bubbleLayout2 = activity.mHeaderView;
                        if (bubbleLayout2 != null) {
                            bubbleLayout2.setVisibility(0);
                        }
                        BubbleLayout bubbleLayout3 = activity.mHeaderView;
                        if (bubbleLayout3 != null) {
                            bubbleLayout3.populate(subCategories);
                        }
                    }
                }
                List<Channel> channelList = categoryChannelBundle.getChannelList();
                if (channelList != null) {
                    // Offset 0 on the first page replaces the list; a later page is appended only
                    // when its offset equals currentPage, so a stale or repeated result is
                    // dropped. Example: with 20 rows loaded currentPage is 20, so a result with
                    // offset 20 is appended and one with offset 0 is ignored.
                    if (activity.currentPage == 0 && result.offset == 0) {
                        // Impression tracking is reset along with the fresh list.
                        activity.adapter.impressionViews.clear();
                        activity.adapter.setNewData(channelList);
                    } else if (activity.currentPage == result.offset) {
                        activity.adapter.appendChannels(channelList);
                    }
                    // Cached results leave the load-more state untouched.
                    if (!result.cached) {
                        // A short page ends paging: with pageSize 20 and 7 channels returned,
                        // loadMoreEnd(false) stops further loads.
                        if (channelList.size() < activity.pageSize) {
                            activity.adapter.loadMoreEnd(false);
                        } else {
                            activity.adapter.loadMoreComplete();
                        }
                    }
                }
            }
            // currentPage is used as the offset of the next request: the number of channels already loaded.
            if (!result.cached) {
                // Example: 20 rows plus an appended page of 7 gives currentPage 27. A cached
                // result does not move it, so the next fetch asks for the same offset again.
                activity.currentPage = activity.adapter.getData().size();
            }
            // After every non-error result, an empty list shows emptyView. This also covers a
            // result with null data.
            if (activity.adapter.getData().isEmpty()) {
                activity.adapter.setEmptyView(activity.emptyView);
            }
        }
    }

    @Override
    public void onChannelClicked(Channel channel) {
        Intrinsics.checkParameterIsNotNull(channel, "channel");
        // Example: sourceFrom "home" and categoryId "7" give "homelist_7".
        String source = this.sourceFrom + "list_" + this.categoryId;
        RouteLauncher.openChannelDetail(channel, "", "", source);
        AnalyticsLogger analyticsLogger = this.analyticsLogger;
        String cid = channel.getCid();
        analyticsLogger.trackDailyUsageLimit("channel_clk");
        analyticsLogger.analytics.logEvent("channel_clk", source, cid);
    }

    /**
     * The component fills every @Inject field, the base classes' included (the channel adapter).
     */
    @Override
    public void injectComponent(Marker marker) {
        ((ActivityComponent) marker).inject(this);
    }

    @Override
    public void onChannelButtonClicked(Channel channel) {
        Intrinsics.checkParameterIsNotNull(channel, "channel");
        // Taps that the throttler refuses are ignored.
        Throttler throttler = this.mSingleClickUtil;
        if (throttler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSingleClickUtil");
            throw null;
        } else if (!throttler.tryAcquire()) {
        } else {
            String source = this.sourceFrom + "list_" + this.categoryId;
            RootStore rootStore = this.dbHelper;
            Intrinsics.checkExpressionValueIsNotNull(rootStore, "mRootStore");
            // An already subscribed channel goes to subscribeChannel with flags true and false; an
            // unsubscribed one is subscribed only when checkSubscriptionLimit(this) returns true.
            if (rootStore.getSubscribedStatus().getCids().contains(channel.getCid())) {
                ChannelSubscriptionManager channelSubscriptionManager = this.mSubscribeUtil;
                if (channelSubscriptionManager != null) {
                    channelSubscriptionManager.subscribeChannel(this, channel, source, true, false);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mSubscribeUtil");
                    throw null;
                }
            } else {
                ChannelSubscriptionManager channelSubscriptionManager2 = this.mSubscribeUtil;
                if (channelSubscriptionManager2 != null) {
                    if (channelSubscriptionManager2.checkSubscriptionLimit(this)) {
                        ChannelSubscriptionManager channelSubscriptionManager3 = this.mSubscribeUtil;
                        if (channelSubscriptionManager3 != null) {
                            channelSubscriptionManager3.onChannelSubscribed(channel, source);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mSubscribeUtil");
                            throw null;
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mSubscribeUtil");
                    throw null;
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The intent's name is the first title; a loaded category name may replace it.
        setTitle(this.categoryName);
        String id = this.categoryId;
        // Without an id nothing can be fetched or matched, so the activity closes before any
        // header or subscription is set up.
        if (id == null || StringsKt.isBlank(id)) {
            finish();
            return;
        }
        BubbleLayout bubbleLayout = new BubbleLayout(this);
        bubbleLayout.setFlags(1);
        bubbleLayout.verticalSpacing = getResources().getDimensionPixelOffset(R.dimen.fa);
        bubbleLayout.horizontalSpacing = getResources().getDimensionPixelOffset(R.dimen.g9);
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.gs);
        bubbleLayout.setPadding(dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize);
        bubbleLayout.bgAttr = R.attr.w9;
        bubbleLayout.textColorAttr = R.attr.w_;

        bubbleLayout.listener = new CategoryBubbleListener(this);
        // mHeaderView is assigned here, before the subscriptions below, so results always find the
        // header when they fill subcategories.
        this.mHeaderView = bubbleLayout;
        this.adapter.setHeaderView(bubbleLayout);
        this.adapter.tracker = new CategoryChannelEventListener(this);

        AnalyticsLogger analyticsLogger = this.analyticsLogger;
        String from = this.sourceFrom;
        String currentId = this.categoryId;
        // categoryId was already checked non-blank above, so this branch is the one taken.
        if (currentId != null) {
            analyticsLogger.trackDailyUsageLimit("category_imp");
            analyticsLogger.analytics.logEvent("category_imp", from, currentId);
            RootStore rootStore = this.dbHelper;
            // Both subscriptions end with the activity's lifecycle and deliver on the main thread,
            // with errors passed to ErrorLogConsumer; they are made before reloadData, so the
            // consumers are already attached when the first fetch is dispatched.
            rootStore.observeSubscribedStatus().compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CategoryStatusConsumer(this), ErrorLogConsumer.FIRST);
            StateObservables stateObservables = this.mDataStore;
            if (stateObservables == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mDataStore");
                throw null;
            }
            stateObservables.observeCategoryChannels().compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CategoryChannelConsumer(this), ErrorLogConsumer.SECOND);
            reloadData();
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    // Only category "105" shows the search menu.
    @Override // android.app.Activity
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean handled;
        if (Intrinsics.areEqual(this.categoryId, "105")) {
            getMenuInflater().inflate(R.menu.c, menu);
            handled = true;
        } else {
            handled = super.onCreateOptionsMenu(menu);
        }
        return handled;
    }

    @Override // android.app.Activity
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Selecting the search item opens the search tab and logs the click, but the item still
        // goes to the superclass, whose result is returned.
        if (menuItem != null && menuItem.getItemId() == R.id.cc) {
            RouteLauncher.openSearchTab(1);
            this.analyticsLogger.analytics.logEvent("user_action", "srch_clk", "0");
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void loadMoreData() {
        // The next page is fetched at the offset left in currentPage by the last non-cached
        // result.
        loadData();
    }

    @Override
    public void reloadData() {
        // Order matters: currentPage must be 0 before loadData, or the fetch would use a later
        // offset and its result would be appended instead of replacing the list.
        this.adapter.setNewData(new ArrayList());
        // headerView stands in while the first page loads.
        this.adapter.setEmptyView(this.headerView);
        this.currentPage = 0;
        loadData();
    }

    /**
     * Throws if either injected field is unset or categoryId is null, so it must run after
     * injection and after the id check in onCreate.
     */
    public void loadData() {
        StateObservables stateObservables = this.mDataStore;
        if (stateObservables != null) {
            DataManager dataManager = this.mDataManager;
            if (dataManager != null) {
                String countryCode = this.country;
                String id = this.categoryId;
                if (id != null) {
                    // The fetch uses offset currentPage and page size pageSize; subscribe() with
                    // no arguments starts it and ignores its direct output.
                    stateObservables.transform(new ChannelLoader.ChannelFetchTask(this, null, dataManager, countryCode, id, this.currentPage, this.pageSize, "description", null, false)).subscribe();
                    return;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mDataManager");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mDataStore");
        throw null;
    }
}
