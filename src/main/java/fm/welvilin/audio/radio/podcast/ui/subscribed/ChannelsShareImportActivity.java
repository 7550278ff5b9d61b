/*
 * Lists the channels shared under channelId in pages of 30, and lets the user open each channel or
 * subscribe to it. onCreate prepares the header and loading views, follows the RootStore's
 * subscribed-status stream and requests the first page. loadChannels sends currentPage as the skip
 * offset and delivers results on the main thread to consumer objects built with this activity.
 * onSharedChannelsLoaded drops a page whose skip no longer matches, then replaces or extends the
 * list and advances currentPage to the number of loaded items. Every page request is kept in a
 * CompositeDisposable that onDestroy clears.
 */
package fm.welvilin.audio.radio.podcast.ui.subscribed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.model.SharedChannelsInfo;
import fm.welvilin.audio.radio.podcast.data.store.subscribed.SubscribedChannelStatus;
import fm.welvilin.audio.radio.podcast.ui.base.channel.ChannelBaseActivity;
import fm.welvilin.audio.radio.podcast.ui.base.channel.ChannelBaseAdapter;
import fm.welvilin.audiobook.radio.podcastz.R;

import app.audio.radio.podcast.common.data.ChannelsSkipConsumer;
import fm.welvilin.audio.radio.podcast.data.ResultDataMapper;
import app.store.reducers.RootStore;
import app.di.component.Marker;
import app.deeplink.RouteLauncher;
import app.subscribe.ChannelSubscriptionManager;
import app.channel.share.ShareImportChannelListener;
import app.channel.share.ShareImportErrorConsumer;
import app.channel.share.ShareImportStatusConsumer;
import app.channel.share.ShareImportThrowableConsumer;
import app.channel.share.SharedChannelsInfoConsumer;
import app.ui.Throttler;

import timber.log.Timber;

import javax.inject.Inject;

@Route(path = "/app/channels/import")
public class ChannelsShareImportActivity extends ChannelBaseActivity<ChannelBaseAdapter> {

  /**
   * Filled from the "clid" Intent extra; it is used as the share-list id and as the suffix of
   * event source strings.
   */
  @Autowired(name = "clid")
  public String channelId;

  public View headerView;
  public TextView headerTitleView;
  public TextView headerDescriptionView;
  /** The list's empty view while a page loads (the base's emptyView shows a failed load). */
  public View loadingView;

  @Inject
  public DataManager dataManager;

  @Inject
  public RootStore subscribedStore;

  @Inject
  public ChannelSubscriptionManager navigator;

  /**
   * Rate-limits onChannelButtonClicked; when tryAcquire returns false, the click is ignored.
   */
  @Inject
  public Throttler loginChecker;

  private final io.reactivex.disposables.CompositeDisposable pageRequests =
          new io.reactivex.disposables.CompositeDisposable();

  @Override
  public void onDestroy() {
    // Disposing first keeps a late page result from reaching the adapter of a finishing activity.
    pageRequests.clear();
    super.onDestroy();
  }

  @Override
  public void injectComponent(Marker marker) {
    ((fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent) marker).inject(this);
  }

  @Override
  public void onChannelButtonClicked(Channel channel) {
    if (!loginChecker.tryAcquire()) {
      return;
    }
    // A channel already among the subscribed cids goes to subscribeChannel; otherwise
    // onChannelSubscribed runs only when checkSubscriptionLimit returns true.
    if (subscribedStore.getSubscribedStatus().getCids().contains(channel.getCid())) {
      navigator.subscribeChannel(this, channel, "imp_cl_share_import", true, false);
    } else {
      if (navigator.checkSubscriptionLimit(this)) {
        navigator.onChannelSubscribed(channel, "imp_cl_share_import_" + channelId);
      }
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(R.string.ex);

    if (mPlayerContainer != null) {
      mPlayerContainer.setVisibility(View.GONE);
    }

    adapter.tracker = new ShareImportChannelListener(this);

    // Inflating against the list without attaching gives the views its layout params but leaves
    // adding them to the adapter.
    loadingView = LayoutInflater.from(this).inflate(R.layout.oa, mRecyclerView, false);
    headerView = LayoutInflater.from(this).inflate(R.layout.ae, mRecyclerView, false);
    headerTitleView = headerView.findViewById(R.id.title);
    headerDescriptionView = headerView.findViewById(R.id.ob);
    adapter.setHeaderView(headerView);

    // Status updates are moved to the main thread before either consumer runs.
    subscribedStore.observeSubscribedStatus()
            .compose(bindToLifecycle())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new ShareImportStatusConsumer(this), ShareImportErrorConsumer.INSTANCE);

    // An offset of 0 marks the next result as the first page, which replaces the list and sets up
    // the header.
    currentPage = 0;
    adapter.setEmptyView(loadingView);
    loadChannels();
  }

