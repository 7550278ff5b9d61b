/*
 * Shows the channels of one publisher network as a paged list that can either browse the network
 * or search it by keyword. reloadData resets paging and starts a browse load through channelLoader
 * or a keyword search through dataManager's API, and loadMoreData continues whichever mode
 * searchKeyword selects. Browse results arrive asynchronously through
 * observePublisherChannelBundle into onPublisherChanged. Search results arrive in
 * handleSearchResult or onSearchError. Both paths replace the adapter's data on the first page and
 * append to it afterwards. The header's search box reaches searchKeyword through the
 * SearchListener set in onCreate, and a subscription-status stream keeps the adapter's subscribed
 * ids current.
 */
package fm.welvilin.audio.radio.podcast.ui.network;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.trello.rxlifecycle3.android.ActivityEvent;

import app.data.AnalyticsLogger;
import app.data.EpisodeDownloadController;
import fm.welvilin.audio.radio.podcast.data.ResultDataMapper;
import app.core.ui.AppPreferences;
import app.config.remote.RemoteConfigRepository;
import app.store.reducers.MediaFocusSource;
import app.store.reducers.StateObservables;
import app.store.reducers.RootStore;
import app.network.content.PublisherChannelBundleResult;
import app.network.content.PublisherChannelLoader;
import app.data.prefs.SyncStore;
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent;
import app.deeplink.RouteLauncher;
import app.subscribe.ChannelSubscriptionManager;
import app.data.wallet.ThemeManager;
import app.ui.Throttler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.model.network.Publisher;
import fm.welvilin.audio.radio.podcast.data.model.search.SearchChannelBundle;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import fm.welvilin.audio.radio.podcast.data.store.subscribed.SubscribedChannelStatus;
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import fm.welvilin.audio.radio.podcast.ui.base.channel.ChannelBaseActivity;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.meditation.manager.MeditationManager;
import fm.welvilin.player.WelviLinPlayer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@Route(path = "/app/network/channel")
public class NetworkChannelActivity
        extends ChannelBaseActivity<NetworkChannelAdapter> {
    /**
     * An empty value selects browse mode and a non-empty value selects search mode in reloadData
     * and loadMoreData.
     */
    public String searchKeyword = "";
    @Inject
    public Throttler rateLimiter;
    @Inject
    public DataManager dataManager;
    @Inject
    public RootStore subscriptionStore;
    @Inject
    public StateObservables channelLoader;
    @Inject
    public ChannelSubscriptionManager impressionTracker;

    @Autowired(name = "networkId")
    public String networkId;

    @Autowired(name = "name")
    public String networkName;

    @Autowired(name = "country")
    public String country;

    /**
     * Counts the search results received so far and is sent as the next search request's offset.
     * Browse mode pages with currentPage instead, and reloadData resets this to 0.
     */
    public int offset;

    /**
     * Wires this screen from the activity component. It also creates adapter and
     * rateLimiter, which onCreate dereferences, so this must run before onCreate.
     */
    @Override
    public void injectActivity(ActivityComponent component) {
        component.inject(this);
    }

    /**
     * Pushes the latest subscribed channel ids into the adapter on every emission of the status
     * stream.
     */
    public void onSubscriptionChanged(final SubscribedChannelStatus data) throws Exception {
        adapter.updateSubscribedIds(data.getCids());
    }

    @Override
    public void onChannelButtonClicked(Channel channel) {
        // A tap refused by the throttle does nothing.
        if (!rateLimiter.tryAcquire()) {
            return;
        }
        SubscribedChannelStatus status = subscriptionStore.getSubscribedStatus();

        // An already subscribed channel goes to subscribeChannel. Otherwise the channel is
        // subscribed only if checkSubscriptionLimit allows it, tagged with the network, for
        // example "imp_net_42".
        if (status.getCids().contains(channel.getCid())) {
            impressionTracker.subscribeChannel(
                    this, channel, "imp", true, false);
        } else {
            if (impressionTracker.checkSubscriptionLimit(this)) {
                impressionTracker.onChannelSubscribed(channel, "imp_net_" + networkId);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The recycler view's parent is passed without attaching, so the empty view gets layout
        // params from that parent.
        noDataView = getLayoutInflater().inflate(R.layout.om, (ViewGroup) mRecyclerView.getParent(), false);
        ((TextView) noDataView.findViewById(R.id.messageView)).setText(R.string.network_channels_empty);
        setTitle(networkName);
        rateLimiter.intervalMillis = 100;

        // The adapter calls back here so that onChannelSelected logs the channel.
        adapter.tracker = this::onChannelSelected;
        View header = LayoutInflater.from(this)
                .inflate(R.layout.jt, mRecyclerView, false);
        // The holder must exist before the three listeners below, which read its views.
        adapter.headerHolder = new NetworkChannelAdapter.ChannelHeaderViewHolder(header);
        adapter.headerHolder.searchOpenBtn.setOnClickListener(adapter::onSearchOpenClick);
        adapter.headerHolder.searchCloseBtn.setOnClickListener(adapter::onSearchCloseClick);
        adapter.headerHolder.searchEdit.setOnEditorActionListener(adapter::onSearchEditorAction);
        adapter.setHeaderView(header);

        // Bridges the header search box to this screen: a submitted keyword, or "" on close, is
        // stored and reloadData then picks the browse or search mode from it.
        adapter.searchListener = new NetworkChannelAdapter.SearchListener() {
            @Override
            public void onSearch(EditText editText, String keyword) {
                searchKeyword = keyword;
                reloadData();
            }

            @Override
            public String getSearchKeyword() {
                return searchKeyword;
            }
        };

        // bindToLifecycle ends both subscriptions with the activity. The empty error handlers end
        // a stream without any change to the list.
        subscriptionStore.observeSubscribedStatus()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSubscriptionChanged, throwable -> {
                });

        // Every loadChannels result reaches the list through this stream, not through the
        // loadChannels call.
        channelLoader.observePublisherChannelBundle()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPublisherChanged, throwable -> {
                });

        // Runs after both observers are subscribed, so they are listening when the first load
        // emits.
        reloadData();
    }

    @SuppressLint("CheckResult")
    public final void searchChannels() {
        // With no keyword this does nothing.
        if (!TextUtils.isEmpty(searchKeyword)) {
            // Requests a page of 30 from the current offset, sorted by "relevance" within
            // networkId. The response is mapped and cast to SearchChannelBundle, fetched on the io
            // scheduler, delivered on the main thread, and disposed at DESTROY.
            dataManager.welvilinApi
                    .getNetworkSearchChannelsByKeyword(dataManager.accountManager.getPlayerStateValue().text, searchKeyword,
                            String.valueOf(30), String.valueOf(offset), "relevance", networkId)
                    .map(ResultDataMapper.INSTANCE).cast(SearchChannelBundle.class)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::handleSearchResult, this::onSearchError);
        }
    }

    public final void handleSearchResult(SearchChannelBundle bundle) {

        if (bundle != null) {
            List<Channel> list = bundle.getChannelList();

            if (list != null && list.size() > 0) {
                // Offset 0 means a fresh search, so the list and the reported set are replaced.
                // Later pages append.
                if (offset == 0) {
                    adapter.reportedCids.clear();
                    adapter.setNewData(list);
                } else {
                    adapter.appendChannels(list);
                }
            } else {
                // An empty first page shows noDataView. An empty later page leaves the existing
                // rows as they are.
                if (offset == 0) {
                    adapter.reportedCids.clear();
                    adapter.setNewData(new ArrayList<>());
                    adapter.setHeaderAndEmpty(true);
                    adapter.setEmptyView(noDataView);
                }
            }

            // A full page of 30 means more may follow. For example, 30 results call
            // loadMoreComplete and move offset from 0 to 30, and a following page of 12 calls
            // loadMoreEnd and moves offset to 42.
            if (list!= null && list.size() >= 30) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd(true);
            }

            if (list != null) {
                offset += list.size();
            }
        } else {
            // A null bundle is handled like a request error.
            if (offset == 0) {
                adapter.setHeaderAndEmpty(true);
                adapter.reportedCids.clear();
                adapter.setNewData(new ArrayList<>());
                adapter.setEmptyView(emptyView);
            } else {
                adapter.loadMoreFail();
            }
        }

    }

    /**
     * Mirrors the null-bundle case: a failed first page shows emptyView, while a failed later page
     * marks the load-more footer as failed.
     */
    public void onSearchError(Throwable e1) throws Exception {
        if (offset == 0) {
            adapter.setHeaderAndEmpty(true);
            adapter.reportedCids.clear();
            adapter.setNewData(new ArrayList<>());
            adapter.setEmptyView(emptyView);
        } else {
            adapter.loadMoreFail();
        }
    }

    /**
     * Starts a browse load of 30 items from currentPage. The result is delivered by
     * observePublisherChannelBundle to onPublisherChanged, and subscribing here only triggers the
     * load.
     */
    public final void loadChannels() {
        channelLoader.transform(
                new PublisherChannelLoader.PublisherChannelSource(dataManager, country, networkId, currentPage, 30))
                .subscribe();
    }

    public final void onPublisherChanged(@NonNull PublisherChannelBundleResult result) {
        // While loading, the base class's headerView stands in as the empty view.
        if (result.loading) {
            adapter.setHeaderAndEmpty(false);
            adapter.setEmptyView(headerView);
        } else {
            if (result.error) {
                // An error on the first page shows emptyView, and an error on a later page marks
                // load-more as failed.
                if (currentPage == 0) {
                    adapter.setHeaderAndEmpty(false);
                    adapter.setEmptyView(emptyView);
                } else {
                    adapter.loadMoreFail();
                }
            } else {
                if (result.state != null) {
                    // Only the first page updates the header count and replaces the title, and
                    // only when the publisher's title is non-empty.
                    if (currentPage == 0 && result.state.getPublisher() != null) {

                        Publisher publisher = result.state.getPublisher();
                        adapter.publisherChannelCount = publisher.getCount();

                        if (!TextUtils.isEmpty(publisher.getTitle())) {
                            setTitle(publisher.getTitle());
                        }
                    }

                    List<Channel> list = result.state.getChannelList();
                    if (list != null) {
                        // The list is replaced only when both the screen and the result are at
                        // page 0. A later result is appended only if its page equals currentPage,
                        // so a result for a stale page is dropped.
                        if (currentPage == 0 && result.page == 0) {
                            adapter.reportedCids.clear();
                            adapter.setNewData(list);
                        } else {
                            if (currentPage == result.page) {
                                adapter.appendChannels(list);
                            }
                        }
                        // Cached results change neither the load-more state nor currentPage. Only
                        // fresh results advance paging.
                        if (!result.cached) {
                            if (list.size() < 30) {
                                adapter.loadMoreEnd(true);
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }
                    }
                }

                if (!result.cached) {
                    // currentPage holds the number of loaded items, not a page index. For example,
                    // after two full pages it is 60, and the next load starts from 60.
                    currentPage = adapter.getData().size();
                }

                // A finished load that leaves no rows shows noDataView.
                if (adapter.getData().size() <= 0) {
                    adapter.setHeaderAndEmpty(false);
                    adapter.setEmptyView(noDataView);
                }

            }
        }
    }

    @Override
    public void onChannelClicked(Channel channel) {
        RouteLauncher.openChannelDetail(channel,
                "", "", "net_" + networkId);

        AnalyticsLogger analyticsLogger = this.analyticsLogger;
        String key = "net_" + networkId;
        String cid = channel.getCid();
        analyticsLogger.trackDailyUsageLimit("channel_clk");
        analyticsLogger.analytics.logEvent("channel_clk", key, cid);
    }

    public void onChannelSelected(Channel channel) {
        // Runs through the adapter's tracker callback set in onCreate.
        contentEventLogger.logChannelEvent("net_" + networkId, channel.getCid(), channel.getTitle());
    }

    @Override
    public void loadMoreData() {
        if (TextUtils.isEmpty(searchKeyword)) {
            loadChannels();
        } else {
            searchChannels();
        }
    }

    @Override
    public void reloadData() {
        // Shows headerView as a placeholder, then zeroes the active mode's counter so that the
        // results replace the list instead of appending to it.
        adapter.setEmptyView(headerView);

        if (TextUtils.isEmpty(searchKeyword)) {
            currentPage = 0;
            loadChannels();
        } else {
            offset = 0;
            searchChannels();
        }
    }

    /** The view of an empty result list (browse or search), set in onCreate. */
    public View noDataView;
}
