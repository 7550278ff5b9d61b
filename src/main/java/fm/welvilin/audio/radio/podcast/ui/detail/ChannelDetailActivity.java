/*
 * Shows one podcast channel: a header with cover, title, counts and subscribe button above a
 * three-page pager of episodes, details and posts. onNewIntent reads the channel from the intent
 * and starts loading it by cid, and onCreate builds the pages and subscribes to store streams for
 * the activity's lifetime. When a full channel arrives, showChannel rebinds the header, tab titles
 * and episode page, and acts once on a comment or episode deep link. A shared scroll callback
 * moves the header and keeps every page at the same offset. Menu items, the subscribe button and
 * the back key act on the subscription, report and shortcut state held in the root store.
 */
package fm.welvilin.audio.radio.podcast.ui.detail;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.snackbar.Snackbar;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.trello.rxlifecycle3.android.ActivityEvent;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import fm.welvilin.ad.InterstitialAdCache;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.model.Report;
import fm.welvilin.audio.radio.podcast.data.model.post.Post;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedChannelEids;
import fm.welvilin.audio.radio.podcast.data.store.subscribed.SubscribedChannelStatus;
import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity;
import fm.welvilin.audio.radio.podcast.ui.base.BaseFragment;
import fm.welvilin.audio.radio.podcast.ui.community.channel.ChannelPostsFragment;
import fm.welvilin.audio.radio.podcast.ui.detail.details.ChannelDetailFragment;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.ChannelEpisodeFragment;
import fm.welvilin.audio.radio.podcast.ui.detail.quaberia.QuaberiaChannelEpisodeFragment;
import fm.welvilin.audio.radio.podcast.ui.views.RevealBackgroundView;
import fm.welvilin.audio.radio.podcast.ui.views.dialog.WelvilinMaterialDialog;
import fm.welvilin.audiobook.radio.podcastz.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import app.util.CommonHelpers;
import ads.event.AdCacheManager;
import app.data.AnalyticsLogger;
import app.main.audio.radio.podcast.data.ApiResultTransformer;
import app.main.audio.radio.podcast.data.ReportResultMapper;
import app.config.remote.RemoteConfigRepository;
import app.sync.state.ChannelStatus;
import app.store.reducers.ReducerFactory;
import app.store.reducers.RootStore;
import app.store.reducers.StateObservables;
import app.channel.reducer.ChannelActions2;
import purchase.PurchaseListState;
import app.report.fetch.ReportBox;
import app.report.fetch.ReportFetcher;
import app.di.component.AppComponentImpl;
import app.di.component.Marker;
import app.channel.detail.ChannelDetailActionConsumer;
import app.channel.detail.ChannelDetailCoverClickListener;
import app.channel.detail.ChannelDetailDataConsumer;
import app.channel.detail.ChannelDetailDialogFunction;
import app.channel.detail.ChannelDetailEditClickListener;
import app.channel.detail.ChannelDetailEpisodeFilter;
import app.channel.detail.ChannelDetailErrorLogger;
import app.channel.detail.ChannelDetailEventConsumer;
import app.channel.detail.ChannelDetailFailureHandler;
import app.channel.detail.ChannelDetailIdConsumer;
import app.channel.detail.ChannelDetailIdFilter;
import app.channel.detail.ChannelDetailMultiChoiceListener;
import app.channel.detail.ChannelDetailObjectConsumer;
import app.channel.detail.ChannelDetailRefreshRunnable;
import app.channel.detail.ChannelDetailRunnable;
import app.channel.detail.ChannelDetailShareClickListener;
import app.channel.detail.ChannelDetailStatusConsumer;
import app.channel.detail.ChannelDetailSubscribeEmitter;
import app.channel.detail.ChannelDetailThrowableHandler;
import app.channel.detail.ChannelEidsInitPredicate;
import app.channel.detail.ChannelEidsMapper;
import app.channel.detail.ChannelPageChangeListener;
import app.channel.detail.CoverColorListener;
import app.channel.detail.DetailErrorConsumer;
import app.channel.detail.DialogResultFunction;
import app.channel.detail.ErrorLogConsumer;
import app.channel.detail.HeaderPaddingPreDrawListener;
import app.channel.detail.PlaceholderCallback;
import app.community.callback.ReasonTextMapper;
import app.main.audio.radio.podcast.ui.detail.ReportErrorConsumer;
import app.main.audio.radio.podcast.ui.detail.ReportSubmittedAction;
import app.channel.detail.RevealListener;
import app.channel.detail.RevealPreDrawListener;
import app.view.OffsetImageSpan;
import app.deeplink.AppUtils;
import app.deeplink.RouteLauncher;
import app.share.ShareHelper;
import app.shortcut.ShortcutHelper;
import app.subscribe.ChannelSubscriptionManager;
import app.toast.ToastUtils;
import app.image.glide.GlideRequestBuilder;
import app.image.glide.GlideApp;
import app.image.glide.ImageLoader;
import app.ui.Throttler;
import app.ui.WindowUtils;
import app.playback.player.Episode2;

import io.reactivex.Flowable;
import io.reactivex.internal.operators.observable.ObservableFromPublisher;
import io.reactivex.MaybeEmitter;
import io.reactivex.ObservableSource;

import kotlin.Unit;

@Route(path = "/app/channel/detail")
public class ChannelDetailActivity extends BaseActivity {

    /**
     * Its store supplies the episode and loaded-eid streams in onCreate and the episode state read
     * by isLoadComplete, and channelLoader() starts each channel load.
     */
    @Inject
    public ReducerFactory reducerFactory;

    @Inject
    public DataManager dataManager;

    /**
     * Holds the central state. It is read synchronously for subscribed cids, download state and
     * report reasons, and observed in onCreate for changes to each of these.
     */
    @Inject
    public RootStore rootStore;

    @Inject
    public StateObservables stateObservables;

    @Inject
    public ChannelSubscriptionManager subscriptionManager;

    @Inject
    public RemoteConfigRepository configRepository;

    @Inject
    public ShortcutHelper shortcutHelper;

    /**
     * Guards onSubscribeClick, which does nothing unless tryAcquire returns true.
     */
    @Inject
    public Throttler throttler;
    @Inject
    public AdCacheManager adCacheManager;

    @Inject
    public StoreHelper storeHelper;
    /**
     * Fetched once in onCreate for the channel detail slot. When it is null, no ad is tried.
     */
    public InterstitialAdCache interstitialAdCache;

    /**
     * The current channel, replaced by onNewIntent and showChannel. onOptionsItemSelected returns
     * at once while it is null.
     */
    @Autowired(name = "data")
    public Channel mChannel;

    /**
     * Set from mChannel in onNewIntent and otherwise unchanged. Loads, subscription lookups and
     * settings links all key on it, even after showChannel swaps mChannel.
     */
    public String mCid;

    /**
     * The entry source. "quaberia" selects the quaberia episode page and load flag, a "dup_"
     * prefix carries an old cid, and the value is appended to "detail_" to build subscribe
     * sources.
     */
    @Autowired(name = "from")
    public String mFrom;