  public void onLoadFailed(Throwable throwable) throws Exception {
    // Replaces the loading view with the base's emptyView so that a failed load shows that view.
    adapter.setEmptyView(emptyView);
  }

  public void logChannelClick(Channel channel) {
    contentEventLogger.logChannelEvent("cl_share_import_" + channelId, channel.getCid(), channel.getTitle());
  }

  @Override
  public void loadMoreData() {
    loadChannels();
  }

  @Override
  public void reloadData() {
    // After this reset, any result whose skip is not 0 is dropped by onSharedChannelsLoaded.
    currentPage = 0;
    adapter.setEmptyView(loadingView);
    loadChannels();
  }

  // currentPage holds the number of channels already loaded and is sent as the skip offset; pages hold 30 channels.
  public final void loadChannels() {
    // ResultDataMapper unwraps the Result and the call runs on the io scheduler.
    // ChannelsSkipConsumer gets the offset captured now, before currentPage can change.
    io.reactivex.disposables.Disposable pageRequest =
        dataManager.welvilinApi.getChannelShareList(channelId, currentPage, 30)
            .map((io.reactivex.functions.Function<fm.welvilin.audio.radio.podcast.data.model.Result<SharedChannelsInfo>, SharedChannelsInfo>) (io.reactivex.functions.Function) ResultDataMapper.INSTANCE)
            .doOnNext(new ChannelsSkipConsumer(currentPage))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new SharedChannelsInfoConsumer(this), new ShareImportThrowableConsumer(this));
    pageRequests.add(pageRequest);
  }

  @Override
  public void onChannelClicked(Channel channel) {
    // Opens the detail screen and then logs the click with the same cl_share_import_ source.
    RouteLauncher.openChannelDetail(channel,
            "", "",
            "cl_share_import_" + channelId);
    String source = "cl_share_import_" + channelId;
    String cid = channel.getCid();
    analyticsLogger.trackDailyUsageLimit("channel_clk");
    analyticsLogger.analytics.logEvent("channel_clk", source, cid);
  }

  public void onSharedChannelsLoaded(SharedChannelsInfo sharedChannels) throws Exception {
    // Drops results meant for another offset; for example, after reloadData sets currentPage to 0,
    // a page that comes back with skip 30 is ignored.
    if (currentPage != sharedChannels.getSkip()) {
      return;
    }

    // An empty first page shows emptyView, while an empty later page marks load-more as failed.
    if (sharedChannels.getChannels() == null || sharedChannels.getChannels().size() <= 0) {
      if (currentPage == 0) {
        adapter.setEmptyView(emptyView);
        return;
      } else {
        adapter.loadMoreFail();
        return;
      }

    }
    // The first page replaces the list and drives the header. A blank title removes the header;
    // otherwise the header is re-added if it was removed, then filled, and the description hides
    // when empty.
    if (currentPage == 0) {
      adapter.replaceChannels(sharedChannels.getChannels());

      String title = sharedChannels.getTitle();
      String description = sharedChannels.getDescription();
      if (TextUtils.isEmpty(title)) {
        adapter.removeHeaderView(headerView);
      } else {
        if (adapter.getHeaderLayoutCount() <= 0) {
          adapter.setHeaderView(headerView);
        }
        headerTitleView.setText(title);
        if (!TextUtils.isEmpty(description)) {
          headerDescriptionView.setText(description);
          headerDescriptionView.setVisibility(View.VISIBLE);
        } else {
          headerDescriptionView.setVisibility(View.GONE);
        }
      }

    } else {
      adapter.appendChannels(sharedChannels.getChannels());
    }
    // Fewer than 30 channels means this was the last page, so load-more ends; a full page of 30
    // leaves more pages possible.
    if (sharedChannels.getChannels().size() < 30) {
      adapter.loadMoreEnd(true);
    } else {
      adapter.loadMoreComplete();
    }
    // The next offset is the adapter's item count; after a first page of 30, the next request
    // skips 30.
    currentPage = adapter.getData().size();
  }

  public void onSubscribedStatusLoaded(SubscribedChannelStatus subscribedStatus) throws Exception {
    // Passes the latest subscribed cids to the adapter.
    adapter.updateSubscribedIds(subscribedStatus.getCids());
  }

  public static void logError(Throwable throwable) throws Exception {
    // Logs the throwable together with its message through Timber.
    Timber.e(throwable, "throwable %s", throwable.getMessage());
  }

}
