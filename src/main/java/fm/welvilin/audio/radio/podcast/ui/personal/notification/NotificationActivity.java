package fm.welvilin.audio.radio.podcast.ui.personal.notification;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;

import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent;

import app.data.DataManagerYMapper;
import app.data.prefs.SyncStore;
import app.data.EpisodeDownloadController;
import app.playback.event.FlagState;
import app.core.ui.AppPreferences;
import app.config.remote.RemoteConfigRepository;
import app.store.reducers.MediaFocusSource;
import app.di.component.Marker;
import app.personal.filter.FilterPopupWindow;
import app.personal.filter.NotificationTabListener;
import app.deeplink.RouteLauncher;
import app.data.wallet.ThemeManager;
import app.view.CustomLoadMoreView;
import app.ui.WindowUtils;

import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.model.account.NotificationInfo;
import fm.welvilin.audio.radio.podcast.data.model.account.NotificationInfoBundle;
import fm.welvilin.audio.radio.podcast.data.model.post.Post;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import fm.welvilin.audio.radio.podcast.ui.base.BaseSwipeActivity;
import fm.welvilin.audio.radio.podcast.ui.util.typeface.TypefaceIconView;
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.meditation.manager.MeditationManager;
import fm.welvilin.player.WelviLinPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;

import unnamed.ProfileTabSelectListener;

/**
 * Paged list of the user's notifications, narrowed by a type filter, with a header showing the
 * unread count and a filter button.
 */