    /**
     * The deep link sub command, "comment" or "episode". showChannel acts on it once and then sets
     * it to an empty string, so later reloads do not repeat it.
     */
    @Autowired(name = "sub_cmd")
    public String mSubCmd;

    /**
     * The comment id or episode id that goes with mSubCmd.
     */
    @Autowired(name = "sub_id")
    public String mSubId;

    /**
     * Kept so that onDestroy can dismiss the reason picker if it is still open.
     */
    public WelvilinMaterialDialog reportDialog;

    /**
     * Holds the pages in the order they are added in onCreate: episodes, details, posts. Index 2
     * is the posts page that getPageTitle and the comment deep link rely on.
     */
    public ChannelPagerAdapter pagerAdapter;
    public BaseChannelEpisodeFragment episodeFragment;
    public ChannelDetailFragment detailFragment;
    public ChannelPostsFragment postsFragment;
    /**
     * Dismissed and cleared in onDestroy if it is set.
     */
    public MaterialDialog materialDialog;
    @BindView(R.id.fi)
    public ChannelDetialHeaderView backCover;
    @BindView(R.id.at2)
    public ViewPager mViewPager;

    @BindView(R.id.vw)
    public FrameLayout headerRootView;
    @BindView(R.id.ka)
    public View channelInfoView;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.ib)
    public TextView mSubscribeTextView;
    @BindView(R.id.z6)
    public ImageView mSubscribeImage;
    @BindView(R.id.ic)
    public View mSubscribeBg;
    @BindView(R.id.alp)
    public SmartTabLayout mTabLayout;
    @BindView(R.id.aom)
    public TextView mPlayedNumber;
    @BindView(R.id.aoz)
    public TextView mSubscribedNumber;
    @BindView(R.id.ap2)
    public TextView mTitle;
    @BindView(R.id.yt)
    public ImageView mCover;
    @BindView(R.id.afc)
    public RevealBackgroundView revealBackgroundView;
    @BindView(R.id.vv)
    public View headerMoveArea;
    /**
     * Handed to the episode page as its header. Its height is also subtracted from the range the
     * header can scroll.
     */
    @BindView(R.id.vs)
    public View channelEpisodeHeaderView;

    @BindView(R.id.abq)
    public View mQuaberiaInfoView;
    @BindView(R.id.abt)
    public TextView mQuaberiaNameView;
    @BindView(R.id.abs)
    public ImageView mQuaberiaIconView;
    @BindView(R.id.yz)
    public ImageView mCoverMark;
    @BindView(R.id.yy)
    public ImageView mCoverLocker;

    @BindView(R.id.fj)
    public View backCoverArea;

    /**
     * Captured in onCreateOptionsMenu. Both update methods return without effect until it exists.
     */
    public Menu mMenu;

    /**
     * Time of the last shortcut attempt refused because the channel was not subscribed, and -1
     * otherwise. A subscribe within 20 seconds of that time logs shortcut_to_sub.
     */
    public long shortcutClickTime = -1L;

    /**
     * The page selected at the end of onCreate. showChannel sets it to 2 for comment deep links.
     */
    public int currentTab = 0;

    /**
     * An opaque grey sentinel meaning no cover colour is known yet. hasCoverColor compares against
     * it, and onNewIntent resets it for each new channel.
     */
    public int coverColor = 0xFFAAAAAA;

    /**
     * Bound to the main looper. It retries binding the episode page after 100 ms when that page is
     * not yet added.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    // Moves the shared header along with the scrolled tab and keeps the other tabs in sync.
    public PlaceholderCallback scrollListener = new PlaceholderCallback() {

        // Scroll position shared by all pages, clamped to 0..maxOffset. Whichever page scrolls,
        // every page then sees the same header offset.
        public int scrolledY = 0;
        // Computed on the first scroll, after layout, as the header height minus the tab bar and
        // episode header heights. 0 means it has not been measured yet.
        public int maxOffset = 0;

        // Zeroes the offset and elevation, moves every page back to offset 0, and animates the
        // header from its current translation to 0.
        @Override
        public void resetHeader() {
            scrolledY = 0;
            headerMoveArea.setElevation(0);
            headerMoveArea.setTranslationZ(0);
            detailFragment.scrollDetailBy(0);
            postsFragment.setRecyclerViewPaddingHeight(0);
            episodeFragment.setHeaderOffset(0);
            ObjectAnimator.ofFloat(headerMoveArea, "translationY", headerMoveArea.getTranslationY(), 0)
                    .start();
        }

        @Override
        public void onScroll(Class c, int totalHeight, int dy) {
            // Measured heights are 0 before layout, so the range is fixed on the first scroll
            // rather than at construction. For example, 600 - 120 - 80 gives 480.
            if (maxOffset == 0) {
                maxOffset = headerMoveArea.getMeasuredHeight() - mTabLayout.getMeasuredHeight()
                        - channelEpisodeHeaderView.getMeasuredHeight();
            }
            // With maxOffset 480, scrolledY 470 plus dy 30 gives 500, which is clamped to 480.
            // With scrolledY 10, dy -30 gives -20, which is clamped to 0.
            scrolledY += dy;
            if (scrolledY > maxOffset) {
                scrolledY = maxOffset;
            }
            if (scrolledY < 0) {
                scrolledY = 0;
            }
            // The header moves up by the scrolled amount, so the offset is always zero or
            // negative.
            int offset = -scrolledY;
            if (scrolledY > maxOffset) {
                offset = -maxOffset;
            } else if (scrolledY < 0) {
                offset = 0;
            }

            headerMoveArea.setTranslationY(offset);
            // Elevation grows linearly to 1 dp at full scroll. For example, 240 of 480 gives half
            // a dp, lifting the header as it covers content.
            float elevation = WindowUtils.dipToPx(1) * ((float) scrolledY / maxOffset);
            headerMoveArea.setElevation(elevation);
            headerMoveArea.setTranslationZ(elevation);

            // The page that scrolled already holds its own position, so only the other two are
            // moved to the same offset. Switching tabs then shows a matching header.
            if (c.equals(episodeFragment.getClass())) {
                detailFragment.scrollDetailBy(offset);
                postsFragment.setRecyclerViewPaddingHeight(offset);
            } else if (c.equals(detailFragment.getClass())) {
                episodeFragment.setHeaderOffset(offset);
                postsFragment.setRecyclerViewPaddingHeight(offset);
            } else if (c.equals(postsFragment.getClass())) {
                detailFragment.scrollDetailBy(offset);
                episodeFragment.setHeaderOffset(offset);
            }
        }
    };
    /**
     * Makes the remote A/B tab switch in updateSubscribeButton run at most once per activity.
     */
    public boolean isFirstBind = true;
    /**
     * Cleared on the first successful subscribe that happens after the first bind.
     */
    public boolean isFirstSubscribe = true;

    /**
     * Returns the scrollable view of the page at the pager's current index, casting that page to
     * BaseFragment.
     */
    @Override
    public View getBarView() {
        BaseFragment fragment = (BaseFragment) pagerAdapter.getFragment(mViewPager.getCurrentItem());
        return fragment.getScrollableView();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.a8;
    }

    @Override
    public boolean isPlayerBarVisible() {
        return true;
    }

    @Override
    public void injectComponent(Marker component) {
        AppComponentImpl.ActivityComponentImpl inject = (AppComponentImpl.ActivityComponentImpl) component;
        inject.inject(this);
    }

    /**
     * Shows the patron item only when the remote flag channel_patron_enter_enable is on and the
     * channel lists at least one patron. It does nothing before both the menu and the channel
     * exist.
     */
    public final void updatePatronMenu(){
        if (mMenu != null&&mChannel!=null) {
            if (configRepository.isEnabled("channel_patron_enter_enable") && mChannel.mSocialListInfo != null && mChannel.mSocialListInfo.patron != null && mChannel.mSocialListInfo.patron.size() > 0) {
                mMenu.findItem(R.id.c5).setVisible(true);
            } else {
                mMenu.findItem(R.id.c5).setVisible(false);
            }
        }
    }

    /**
     * Inflates the menu and sets each item's visibility from the current store state.
     * invalidateOptionsMenu, called elsewhere, reruns this when that state changes.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        mMenu = menu;
        getMenuInflater().inflate(R.menu.k, menu);
        if (mMenu != null) {
            if (rootStore != null) {
                // The pair of edit mode items is offered only for a subscribed channel.
                if(rootStore.getSubscribedStatus().getCids().contains(mCid)) {
                    mMenu.findItem(R.id.a3x).setVisible(true);
                    mMenu.findItem(R.id.a3y).setVisible(true);
                } else {
                    mMenu.findItem(R.id.a3x).setVisible(false);
                    mMenu.findItem(R.id.a3y).setVisible(false);
                }
            }

            // The report item needs a loaded, non-empty list of channel report reasons.
            if (rootStore != null && rootStore.getReport() != null && rootStore.getReport().state != null && rootStore.getReport().state.getReasonDict() != null && rootStore.getReport().state.getReasonDict().getChannels() != null && rootStore.getReport().state.getReasonDict().getChannels().size() != 0) {
                mMenu.findItem(R.id.ca).setVisible(true);
            } else {
                mMenu.findItem(R.id.ca).setVisible(false);
            }
            if (rootStore != null && rootStore.getReport() != null && rootStore.getReport().state != null && rootStore.getReport().state.getReasonDict() != null && rootStore.getReport().state.getReasonDict().getChannels() != null && rootStore.getReport().state.getReasonDict().getChannels().size() != 0) {
                mMenu.findItem(R.id.ca).setVisible(true);
            } else {
                mMenu.findItem(R.id.ca).setVisible(false);
            }
            // Pinned shortcuts need API 26, so the shortcut item is hidden below that level.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                mMenu.findItem(R.id.bm).setVisible(false);
            }

            updatePatronMenu();
            updateUnsubscribeMenu();
        }
        return true;
    }

    /**
     * Always returns true, which consumes every item, including when no channel is loaded.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (mChannel == null) {
            return true;
        }

        switch (item.getItemId()) {
            case R.id.ce: {
                if (mChannel != null) {
                    mChannel.setCoverExtColor(coverColor);
                    ShareHelper.showChannelShareSheet(this, configRepository, mChannel, "detail");
                }
            }
            break;
            case R.id.bm:
                // Logged before the subscription check, so refused attempts are counted too.
                analyticsLogger.analytics.logEvent("user_action", "shortcut_d_create", mChannel.getCid());

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && mChannel != null) {
                    Set<String> cids = rootStore.getSubscribedStatus().getCids();
                    // Creating a shortcut requires a subscribed channel. Otherwise the attempt
                    // time is recorded and a toast is shown, and onSubscribeClick reports a
                    // subscribe within 20 s of it.
                    if (cids == null || cids.size() == 0 || !cids.contains(mCid)) {
                        shortcutClickTime = System.currentTimeMillis();
                        ToastUtils.showToastResource(R.string.adi);
                        break;
                    } else {
                        shortcutClickTime = -1L;
                    }
                    ShortcutHelper helper = shortcutHelper;
                    Channel channel = mChannel;
                    // Renders the current cover into a bitmap for the launcher icon.
                    Drawable drawable = mCover.getDrawable();
                    int intrinsicWidth = drawable.getIntrinsicWidth();
                    int intrinsicHeight = drawable.getIntrinsicHeight();
                    // Alpha is kept only when the drawable is not opaque. Opaque covers use the
                    // smaller 16-bit RGB_565 config.
                    Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight,
                            drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
                    Canvas canvas = new Canvas(bitmap);
                    drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
                    drawable.draw(canvas);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && channel != null) {
                        // The system service is looked up lazily and cached on the helper.
                        if (helper.shortcutManager == null) {
                            helper.shortcutManager = helper.context.getSystemService(ShortcutManager.class);
                        }
                        // If the launcher cannot pin shortcuts, nothing happens and no message is
                        // shown.
                        if (helper.shortcutManager.isRequestPinShortcutSupported()) {
                            Intent intent = RouteLauncher.createMainIntent(helper.context);
                            intent.putExtra("cid", channel.getCid());
                            intent.putExtra("shortcut", "channel");
                            intent.setAction("android.intent.action.VIEW");
                            // Launching the shortcut opens the main screen with the cid and a
                            // "channel" shortcut marker. Its id is "cid-" followed by the channel
                            // id. A blank description becomes a single space, because the builder
                            // rejects an empty long label.
                            ShortcutInfo info = new ShortcutInfo.Builder(helper.context,
                                    new StringBuilder("cid-").append(channel.getCid()).toString())
                                    .setShortLabel(channel.getTitle())
                                    .setLongLabel(TextUtils.isEmpty(channel.getDescription()) ? " "
                                            : channel.getDescription())
                                    .setIcon(Icon.createWithBitmap(bitmap))
                                    .setIntent(intent).build();
                            Intent resultIntent = helper.shortcutManager.createShortcutResultIntent(info);
                            // The broadcast wraps the shortcut result intent and is passed as the
                            // callback for the pin request.
                            PendingIntent broadcast = PendingIntent.getBroadcast(helper.context, 0, resultIntent, 0);
                            helper.shortcutManager.requestPinShortcut(info, broadcast.getIntentSender());
                        }
                    }
                }
                break;
            case R.id.aev: {
                // Builds a Maybe from the emitter, applies the transformer bound to DESTROY, and
                // delivers any value to the consumer on the main thread.
                io.reactivex.Maybe maybe = io.reactivex.Maybe.create(new ChannelDetailSubscribeEmitter(this));
                io.reactivex.MaybeTransformer transformer = bindUntilEvent(ActivityEvent.DESTROY);
                io.reactivex.internal.functions.ObjectHelper.requireNonNull(transformer, "transformer is null");
                io.reactivex.MaybeSource source = transformer.apply(maybe);
                io.reactivex.Maybe result;
                // The transformer yields a MaybeSource. A result that is not already a Maybe is
                // wrapped so that observeOn can be chained.
                if (source instanceof io.reactivex.Maybe) {
                    result = (io.reactivex.Maybe) source;
                } else {
                    io.reactivex.internal.functions.ObjectHelper.requireNonNull(source, "onSubscribe is null");
                    result = new io.reactivex.internal.operators.maybe.MaybeUnsafeCreate<>(source);
                }
                result.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new ChannelDetailObjectConsumer(this), ErrorLogConsumer.INSTANCE);
            }
            break;
            case R.id.a3x: {
                // Turns edit mode on in the episode page. This item and the next are visible only
                // for subscribed channels.
                if (episodeFragment != null && mChannel != null) {
                    episodeFragment.setEditMode(true);
                }
            }
            break;
            case R.id.a3y: {
                // Turns edit mode back off. It does nothing if the episode page or channel is
                // missing.
                if (episodeFragment != null && mChannel != null) {
                    episodeFragment.setEditMode(false);
                }
            }
            break;
            case R.id.cd: {
                if (mChannel != null && !TextUtils.isEmpty(mChannel.getCid())) {
                    RouteLauncher.openChannelLink(mChannel.getCid());
                }
            }
            break;
            case R.id.ca: {
                // Reasons come from the report state already held in the store. The item does
                // nothing if that state has not loaded.
                Report report = rootStore.getReport().state;
                if (report == null) {
                    break;
                }
                if (report.getReasonDict() != null && report.getReasonDict().getChannels() != null) {
                    report.getReasonDict().getChannels().size();
                }
                Report.ReasonDict dict = report.getReasonDict();
                if (dict != null && dict.getChannels() != null && !dict.getChannels().isEmpty()) {
                    final List<Report.Comment> reports = dict.getChannels();
                    // Maps each reason to its display text synchronously. The list keeps the order
                    // of reports, so the listener can match a choice to its reason by index.
                    List list = (List) io.reactivex.Observable.fromIterable(reports).map(ReasonTextMapper.INSTANCE).toList().blockingGet();
                    WelvilinMaterialDialog welvilinMaterialDialog = new WelvilinMaterialDialog(this);
                    welvilinMaterialDialog.setTitle(R.string.a9x);
                    // No item is preselected (-1). A choice is handled by the listener, which
                    // receives the original reason list.
                    welvilinMaterialDialog.setSingleChoiceItems(list, -1, true, new ChannelDetailMultiChoiceListener(this, reports));
                    welvilinMaterialDialog.setNegativeButton(R.string.cx, null);
                    welvilinMaterialDialog.setPositiveButton(R.string.a9x, null);
                    welvilinMaterialDialog.materialDialog.cancelable(true);
                    reportDialog = welvilinMaterialDialog;

                    welvilinMaterialDialog.materialDialog.show();
                }
            }
            break;
            case R.id.c5: {
                // Opens a web view for the nName of the first patron entry. updatePatronMenu shows
                // this item only when the patron list is non-empty.
                RouteLauncher.openWebView(mChannel.mSocialListInfo.patron.get(0).nName,"","");
                analyticsLogger.analytics.logEvent("user_action","award","");
            }
                break;
        }

        return true;
    }

    /**
     * Sets up the header, pager and store subscriptions. onNewIntent runs first, so mChannel, mCid
     * and mFrom are set before the pages are built; if it finishes the activity for a missing
     * channel, setup still continues.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentManager fm = getSupportFragmentManager();
        List<Fragment> fragments = fm.getFragments();

        // Drops fragments restored by the system; the pages are rebuilt below.
        if (fragments != null && !fragments.isEmpty()) {
            try {
                FragmentTransaction ft = fm.beginTransaction();
                for (Fragment child : fragments) {
                    if (child instanceof BaseChannelEpisodeFragment
                            || child instanceof ChannelDetailFragment
                            || child instanceof ChannelPostsFragment) {
                        ft.remove(child);
                    }
                }
                // commitNow applies the removals before new page instances are added with the same
                // manager.
                ft.commitNow();
            } catch (Exception e) {
                timber.log.Timber.e(e);
            }
        }

        interstitialAdCache = adCacheManager.getInterstitialAdCache("ad_stitial_ch_detail", this);
        if(interstitialAdCache!=null) {
            interstitialAdCache.tryShowAd(null);
        }

        // Reads the launch intent through the same path that later intents take.
        onNewIntent(getIntent());

        WindowUtils.applyStatusBarColor(this, getResources().getColor(R.color.fs));

        if (Build.VERSION.SDK_INT >= 23) {
            int visibility = getWindow().getDecorView().getSystemUiVisibility();
            visibility &= ~(1 << 13);
            getWindow().getDecorView().setSystemUiVisibility(visibility);
        }
        setTitle(getString(R.string.eh));
        // Phone layouts size the header from the screen's short side: 350/720 of it for the header
        // and 309/720 for the back cover area. For example, 1080 px gives 525 px and 463 px.
        if (!isTabletLayout()) {
            LinearLayout.LayoutParams params =
                    (LinearLayout.LayoutParams) headerRootView.getLayoutParams();
            params.height = (int) (WindowUtils.getScreenShortSide(this) * 350 / 720f);
            headerRootView.setLayoutParams(params);

            FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) backCoverArea.getLayoutParams();
            params1.height = (int) (WindowUtils.getScreenShortSide(this) * 309 / 720f);
            backCoverArea.setLayoutParams(params1);
        }

        FragmentManager fragmentManager = this.getSupportFragmentManager();
        pagerAdapter = new ChannelPagerAdapter(fragmentManager);
        ChannelDetailFragment detail = new ChannelDetailFragment();
        Bundle detailArgs = new Bundle();
        detailArgs.putString("cid", mCid);
        detail.setArguments(detailArgs);
        detailFragment = detail;
        // Only the quaberia variant receives cid and from as arguments. The regular episode page
        // gets none.
        if (TextUtils.equals("quaberia", mFrom)) {
            QuaberiaChannelEpisodeFragment quaberiaFragment = new QuaberiaChannelEpisodeFragment();
            Bundle quaberiaArgs = new Bundle();
            quaberiaArgs.putString("cid", mCid);
            quaberiaArgs.putString("from", mFrom);
            quaberiaFragment.setArguments(quaberiaArgs);
            episodeFragment = quaberiaFragment;
        } else {
            episodeFragment = new ChannelEpisodeFragment();
        }
        // Shares the header view so that the episode page can apply its offset.
        episodeFragment.setHeaderView(channelEpisodeHeaderView);

        postsFragment = new ChannelPostsFragment();
        // Header syncing is wired only on phones. Tablet pages get no scroll listener.
        if (!isTabletLayout()) {
            detailFragment.activityListener = scrollListener;
            episodeFragment.setSortOrder(scrollListener);
            postsFragment.setScrollListener(scrollListener);
        }

        // The order of these calls defines the page indices used elsewhere: 0 episodes, 1 details,
        // 2 posts.
        pagerAdapter.addPage(episodeFragment, getString(R.string.m0).toUpperCase());
        pagerAdapter.addPage(detailFragment, getString(R.string.ir).toUpperCase());
        pagerAdapter.addPage(postsFragment, getString(R.string.fx).toUpperCase());

        mViewPager.setAdapter(pagerAdapter);
        // A limit of 3 keeps all three pages alive, so offsets pushed by the scroll listener also
        // reach pages that are not visible.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.addOnPageChangeListener(new ChannelPageChangeListener(this));
        headerMoveArea.getViewTreeObserver().addOnPreDrawListener(new HeaderPaddingPreDrawListener(this));
        if (mTabLayout != null) {
            mTabLayout.setViewPager(mViewPager);
            mTabLayout.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams tabParams = (LinearLayout.LayoutParams) mTabLayout.getLayoutParams();
            tabParams.height = getResources().getDimensionPixelSize(R.dimen.mv);
            mTabLayout.setLayoutParams(tabParams);
        }
        // Nothing sets currentTab before this call, so it is 0 here and the episodes page opens
        // first.
        mViewPager.setCurrentItem(currentTab);

        mSubscribeBg.setOnClickListener(new ChannelDetailCoverClickListener(this));
        // Tapping the cover of a locked channel opens its payment screen. Tapping an unlocked
        // cover does nothing.
        mCover.setOnClickListener(v -> {
            if (mChannel != null && mChannel.isChannelLock(rootStore.getDownloadState())) {
                RouteLauncher.openChannelPaymentDefault(mChannel);
            }
        });
        mQuaberiaInfoView.setOnClickListener(new ChannelDetailEditClickListener(this));

        // Binds whatever channel the intent carried right away. showChannel rebinds the header
        // once the full channel loads.
        bindChannelInfo(mChannel);

        if (mChannel != null) {
            ImageLoader.INSTANCE.loadChannelCover(this, mChannel, mCover);
        }

        // Each store subscription ends with the lifecycle and delivers on the main thread, because
        // its consumer works with views.
        rootStore.observeSubscribedStatus().compose(bindToLifecycle())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ChannelDetailStatusConsumer(this), ChannelDetailErrorLogger.instance);
        rootStore.observeDownloadState().compose(bindToLifecycle())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ChannelDetailEventConsumer(this), ChannelDetailFailureHandler.instance);
        reducerFactory.store.observeEpisodeState().compose(bindToLifecycle())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ChannelDetailActionConsumer(this), DetailErrorConsumer.INSTANCE);
        // Only states passing the init predicate go on. switchMap drops the previous inner stream
        // whenever a new state arrives, so only the latest poll can emit.
        reducerFactory.store.observeLoadedChannelEids().compose(bindToLifecycle())
                .filter(ChannelEidsInitPredicate.INSTANCE)
                .switchMap(new ChannelEidsMapper(this))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ChannelDetailIdConsumer(this), ErrorLogConsumer.INSTANCE);
        rootStore.observeReport().compose(bindToLifecycle())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ChannelDetailDataConsumer(this), ChannelDetailThrowableHandler.instance);

        ReportFetcher.fetchIfStale(rootStore, dataManager, preferenceStore);
    }

    /**
     * Collapses the tab bar to zero height and dismisses any open dialog before the base teardown
     * runs.
     */
    @Override
    public void onDestroy() {
        if (mTabLayout != null) {
            mTabLayout.setVisibility(View.GONE);
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) mTabLayout.getLayoutParams();
            linearLayoutParams.height = 0;
            mTabLayout.setLayoutParams(linearLayoutParams);
        }
        if (reportDialog != null) {
            reportDialog.materialDialog.dismiss();
            reportDialog = null;
        }

        if (materialDialog != null) {
            materialDialog.dismiss();
            materialDialog = null;
        }

        super.onDestroy();
    }

    /**
     * Handles both the first launch and reuse: it stores the intent, rereads the channel and
     * extras, resets the cover colour and starts a fresh load. A missing channel or empty cid
     * finishes the activity without loading.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        mChannel = intent.getParcelableExtra("data");
        if (mChannel == null || TextUtils.isEmpty(mChannel.getCid())) {
            finish();
            return;
        }

        mCid = mChannel.getCid();
        mFrom = intent.getStringExtra("from");
        mSubCmd = intent.getStringExtra("sub_cmd");
        mSubId = intent.getStringExtra("sub_id");
        // Resets to the sentinel so the previous channel's colour is not kept before the new cover
        // yields one.
        coverColor = 0xFFAAAAAA;

        loadChannelData();
    }

    /**
     * Starts the channel load and the subscribed status load, both keyed by mCid.
     */
    public void loadChannelData() {
        // The second argument is true only when opened from the quaberia screen.
        reducerFactory.channelLoader().load(mCid, "quaberia".equals(mFrom));
        storeHelper.subscribedStore().load(mCid);
    }

    /**
     * True once a real cover colour has replaced the grey sentinel. The tick argument is ignored.
     */
    public boolean hasCoverColor(Long tick) throws Exception {
        return coverColor != 0xFFAAAAAA;
    }

    /**
     * Recolours the reveal background only when its fill differs, attaching fresh listeners each
     * time it does. The status bar is animated to the colour on every call.
     */
    public void updateRevealColor(Long tick) throws Exception {
        int color = coverColor;
        if (revealBackgroundView.getFillPaintColor() != color) {
            revealBackgroundView.setFillPaintColor(color);
            revealBackgroundView.getViewTreeObserver().addOnPreDrawListener(new RevealPreDrawListener(this));
            revealBackgroundView.setOnStateChangeListener(new RevealListener(this));
        }
        WindowUtils.setStatusBarColorAnimated(this, color);
    }

    /**
     * Applies a loaded channel to the screen. An empty cid is ignored and a moved channel
     * redirects. Otherwise it keeps the private flag of the current channel, adopts a valid cover
     * colour, reloads the cover, refreshes tab titles, binds the header and episode page, and
     * handles a pending sub command.
     */
    public final void showChannel(@NonNull Channel data) {
        data.getCid();
        data.isPrivate();
        if (TextUtils.isEmpty(data.getCid())) {
            return;
        }
        // A channel that moved to a new id is reopened under that id unless the old one is subscribed.
        if ((data.getNewCid() != null && !TextUtils.isEmpty(data.getNewCid()) && !rootStore.getSubscribedStatus().getCids().contains(data.getCid()))) {
            // The old cid travels as dup_<cid> in the from extra, which lets onSubscribeClick copy
            // its episode ids to the new channel.
            RouteLauncher.openChannelDetail(new Channel(data.getNewCid()), "", "", "dup_"+ data.getCid());
            return;
        }
        // The private flag of the channel already shown overrides the one on the loaded data.
        if (mChannel != null) {
            data.setPrivate(mChannel.isPrivate());
        }
        mChannel = data;
        if (data.isCoverColorValid()) {
            coverColor = data.getCoverExtColor();
        }
        ImageLoader.INSTANCE.loadChannelCoverWithListener(this, data, mCover,
                new CoverColorListener(this, data));
        ChannelPagerAdapter adapter = pagerAdapter;
        // The comment count feeds the posts tab title. Setting the tab layout's pager again
        // redraws the titles.
        adapter.commentCount = data.getCommentCount();
        adapter.notifyDataSetChanged();
        mTabLayout.setViewPager(mViewPager);
        bindChannelInfo(mChannel);
        if (episodeFragment != null) {
            // If the page is not attached yet, binding is retried through the handler after 100
            // ms.
            if (episodeFragment.isAdded()) {
                episodeFragment.bindChannel(mChannel, mFrom);
            } else {
                handler.postDelayed(new ChannelDetailRunnable(this), 100);
            }
        }
        updateSubscribeButton(mChannel);
        // Comment deep link: jumps to the posts page, opens the comment by its id, and then clears
        // the command.
        if ("comment".equals(mSubCmd)) {
            String subId = mSubId;
            currentTab = 2;
            mViewPager.setCurrentItem(2);
            if (postsFragment != null) {
                if (mChannel == null) {
                    mChannel = stateObservables.getChannelMap().get(mCid);
                }
                if (mChannel == null) {
                    mChannel = new Channel(mCid);
                }
                invalidateOptionsMenu();
                Post post = new Post();
                post.setCmtId(subId);
                RouteLauncher.openPostDetail(post,"channel");
                analyticsLogger.analytics.logEvent("user_action","comment_open","channel");
            }
            mSubCmd = "";
        } else if ("episode".equals(mSubCmd)) {
            ArrayList<Episode> list = new ArrayList<>();
            Episode episode = new Episode();
            episode.setEid(mSubId);
            list.add(episode);
            ((ChannelEpisodeFragment) episodeFragment).openEpisodes(mViewPager, list, 0);
            mSubCmd = "";
        }
    }

    /**
     * Fills the header from a channel: title with an optional explicit badge, lock and payment
     * marks, counts, private state, linked user row and patron menu. A null channel leaves the
     * header unchanged.
     */
    public final void bindChannelInfo(Channel channel) {
        if (channel == null) {
            return;
        }

        if (channel.isExplicit()) {
            // Appends the explicit badge after the title, sized to the text height.
            String title = channel.getTitle();
            Drawable IC_MARK_EXPLICIT = ContextCompat.getDrawable(this, R.drawable.yl);
            TextPaint textPaint = mTitle.getPaint();
            int maxHeight = WindowUtils.dipToPx(12);
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // Text height is descent minus top, rounded up, plus 2 px. The badge keeps its aspect
            // ratio at that height, is never narrower than the height, and is capped at 12 dp. For
            // example, height 40 with a square icon and a 36 px cap gives a 36 x 36 badge.
            int textHeight = (int) (Math.ceil(fontMetrics.descent - fontMetrics.top) + 2);
            int drawableWidth = Math.max(textHeight * IC_MARK_EXPLICIT.getIntrinsicWidth() / IC_MARK_EXPLICIT.getIntrinsicHeight(), textHeight);
            drawableWidth=  Math.min(drawableWidth, maxHeight);
            IC_MARK_EXPLICIT.setBounds(0, 0, drawableWidth, drawableWidth);
            OffsetImageSpan imageSpan = new OffsetImageSpan(IC_MARK_EXPLICIT, ImageSpan.ALIGN_BASELINE);
            imageSpan.offset = WindowUtils.dipToPx(4);
            // An extra character after the title is covered by the badge span, which spans exactly
            // that last character.
            SpannableString spannableString = new SpannableString(title + "a");
            spannableString.setSpan(imageSpan, title.length(), title.length() + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            mTitle.setText(spannableString);
        } else {
            mTitle.setText(channel.getTitle());
        }

        // The lock and payment marks are set independently, so a payment channel can show its mark
        // without the lock.
        mCoverLocker.setVisibility(channel.isChannelLock(rootStore.getDownloadState()) ? View.VISIBLE : View.GONE);
        mCoverMark.setVisibility(channel.isPaymentChannel() ? View.VISIBLE : View.GONE);

        mSubscribedNumber.setText(AppUtils.formatCount(channel.getSubCount()));
        mPlayedNumber.setText(AppUtils.formatCount(channel.getPlayCount()));
        // The content description joins the formatted counts with their labels for screen readers.
        channelInfoView.setContentDescription(AppUtils.formatCount(channel.getSubCount())
                + getString(R.string.adl) +  AppUtils.formatCount(channel.getPlayCount()) + getString(R.string.a34));

        // Private channels hide the subscribe button. The button is not made visible again here
        // for channels that are not private.
        if (channel.isPrivate()) {
            mSubscribeBg.setVisibility(View.GONE);
        }

        // The quaberia row appears only for a linked user with a non-zero suid.
        if (channel.getUser() != null && channel.getUser().getSuid() != 0) {
            mQuaberiaInfoView.setVisibility(View.VISIBLE);
            String accountIcon = channel.getUser().getPortraitUrl();
            // The placeholder, error and fallback images all use the same default portrait.
            GlideApp.with(this).load(accountIcon).placeholder(R.drawable.a4a).error(R.drawable.a4a)
                    .fallback(R.drawable.a4a).into(mQuaberiaIconView);
            mQuaberiaNameView.setText(channel.getUser().getName());
        } else {
            mQuaberiaInfoView.setVisibility(View.GONE);
        }
        updatePatronMenu();
    }

    public int getCurrentTabIndex() {
        return mViewPager.getCurrentItem();
    }

    /**
     * Switches the text, icon, background and accessibility label between the subscribed and
     * unsubscribed states, picking tablet or phone backgrounds.
     */
    public final void updateSubscribeButton(@NonNull Channel channel) {
        if (rootStore.getSubscribedStatus().getCids().contains(channel.getCid())) {
            mSubscribeTextView.setText(getString(R.string.adl));
            mSubscribeImage.setImageResource(R.drawable.ae6);
            mSubscribeBg.setBackgroundResource(isTabletLayout() ? R.drawable.ry
                    : R.drawable.s0);
            mSubscribeBg.setContentDescription(getString(R.string.agb));
        } else {
            mSubscribeTextView.setText(getString(R.string.adf));
            mSubscribeImage.setImageResource(R.drawable.ae4);
            mSubscribeBg.setBackgroundResource(isTabletLayout() ? R.drawable.rv
                    : R.drawable.rw);
            mSubscribeBg.setContentDescription(getString(R.string.adf));
            // Remote A/B switch: variant "B" opens the details tab for unsubscribed channels.
            if (isFirstBind) {
                isFirstBind = false;
                FirebaseRemoteConfig remoteConfig = configRepository.remoteConfig;
                // Without remote config the value is empty, so no tab switch happens.
                String abValue = remoteConfig != null ? remoteConfig.getString("ab_ch_sub") : "";
                if ("B".equals(abValue)) {
                    mViewPager.setCurrentItem(1);
                }
            }
        }
    }

    public void onSnackbarSettingsClick(View view) {
        analyticsLogger.analytics.logEvent("user_action", "snackbar", "1_ch_settings");
        RouteLauncher.openChannelSettings(mCid, true);
    }

    public void openChannelSettings() {
        RouteLauncher.openChannelSettings(mCid, true);
    }

    /**
     * Binds the episode page using mChannel and mFrom as they stand when it runs, not as they were
     * when the retry was scheduled.
     */
    public void bindEpisodeFragment() {
        episodeFragment.bindChannel(mChannel, mFrom);
    }

    /**
     * Adds mCid to the subscribed store's statuses and redraws the channel with showChannel. The
     * result argument is ignored.
     */
    public void refreshSubscription(Object result) throws Exception {
        storeHelper.subscribedStore().addStatuses(Collections.singleton(mCid));
        showChannel(mChannel);
    }

    public void showLoadError() throws Exception {
        ToastUtils.showToastText(getString(R.string.a9z));
    }

    public void onInfoError(Throwable t) throws Exception {
        t.getMessage();
        ToastUtils.showToastText(getString(R.string.a9y));
    }

    /**
     * Submits a channel report for the chosen reason. It proceeds only if the index is in range
     * and the selected text equals that reason's text. The request map carries type "channel", the
     * cid and the reason id.
     */
    public void onReportReasonSelected(List list, WelvilinMaterialDialog dialog, int index, CharSequence text) {
        if (index >= 0 && index < list.size()) {
            Report.Comment comment = (Report.Comment) list.get(index);
            if (comment != null && text.equals(comment.getReasonText())) {
                DataManager manager = dataManager;
                String cid = mChannel.getCid();
                int reasonId = comment.getReasonId();
                HashMap<String, Object> map = new HashMap<>();
                map.put("type", "channel");
                map.put("target_id", cid);
                map.put("reason_id", reasonId);
                map.toString();
                // The API result is unwrapped and mapped to a Completable bound to the lifecycle.
                // Success or failure is then handled on the main thread.
                manager.welvilinApi.submitReport(map).compose(ApiResultTransformer.instance).flatMapCompletable(new ReportResultMapper(manager))
                        .compose(bindToLifecycle()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new ReportSubmittedAction(this), new ReportErrorConsumer(this));
            }
        }
    }

    /**
     * Ignores events without a channel or cid. Otherwise it shows the channel and rebuilds the
     * menu so the visibility rules see the new state.
     */
    public final void onChannelLoaded(@NonNull ChannelActions2 event) {
        Channel channel = event.channel;
        if (channel != null && channel.getCid() != null) {
            showChannel(channel);
            invalidateOptionsMenu();
        }
    }

    /**
     * Backs the pager with a list. addPage appends pages and titles in pairs, so one index reaches
     * both.
     */
    public static class ChannelPagerAdapter extends FragmentPagerAdapter {
        public final List<BaseFragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();
        public int commentCount = 0;

        public ChannelPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addPage(BaseFragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        public BaseFragment getFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * Fragment's hashCode is final and identity-based, so a new fragment instance at a
         * position gets a new item id.
         */
        @Override
        public long getItemId(int position) {
            BaseFragment fragment = fragments.get(position);
            return fragment.hashCode();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title = titles.get(position);
            // Only the page at index 2 shows a count, appended in parentheses through formatCount,
            // and only when the count is positive.
            if (position == 2 && commentCount > 0) {
                title = new StringBuilder(title).append("(").append(AppUtils.formatCount(commentCount)).append(")").toString();
            }
            return title;
        }
    }

    /**
     * Request 1001 logs the share result as "1" if the share timed out and "2" otherwise. Requests
     * 140 and 2001 are also passed to the posts page. Every result still reaches the base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1001) {
            boolean shareTimeout = ShareHelper.isShareTimeout(dataManager.cacheManager);
            String logState = shareTimeout ? "1" : "2";
            AnalyticsLogger logger = contentEventLogger.analyticsLogger;
            logger.trackDailyUsageLimit("share_ret");
            logger.analytics.logEvent("share_ret", "B", logState);
        }

        if (requestCode == 140
                || requestCode == 2001
        ) {
            if (postsFragment != null) {
                postsFragment.onActivityResult(requestCode, resultCode, data);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows the unsubscribe item only for a subscribed channel and hides it while no channel is
     * loaded. It does nothing before the menu exists.
     */
    public final void updateUnsubscribeMenu() {
        if (mMenu == null) {
            return;
        }
        if (mChannel == null) {
            mMenu.findItem(R.id.aev).setVisible(false);
            return;
        }
        Set<String> cids = rootStore.getSubscribedStatus().getCids();
        if (cids != null && cids.contains(mChannel.getCid())) {
            mMenu.findItem(R.id.aev).setVisible(true);
        } else {
            mMenu.findItem(R.id.aev).setVisible(false);
        }
    }

    /**
     * Leaves through the base back handling, skipping the subscribe prompt check.
     */
    public Unit onExitDismiss(MaterialDialog dialog) {
        super.onBackPressed();
        return Unit.INSTANCE;
    }

    /**
     * Either prompts the user to subscribe or leaves normally.
     */
    @Override
    public void onBackPressed() {
        boolean showSubscribeExitDlg = false;

        // Without any subscription, offer subscribing when leaving after listening here for a while.
        if (episodeFragment instanceof ChannelEpisodeFragment) {
            // Applies only when the user has no subscribed channels at all.
            if (rootStore.getSubscribedStatus() != null && rootStore.getSubscribedStatus().size() <= 0) {
                ChannelEpisodeFragment fragment = (ChannelEpisodeFragment) episodeFragment;
                Episode2 data = fragment.welviLinPlayer.getCurrentEpisode();
                // Requires that the player's current episode is the one last played from this page
                // and that its play time was at least 3 seconds ago.
                if (data != null && fragment.lastPlayedEid != null && !kotlin.text.StringsKt.isBlank(fragment.lastPlayedEid)
                        && fragment.lastPlayedEid.equals(fragment.welviLinPlayer.getCurrentEpisode().getEid())
                        && System.currentTimeMillis() - fragment.lastPlayedTime >= 3000) {
                    showSubscribeExitDlg = true;
                }
            }
        }

        // The prompt is logged as an impression for this cid before it is shown.
        if (showSubscribeExitDlg) {
            analyticsLogger.trackDailyUsageLimit("subscribe");
            analyticsLogger.analytics.logEvent("subscribe", "sub_exit_imp", mChannel.getCid());
            MaterialDialog dialog = new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR());
            dialog.title(R.string.adf, null).message(R.string.jt, null, null);
            dialog.positiveButton(R.string.adf, null, new DialogResultFunction(this));
            dialog.negativeButton(Integer.valueOf(R.string.m4), null, new ChannelDetailDialogFunction(this));
            dialog.show();
        }  else {
            super.onBackPressed();
        }
    }

    /**
     * Rebuilds the menu once channel report reasons exist, so the report item can appear. A null
     * report or an empty list changes nothing.
     */
    public void onReportLoaded(ReportBox state) throws Exception {
        Report report = state.state;
        if (report == null) {
            return;
        }
        if (report.getReasonDict() != null && report.getReasonDict().getChannels() != null) {
            report.getReasonDict().getChannels().size();
        }
        Report.ReasonDict dict = report.getReasonDict();
        if (dict != null && dict.getChannels() != null && dict.getChannels().size() > 0) {
            invalidateOptionsMenu();
        }
    }

    /**
     * A purchase of this channel's product hides the lock mark and redraws the channel.
     */
    public void onProductPurchased(PurchaseListState state) throws Exception {
        if (mChannel != null && state.containsPurchase(mChannel.getInternalProductId())) {
            mCoverLocker.setVisibility(View.GONE);
            showChannel(mChannel);
        }
    }

    /**
     * Refreshes the subscribe button and the unsubscribe item when a channel is loaded, then
     * always rebuilds the whole menu.
     */
    public void onSubscriptionChanged(SubscribedChannelStatus state) throws Exception {
        if (mChannel != null) {
            updateSubscribeButton(mChannel);
            updateUnsubscribeMenu();
        }
        invalidateOptionsMenu();
    }

    /**
     * Subscribes only if the subscription limit check passes and a channel exists, then leaves in
     * either case.
     */
    public Unit onExitConfirm(MaterialDialog dialog) {
        if (subscriptionManager.checkSubscriptionLimit(this)) {
            if (mChannel != null) {
                subscriptionManager.onChannelSubscribed(mChannel, "sub_exit");
            }
        }
        super.onBackPressed();
        return Unit.INSTANCE;
    }

    /**
     * Emits the stored subscription status of mCid, or completes empty when there is none.
     */
    public void onEpisodePurchased(MaybeEmitter emitter) throws Exception {
        ChannelStatus entity = rootStore.getSubscribedStatus().get(mCid);
        if (entity != null) {
            emitter.onSuccess(entity);
        } else {
            emitter.onComplete();
        }
    }

    /**
     * True on error, or once the episode state is initialized and is either not loading or already
     * non-empty. && binds before ||.
     */
    public boolean isLoadComplete(LoadedChannelEids loadedState, Long tick) throws Exception {
        return loadedState.hasError() || reducerFactory.store.getEpisodesState().isInitialized()
                && (reducerFactory.store.getEpisodesState().isNotLoading() || !reducerFactory.store.getEpisodesState().isEmpty());
    }

    /**
     * Only the value 2 applies the cover colour to the back cover and redraws it. Any other value
     * is ignored.
     */
    public void applyVibrantColor(int color) {
        if (color == 2) {
            backCover.setVibrantColor(coverColor);
            backCover.invalidate();
        }
    }

    /**
     * Opens the linked user's profile under the same condition that makes the user row visible in
     * bindChannelInfo.
     */
    public void onQuaberiaClick(View view) {
        if (mChannel!=null&&mChannel.getUser()!=null&&mChannel.getUser().getSuid()!=0){
            RouteLauncher.openLivePersonalInfo(mChannel.getUser().getSuid());
        }
    }

    /**
     * A throttled subscribe toggle. A subscribed channel goes through subscribeChannel with the
     * source detail_<from>. A locked channel is marked subscribed and sent to payment. Otherwise
     * the channel subscribes if it is under the limit, with the follow-up steps below.
     */
    public void onSubscribeClick(View view) {
        if (mChannel != null && throttler.tryAcquire()) {
            if (rootStore.getSubscribedStatus().getCids().contains(mChannel.getCid())) {
                subscriptionManager.subscribeChannel(this, mChannel, new StringBuilder("detail_").append(mFrom).toString(), true, true);
                return;
            } else {
                if (mChannel.isChannelLock(rootStore.getDownloadState())) {
                    subscriptionManager.onChannelSubscribed(mChannel, new StringBuilder("detail_").append(mFrom).toString());
                    RouteLauncher.openChannelPaymentDefault(mChannel);
                } else if (subscriptionManager.checkSubscriptionLimit(this)) {
                    subscriptionManager.onChannelSubscribed(mChannel, new StringBuilder("detail_").append(mFrom).toString());
                    // Carries the episode ids of the duplicate channel over to the new one.
                    if (mFrom != null && mFrom.startsWith("dup_")){
                        // Skips the four-character dup_ prefix, so dup_123 yields 123.
                        String          oldCid = mFrom.substring(4);
                        List<String>    eids   = storeHelper.channelEids(oldCid);
                        if (!TextUtils.isEmpty(oldCid)&&eids!=null&&eids.size()>0){
                            storeHelper.saveEids(mChannel.getCid(),eids);
                        }
                    }

                    // When shortcutClickTime is -1 the difference is huge, so the event fires only
                    // after a refused shortcut attempt in the last 20 s.
                    if (System.currentTimeMillis() - shortcutClickTime < 20 * 1000) {
                        analyticsLogger.analytics.logEvent("user_action", "shortcut_to_sub", mChannel.getCid());
                    }

                    Snackbar snackbar = Snackbar.make(headerRootView, getString(R.string.adl), Snackbar.LENGTH_LONG)
                            .setAction(getString(R.string.le), new ChannelDetailShareClickListener(this));
                    snackbar.show();

                    // The preference defaults to true, so the runnable runs 200 ms after
                    // subscribing unless it has been turned off.
                    if (preferenceStore.getBoolean("show_channel_setting_after_sub", true)) {
                        mSubscribeBg.postDelayed(new ChannelDetailRefreshRunnable(this), 200);
                    }

                    if (!isFirstBind && isFirstSubscribe) {
                        isFirstSubscribe = false;
                    }
                }
            }
            // Reached after the lock and unsubscribed branches, since the subscribed branch
            // returns early. Both share dot flags are set only the first time.
            if (!preferenceStore.getBoolean("pref_show_share_dot", false)) {
                preferenceStore.putBoolean("pref_show_share_dot", true);
                preferenceStore.putBoolean("pref_show_personal_for_share_dot", true);
            }
        }
    }

    public static void logError(Throwable e) throws Exception {
        timber.log.Timber.e(e, e.getMessage(), new Object[0]);
    }

    public static void logReportError(Throwable e) throws Exception {
        timber.log.Timber.e(e, "observeReport", new Object[0]);
    }

    /**
     * Reads the message and discards it, so the error is neither logged nor rethrown.
     */
    public static void ignoreError(Throwable e) throws Exception {
        e.getMessage();
    }

    public static void logChannelStateError(Throwable e) throws Exception {
        timber.log.Timber.e(e, "ChannelState changed...", new Object[0]);
    }

    // Polls until the episode list has loaded and a cover color is known.
    public io.reactivex.ObservableSource buildLoadObservable(LoadedChannelEids eids) throws Exception {
        // Ticks every 100 ms starting at 250 ms, at most 100 times (about 10 s). The first tick
        // passing both filters is emitted 100 ms later on the computation scheduler, and the
        // stream ends with no value if no tick passes.
        io.reactivex.Flowable timerFlowable = io.reactivex.Flowable.interval(250L, 100L, TimeUnit.MILLISECONDS)
                .take(100L)
                .filter(new ChannelDetailEpisodeFilter(this, eids))
                .filter(new ChannelDetailIdFilter(this))
                .take(1L)
                .delay(100L, TimeUnit.MILLISECONDS, io.reactivex.schedulers.Schedulers.computation(), false);

        // Adapts the Flowable so it can be returned as an ObservableSource.
        return new ObservableFromPublisher<>(timerFlowable);
    }

}