@Route(path = "/app/notification/comment")
public class NotificationActivity extends BaseSwipeActivity
        implements BaseQuickAdapter.RequestLoadMoreListener {

    @Inject
    public DataManager dataManager;
    @Inject
    public NotificationAdapter adapter;
    @Inject
    public AppPreferences prefManager;

    @BindView(R.id.aek)
    public RecyclerView recyclerView;

    public View headerView;
    public View loadingView;
    public View emptyView;
    public View errorView;

    public TextView nftCountView;
    public TypefaceIconView patternIconView;

    /**
     * A page shorter than this ends load-more.
     */
    public int pageSize = 30;

    /**
     * Must equal the string that setFilterType builds for index 0. Otherwise picking "all" first
     * would trigger a needless reload.
     */
    public String filterTypes = "comment_reply,favour,comment_channel" +
                ",comment_episode,episode_favour,published_episode,post_favour";
    /**
     * Paging cursor: nft_time of the last loaded item. Empty means the next response is a first
     * page.
     */
    public String lastNftTime;

    /**
     * Selected filter, 0 to 3, highlighted when the popup opens.
     */
    public int filterIndex = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.bm;
    }

    @Override
    public View getBarView() {
        return null;
    }

    /**
     * Failure handler for loadNotifications. It only reads the message, so the list, empty view
     * and load-more state stay as they were.
     */
    public static void logLoadError(Throwable throwable) throws Exception {
        throwable.getMessage();
    }

    /**
     * cid comes from the channel, else the episode, else "". Published episodes open the channel's
     * episode tab; every other type opens the post by its root comment id.
     */
    public static void openNotification(final View view, final NotificationInfo info) {
        String cid = info.getChannel() != null
                ? info.getChannel().getCid() : info.getEpisode() != null
                ? info.getEpisode().getCid() : "";

        if ("published_episode".equals(info.getType())) {
            String eid = info.getEpisode() != null ? info.getEpisode().getEid() : "";
            Channel mChannel = new Channel(cid);
            RouteLauncher.openChannelDetail(mChannel, "episode", eid, "notification_list");
        } else {
            Post mPost = new Post();
            mPost.setCmtId(info.getReplyRootCmtId());
            RouteLauncher.openPostDetail(mPost, "post");
        }
    }

    @Override
    public void injectComponent(Marker marker) {
        ((ActivityComponent) marker).inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.xd);

        // Inflated against the recycler's parent for layout params but not attached. The adapter
        // attaches them as header or empty view.
        headerView = getLayoutInflater().inflate(R.layout.bl, (ViewGroup) recyclerView.getParent(), false);
        nftCountView = headerView.findViewById(R.id.a5r);
        patternIconView = headerView.findViewById(R.id.tq);
        patternIconView.setOnClickListener(view -> showFilterPopup(view));

        loadingView = getLayoutInflater().inflate(R.layout.oa, (ViewGroup) recyclerView.getParent(), false);
        emptyView = getLayoutInflater().inflate(R.layout.og, (ViewGroup) recyclerView.getParent(), false);
        errorView = getLayoutInflater().inflate(R.layout.nc, (ViewGroup) recyclerView.getParent(), false);
        // The retry button is optional; if present it reloads from the first page.
        View btnTry = errorView.findViewById(R.id.button);
        if (btnTry != null) {
            btnTry.setOnClickListener(v -> refreshList());
        }

        recyclerView.setLayoutManager(new WrapLinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.addHeaderView(headerView);
        // While the empty view shows, the header is not shown with it.
        adapter.setHeaderAndEmpty(false);
        adapter.clickListener = (view, info) -> openNotification(view, info);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(this);

        // Opening this screen marks notifications seen: the dot preference is cleared and
        // FlagState(false) is posted for bus listeners.
        prefManager.setBoolean("pref_show_notification_dot", false);
        eventBus.post(new FlagState(false));

        refreshList();
    }

    @Override
    public void onLoadMoreRequested() {
        loadNotifications();
    }

    @SuppressLint("CheckResult")
    public final void loadNotifications() {
        // Requests one page after lastNftTime for the current filter types. Results go to
        // onNotificationsLoaded, failures to logLoadError.
        DataManager manager = dataManager;

        String nftType = filterTypes;
        String nftTime = lastNftTime;
        int limit = pageSize;

        if (manager == null) {
            // Throws NullPointerException when injection has not run.
            throw null;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("type", nftType);
        params.put("nft_time", nftTime);
        params.put("limit", limit);
        params.toString();

        manager.welvilinApi.getNotificationList(params)
                .map(DataManagerYMapper.INSTANCE)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(bundle -> onNotificationsLoaded((NotificationInfoBundle) bundle), throwable -> logLoadError((Throwable) throwable));
    }

    /**
     * Handles a page response. A non-empty first page replaces the list and sets the unread count.
     * A later page appends only items with unseen nftIds, and the cursor moves to the page's last
     * item.
     */
    public void onNotificationsLoaded(NotificationInfoBundle bundle) throws Exception {
        bundle.getNftCount();
        List<NotificationInfo> data = bundle.getNotificationInfoList();

        if (data != null) {
            data.size();
        }

        // The header appears once any list arrives, even an empty one.
        if (data != null && headerView != null) {
            headerView.setVisibility(View.VISIBLE);
        }

        if (data != null) {
            final int size = data.size();
            if (size > 0) {
                final NotificationInfo lastInfo = data.get(size - 1);
                String nftTime = lastInfo.getNftTime();
                final String appendLastNftTime = lastNftTime;
                // An empty cursor means refreshList just ran, so this page replaces the data.
                if (TextUtils.isEmpty(appendLastNftTime)) {
                    adapter.setNewData(data);
                    if (nftCountView != null) {
                        int unread = bundle.getNftCount();

                        // The plural form is chosen by unread, and unread is also the format
                        // argument.
                        nftCountView.setText(
                                getResources().getQuantityString(R.plurals.m, unread, unread));
                    }
                } else {
                    // keep only notifications that are not already in the list
                    List<NotificationInfo> newList = Observable.fromIterable(data)
                            .filter(info -> isNewNotification(info))
                            .toList()
                            .blockingGet();

                    adapter.addData(newList);
                }

                // An empty page leaves the cursor unchanged.
                lastNftTime = nftTime;
            }

            // With pageSize 30: 30 items allow another load; 12 or 0 items end loading.
            // loadMoreEnd(true) hides the end footer.
            if (size < pageSize) {
                adapter.loadMoreEnd(true);
            } else {
                adapter.loadMoreComplete();
            }

            // The empty view shows only when nothing at all is loaded, not when a later page
            // filters to nothing.
            if (adapter.getData().size() <= 0) {
                adapter.setEmptyView(emptyView);
            }
        } else if (TextUtils.isEmpty(lastNftTime)) {
            adapter.setEmptyView(errorView);
        }
    }

    /**
     * Clears the cursor and list so the next response replaces the data. The loading view shows
     * while the request runs.
     */
    public final void refreshList() {
        lastNftTime = "";
        adapter.setNewData(new ArrayList<>());
        adapter.setEmptyView(loadingView);
        loadNotifications();
    }

    /**
     * Scans every loaded item for each incoming one. An incoming item with a null nftId throws
     * NullPointerException.
     */
    public boolean isNewNotification(NotificationInfo info) throws Exception {
        List<NotificationInfo> saveList = adapter.getData();
        for (NotificationInfo item : saveList) {
            if (info.getNftId().equals(item.getNftId())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Maps a popup index to its type list; unknown indexes mean all types. The index is stored
     * even when the type string is unchanged.
     */
    public void setFilterType(int index) {
        filterIndex  = index;
        String type = "";
        switch (index) {
            case 1:
                type = "comment_reply,comment_channel,comment_episode";
                break;
            case 2:
                type = "favour,episode_favour,post_favour";
                break;
            case 3:
                type = "published_episode";
                break;
            case 0:
            default:
                type = "comment_reply,favour,comment_channel,comment_episode,episode_favour," +
                        "published_episode,post_favour";
                break;
        }
        // Reselecting the current filter neither reloads nor recolours the icon.
        if (!filterTypes.equals(type)) {
            filterTypes = type;
            refreshList();

            if (patternIconView != null) {
                // Any narrowed filter tints the icon with the highlight colour; "all" uses the
                // theme's normal colour.
                if (!("comment_reply,favour,comment_channel,comment_episode,episode_favour," +
                                    "published_episode,post_favour").equals(filterTypes)) {
                    patternIconView.setPatternColor(
                            ContextCompat.getColor(this, R.color.kb));
                } else {
                    boolean darkTheme = themeHelper.isDarkStoredTheme();
                    patternIconView.setPatternColor(
                            ContextCompat.getColor(this,
                            darkTheme ? R.color.ar : R.color.ap));
                }
            }
        }
    }

    /**
     * Shows the filter popup just below the anchor, kept within the recycler's horizontal bounds.
     */
    public final void showFilterPopup(View anchorView) {
        FilterPopupWindow filterWindow = new FilterPopupWindow(this);

        filterWindow.listener = new NotificationTabListener(this);

        View rootView = recyclerView;
        int selectIndex = filterIndex;

        TextView allView = (TextView) filterWindow.filterView.findViewById(fm.welvilin.audio.radio.podcast.R.id.allView);
        if (allView != null) {
            // Tab indexes 0 to 3 must match the cases in setFilterType.
            allView.setOnClickListener(new ProfileTabSelectListener(0, filterWindow));
        }
        TextView repliesView = (TextView) filterWindow.filterView.findViewById(fm.welvilin.audio.radio.podcast.R.id.repliesView);
        if (repliesView != null) {
            repliesView.setOnClickListener(new ProfileTabSelectListener(1, filterWindow));
        }
        TextView likedView = (TextView) filterWindow.filterView.findViewById(fm.welvilin.audio.radio.podcast.R.id.likedView);
        if (likedView != null) {
            likedView.setOnClickListener(new ProfileTabSelectListener(2, filterWindow));
        }
        TextView notifyView = (TextView) filterWindow.filterView.findViewById(fm.welvilin.audio.radio.podcast.R.id.notifyView);
        if (notifyView != null) {
            notifyView.setOnClickListener(new ProfileTabSelectListener(3, filterWindow));
        }
        filterWindow.updateView(selectIndex);

        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        int[] recycleLocation = new int[2];
        rootView.getLocationOnScreen(recycleLocation);

        int popupWidth;
        int popupHeight;
        popupWidth = popupHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

        filterWindow.popupWindow.setWidth(popupWidth);
        filterWindow.popupWindow.setHeight(popupHeight);

        filterWindow.filterView.setMaxWidth(WindowUtils.getScreenWidth(this));
        // Measures with unspecified specs to get the popup's natural size under the screen-width
        // cap.
        filterWindow.filterView.measure(0, 0);

        int onLeftEdge = WindowUtils.dipToPx(16);
        int xOffset;

        // If the popup fits: an anchor ending in the left half aligns the popup 16 dp left of the
        // anchor; otherwise the popup's right edge sits 16 dp past the anchor's right edge. The
        // result is then clamped to 0 and to the recycler's right edge.
        if (filterWindow.filterView.getMeasuredWidth() <= rootView.getMeasuredWidth()) {
            if (location[0] + anchorView.getMeasuredWidth() - recycleLocation[0]
                    < rootView.getMeasuredWidth() / 2) {
                xOffset = location[0] - onLeftEdge;
                if (xOffset < 0) {
                    xOffset = 0;

                } else if (xOffset + filterWindow.filterView.getMeasuredWidth() >
                        recycleLocation[0] + rootView.getMeasuredWidth()) {
                    xOffset = recycleLocation[0] + rootView.getMeasuredWidth() -
                            filterWindow.filterView.getMeasuredWidth();
                }
            } else {
                // E.g. recycler at 0 and 1080 wide, popup 600, anchor at 900 and 60 wide, 16 dp =
                // 48 px: 900+60+48−600 = 408, and 408+600 ≤ 1080 is kept.
                xOffset = location[0] + anchorView.getMeasuredWidth() +
                        onLeftEdge - filterWindow.filterView.getMeasuredWidth();
                if (xOffset < 0) {
                    xOffset = 0;

                } else if (xOffset + filterWindow.filterView.getMeasuredWidth() >
                        recycleLocation[0] + rootView.getMeasuredWidth()) {
                    xOffset = recycleLocation[0] + rootView.getMeasuredWidth() -
                            filterWindow.filterView.getMeasuredWidth();
                }
            }
        } else {
            // A popup wider than the recycler is capped to its width and pinned to the left.
            filterWindow.filterView.setMaxWidth(rootView.getMeasuredWidth());
            xOffset = 0;
        }
        // Anchor centre relative to the popup's left edge: in the example 30+900−408 = 522.
        filterWindow.filterView.setAnchorX(anchorView.getMeasuredWidth() / 2 + location[0] - xOffset);
        filterWindow.popupWindow.showAtLocation(rootView, Gravity.TOP | Gravity.LEFT,
                xOffset, location[1] + anchorView.getMeasuredHeight());
    }
}
