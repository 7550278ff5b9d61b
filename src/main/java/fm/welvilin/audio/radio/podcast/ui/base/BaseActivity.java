/*
 * Base screen that gives each activity a dependency component surviving configuration changes,
 * injects its services, applies the stored theme, inflates the subclass layout and hosts the mini
 * player, live and meditation bar fragments. Touches that start outside the active bar go to a
 * gesture detector, whose long vertical drags slide that bar in or out and post SHOW or HIDE
 * events on the event bus. onResume registers a player listener and a purchase-event subscription.
 * onPause removes the listener and starts a background chain that deletes completed downloads
 * marked for auto delete. Storage permission requests park an episode that
 * onRequestPermissionsResult downloads once the permission is granted.
 */
package fm.welvilin.audio.radio.podcast.ui.base;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.collection.LongSparseArray;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GestureDetectorCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.snackbar.Snackbar;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.data.AnalyticsLogger;
import app.data.EpisodeDownloadController;
import app.playback.event.PurchaseHolder;
import app.playback.event.UiChangeEvent;
import app.core.ui.AppPreferences;
import app.config.remote.RemoteConfigRepository;
import app.sync.state.PlaybackState2;
import app.store.reducers.MediaFocusSource;
import app.store.reducers.RootStore;
import app.data.prefs.SyncStore;
import app.di.component.AppComponent;
import app.di.component.AppComponentImpl;
import app.di.component.ViewContainer;
import app.di.component.Marker;
import app.di.factory.ActivityHolder;
import app.di.factory.FactoryModuleHolder;
import app.lifecycle.ComponentLocator;
import base.activity.callbacks.PlayerStateListener;
import base.activity.callbacks.ThrowableLogger;
import app.deeplink.AppUtils;
import app.data.wallet.ThemeManager;
import app.ui.WindowUtils;
import app.playback.player.Episode2;
import app.playback.player.PlayerListenerAdapter;

import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.data.event.UIChangeType;
import fm.welvilin.audio.radio.podcast.data.model.ChannelSetting;
import fm.welvilin.audio.radio.podcast.data.model.DownloadEpisode;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import fm.welvilin.audio.radio.podcast.data.store.media.MediaFocus;
import fm.welvilin.audio.radio.podcast.data.store.settings.ChannelSettings;
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import fm.welvilin.audio.radio.podcast.db.EpisodeEntity;
import fm.welvilin.audio.radio.podcast.ui.iap.GooglePaymentHelper;
import fm.welvilin.audio.radio.podcast.ui.meditation.minibar.MiniMeditationBarFragment;
import fm.welvilin.audio.radio.podcast.ui.play.MiniPlayerFragment;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.live.ui.minibar.MiniLiveControlBarFragment;
import fm.welvilin.meditation.manager.MeditationManager;
import fm.welvilin.player.WelviLinPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import javax.inject.Inject;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

import kotlin.Unit;

public abstract class BaseActivity extends RxLifecycleActivity {
    /**
     * Hands out ids 0, 1, 2 and so on through getAndIncrement to activities created without saved
     * state, so no two activities in the process share an id.
     */
    public static final AtomicLong ACTIVITY_ID_SEQUENCE = new AtomicLong(0L);
    /**
     * Shared by all instances: maps an activity id to its config component, so an activity
     * recreated with the same saved id reuses the component instead of building a new one.
     */
    public static final LongSparseArray<ViewContainer> configComponents = new LongSparseArray<>();
    /**
     * Either freshly built or taken from configComponents in onCreate, and the parent of the
     * activity component.
     */
    public ViewContainer configComponent;
    /**
     * Key into configComponents, saved under "KEY_ACTIVITY_ID" in onSaveInstanceState and read
     * back in onCreate.
     */
    public long activityId;

    /**
     * Mapping step of the onPause auto-delete chain that wraps each stored download row as a
     * DownloadEpisode.
     */
    public static Episode entityToEpisode(EpisodeEntity episodeEntity) throws Exception {
        return new DownloadEpisode(episodeEntity);
    }

    /**
     * Completion callback handed to consumePurchase; it ignores the result code and the message.
     */
    public static Unit onPurchaseResult(GooglePaymentHelper.PurchaseResultCode purchaseResultCode, String message) {
        return null;
    }

    /**
     * Error callback of the onPause auto-delete chain, so a failure anywhere in that chain ends up
     * here.
     */
    public static void logError(Throwable throwable) throws Exception {
        throwable.getMessage();
    }

    /**
     * Filter of the auto-delete chain: the value emitted by checkAutoDelete passes only when it is
     * true.
     */
    public static boolean unboxBoolean(Boolean value) throws Exception {
        return value.booleanValue();
    }

    /**
     * Maps each queued episode to its eid, so that shouldAutoDelete can leave queued episodes
     * alone.
     */
    public static String extractEid(Episode2 playableEpisode) throws Exception {
        return playableEpisode.getEid();
    }

    @Inject
    public AnalyticsLogger analyticsLogger;
    @Inject
    @NonNull
    public EpisodeDownloadController episodeManager;
    @Inject
    public ContentEventLogger contentEventLogger;
    @Inject
    public AppPreferences preferenceStore;
    @Inject
    public RemoteConfigRepository remoteConfig;
    /**
     * The code reads channel settings, global settings and the downloaded-episode table from this
     * store.
     */
    @Inject
    public RootStore dbHelper;
    @Inject
    public StoreHelper storeHelper;
    @Inject
    public WelviLinPlayer player;
    @Inject
    public ThemeManager themeHelper;
    @Inject
    public EpisodeHelper episodeHelper;
    /**
     * The five bound views are all nullable because a layout may lack any of them; onCreate and
     * getPlayerBarView null-check them.
     */
    @BindView(R.id.a2v)
    @Nullable
    public View mLiveContainer;
    @BindView(R.id.a4s)
    @Nullable
    public View mMediaBar;
    @BindView(R.id.a4t)
    @Nullable
    public View mMeditationContainer;
    @BindView(R.id.abb)
    @Nullable
    public View mPlayerContainer;
    @BindView(R.id.toolbar)
    @Nullable
    public Toolbar mToolbar;
    @Inject
    public ChannelHelper channelHelper;
    @Inject
    public SyncStore mediaHelper;
    /**
     * Its current focus mode decides which container getPlayerBarView returns.
     */
    @Inject
    public MediaFocusSource mediaFocusProvider;
    @Inject
    public MeditationManager meditationManager;
    @Inject
    public RxEventBus eventBus;
    /** Set by the injectors that hand the activity a view helper (ChannelUpdateActivity's). */
    public app.podcast.client.mobile.core.ui.utils.view.ViewHelper viewHelper;

    // The Kotlin screens read these fields as mRootStore, mEventLogger, ...: plain getters.
    public RootStore getMRootStore() {
        return dbHelper;
    }

    public AnalyticsLogger getMEventLogger() {
        return analyticsLogger;
    }

    public AppPreferences getMPreferencesHelper() {
        return preferenceStore;
    }

    public ThemeManager getMThemeUtils() {
        return themeHelper;
    }

    public WelviLinPlayer getMWelviLinPlayer() {
        return player;
    }

    public RxEventBus getMRxEventBus() {
        return eventBus;
    }

    public RemoteConfigRepository getMRemoteConfig() {
        return remoteConfig;
    }

    public MeditationManager getMMeditationManager() {
        return meditationManager;
    }

    // ... and AllPlaylistActivity's injector sets them under those names (mEventLogger, mRootStore and
    // mEpisodeHelper it declares itself: subclasses hold properties under those names).
    public EpisodeDownloadController getMDownloadController() { return episodeManager; }
    public void setMDownloadController(EpisodeDownloadController v) { episodeManager = v; }
    public ContentEventLogger getMContentEventLogger() { return contentEventLogger; }
    public void setMContentEventLogger(ContentEventLogger v) { contentEventLogger = v; }
    public AppPreferences getMPreferences() { return preferenceStore; }
    public void setMPreferences(AppPreferences v) { preferenceStore = v; }
    public void setMRemoteConfig(RemoteConfigRepository v) { remoteConfig = v; }
    public StoreHelper getMStoreHelper() { return storeHelper; }
    public void setMStoreHelper(StoreHelper v) { storeHelper = v; }
    public WelviLinPlayer getMPlayer() { return player; }
    public void setMPlayer(WelviLinPlayer v) { player = v; }
    public ThemeManager getMThemeManager() { return themeHelper; }
    public void setMThemeManager(ThemeManager v) { themeHelper = v; }
    public ChannelHelper getMChannelHelper() { return channelHelper; }
    public void setMChannelHelper(ChannelHelper v) { channelHelper = v; }
    public SyncStore getMSyncStore() { return mediaHelper; }
    public void setMSyncStore(SyncStore v) { mediaHelper = v; }
    public MediaFocusSource getMMediaFocusSource() { return mediaFocusProvider; }
    public void setMMediaFocusSource(MediaFocusSource v) { mediaFocusProvider = v; }
    public void setMMeditationManager(MeditationManager v) { meditationManager = v; } // WalletReceiveActivity's too
    public RxEventBus getMEventBus() { return eventBus; }
    public void setMEventBus(RxEventBus v) { eventBus = v; }
    @Inject
    public GooglePaymentHelper paymentHelper;
    /**
     * Created anew on each onResume and removed again in onPause, so the player holds at most one
     * listener for this activity.
     */
    public PlayerListenerAdapter playerListener;
    /**
     * Built from configComponent on every onCreate, unlike configComponent, which is kept across
     * recreation.
     */
    public Marker activityComponent;
    /**
     * Episode whose download waits for the storage permission; it is cleared once the granted
     * request starts the download.
     */
    public Episode pendingEpisode = null;
    public String pendingPlaySource = "";
    /**
     * Becomes true after the first denial for which the system no longer shows a rationale; the
     * settings dialog appears only from the second such denial on.
     */
    public boolean rationaleShownFlag = false;
    public int touchSlop = ViewConfiguration.get(ComponentLocator.app).getScaledTouchSlop();
    /**
     * Total vertical drag needed to show or hide the bar: five times the touch slop, so a slop of
     * 8 px needs more than 40 px.
     */
    public int flingThreshold = ViewConfiguration.get(ComponentLocator.app).getScaledTouchSlop() * 5;
    public int barHeightPx = 400 * (int) ComponentLocator.app.getResources().getDisplayMetrics().density;
    /**
     * Decided at ACTION_DOWN, so a drag that starts on the bar itself never toggles the bar.
     */
    public boolean touchInBar;
    public boolean barVisible = true;
    /**
     * True between onStart and onStop.
     */
    public boolean started = false;
    /**
     * Fed from dispatchTouchEvent. Only onScroll acts, and every callback returns false, so the
     * detector never consumes an event.
     */
    public GestureDetectorCompat gestureDetector = new GestureDetectorCompat(ComponentLocator.app, new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent event) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent event) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // The down event can be missing, so both events are checked before measuring the drag.
            if (e1 != null && e2 != null) {
                // Measured from the down point, not per step, so the threshold applies to the
                // whole drag: with a threshold of 40, a finger 50 px below its start gives dy = 50
                // and shows the bar.
                float dy = e2.getY() - e1.getY();
                if (Math.abs(dy) > flingThreshold) {
                    if (dy > 0) {
                        showPlayerBar(BaseActivity.this);
                    } else {
                        View barView = getPlayerBarView();
                        // Hides only when the bar is tagged as shown and the screen's scrollable
                        // view from getBarView is mostly visible.
                        if (WindowUtils.isViewTagChecked(barView) && isPlayerBarVisible()) {
                            // Slides the bar down by its own height.
                            ObjectAnimator.ofFloat(barView, "translationY", 0, (float) barView.getHeight()).start();
                            barView.setTag(R.id.atj, false);
                            eventBus.post(new UiChangeEvent(BaseActivity.this, UIChangeType.HIDE));
                        }
                        // Cleared on every long upward drag, even when the hide above was skipped;
                        // showPlayerBar does not set it back.
                        barVisible = false;
                    }
                }
            }
            return false;
        }

        @Override
        public void onLongPress(MotionEvent event) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }
    });

    /**
     * Shows the bar only if it exists, the user has not closed the play bar in preferences, and it
     * is either not laid out yet (height 0) or not tagged as shown. It then slides the bar from
     * its height up to 0, tags it as shown and posts SHOW.
     */
    public static void showPlayerBar(BaseActivity baseActivity) {
        View barView = baseActivity.getPlayerBarView();
        if (barView != null && (barView.getHeight() == 0 || !WindowUtils.isViewTagChecked(barView)) && !baseActivity.preferenceStore.isShowPlayBarClose()) {
            ObjectAnimator.ofFloat(barView, "translationY", (float) barView.getHeight(), 0).start();
            WindowUtils.setViewTagChecked(barView, true);
            baseActivity.eventBus.post(new UiChangeEvent(baseActivity, UIChangeType.SHOW));
        }
    }

    /**
     * Checks the view from getBarView, which is the scrollable view of the screen, not the bar. It
     * returns false when the subclass supplies none.
     */
    public boolean isPlayerBarVisible() {
        View barView = this.getBarView();
        if (barView == null) {
            return false;
        }
        return WindowUtils.isViewMostlyVisible(barView);
    }

    public String getActivityClassName() {
        return this.getClass().getName();
    }

    /**
     * Turns the Marker built in onCreate into the typed activity component for injectActivity. The
     * cast throws if the component has another type.
     */
    public void injectComponent(Marker ActivityComponent) {
        this.injectActivity((fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent) ActivityComponent);
    }

    /**
     * The form the Kotlin screens override: the activity component, for their injections.
     */
    public void injectActivity(fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent component) {
    }

    @Override
    public boolean isFinishing() {
        // Also true once the activity is destroyed, which keeps onBackClick and the gesture
        // detector from acting on a dead activity.
        return super.isFinishing() || this.isDestroyed();
    }

    public View getBarView() {
        return this.getMainScrollableView();
    }

    /**
     * The Kotlin screens' name for the view whose scrolling shows and hides the mini bars.
     */
    public View getMainScrollableView() {
        // The default null makes isPlayerBarVisible false, so upward drags never hide the bar on
        // screens that do not override this.
        return null;
    }

    /**
     * Returns the meditation container under meditation focus, the live container under live
     * focus, and the player container for any other mode. Any of them can be null when the layout
     * lacks it. The focus must not be null.
     */
    public final View getPlayerBarView() {
        MediaFocus focus = mediaFocusProvider.currentFocus();
        String msg = "getPlayerBarView :" + focus;
        if (focus.mode == MediaFocus.Mode.Meditation) {
            return mMeditationContainer;
        } else if (focus.mode == MediaFocus.Mode.Live) {
            return mLiveContainer;
        } else {
            return mPlayerContainer;
        }
    }

    public boolean isTabletLayout() {
        return this.getResources().getBoolean(R.bool.l);
    }

    @LayoutRes
    public int getLayoutResId() {
        // The default of 0 from layoutResId makes onCreate skip the content view, binding, toolbar
        // and mini bars.
        return this.layoutResId();
    }

    /**
     * The Kotlin screens' name for their layout.
     */
    @LayoutRes
    public int layoutResId() {
        return 0;
    }

    public boolean isBindingDisabled() {
        return false;
    }

    public boolean isMiniBarEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A recreated activity gets its saved id back, so the lookup below finds the component
        // cached before the configuration change.
        this.activityId = savedInstanceState != null ? savedInstanceState.getLong("KEY_ACTIVITY_ID") :
                ACTIVITY_ID_SEQUENCE.getAndIncrement();
        // The first creation builds a config component on the app component and a new
        // FactoryModuleHolder and caches it under the id. Later creations with the same id reuse
        // it.
        if (BaseActivity.configComponents.get(this.activityId) == null) {
            timber.log.Timber.i("Creating new ConfigPersistentComponent id=%d", this.activityId);
            AppComponentImpl.AppComponentBuilder builder = new AppComponentImpl.AppComponentBuilder();
            AppComponent appComponent = ComponentLocator.getComponent();
            if (appComponent == null) {
                throw null;
            }
            builder.component = appComponent;
            builder.module = new FactoryModuleHolder();
            if (builder.component == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            this.configComponent = new AppComponentImpl(builder);
            BaseActivity.configComponents.put(this.activityId, this.configComponent);
        } else {
            timber.log.Timber.i("Reusing ConfigPersistentComponent id=%d", this.activityId);
            this.configComponent = BaseActivity.configComponents.get(this.activityId);
        }
        super.onCreate(savedInstanceState);
        // Wraps this instance in a new ActivityHolder, so the activity component is rebuilt for
        // each instance while the config component is shared.
        this.activityComponent = this.configComponent.createActivityComponent(new ActivityHolder(this));
        this.injectComponent(this.activityComponent);
        // The theme is set before setContentView below, so the inflated views pick it up. Stored
        // mode 2 or 3 picks an alternative style, and any other mode, or missing preferences,
        // falls back to R.style.m4.
        ThemeManager themeHelper = this.themeHelper;
        int themeId;
        if (themeHelper.preferences != null) {
            int themeMode = themeHelper.getStoredTheme();
            if (themeMode == 2) {
                themeId = R.style.m0;
            } else if (themeMode == 3) {
                themeId = R.style.lx;
            } else {
                themeId = R.style.m4;
            }
        } else {
            themeId = R.style.m4;
        }
        this.setTheme(themeId);
        int layout = this.getLayoutResId();
        // Only a positive layout id gets a content view. The binding, toolbar and mini bar steps
        // run only in that case.
        if (layout > 0) {
            this.setContentView(layout);
            if (!isBindingDisabled()) {
                // Fills the @BindView fields through BaseActivity_ViewBinding; views missing from
                // the layout stay null.
                ButterKnife.bind(this);
            }
            if (mToolbar != null) {
                this.setSupportActionBar(mToolbar);
                if (this.getSupportActionBar() != null) {
                    // Turns on the home-as-up arrow, whose clicks go to onBackClick.
                    this.getSupportActionBar().setDisplayShowHomeEnabled(true);
                    this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                }
                if (mToolbar != null) {
                    mToolbar.setNavigationOnClickListener(this::onBackClick);
                }
            }
            // Tags the active bar as shown from the start, matching its on-screen position, so the
            // first long upward drag can hide it.
            View barView = getPlayerBarView();
            if (barView != null) {
                WindowUtils.setViewTagChecked(barView, true);
            }
            // The mini bars are added only if the layout has a media bar, each into whichever
            // container exists, all in one transaction; replace removes any fragment already in
            // that container.
            if (mMediaBar != null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                if (mPlayerContainer != null) {
                    transaction.replace(R.id.abb, new MiniPlayerFragment(), MiniPlayerFragment.Companion.getTAG());
                }
                if (mLiveContainer != null) {
                    transaction.replace(R.id.a2v, new MiniLiveControlBarFragment(), "MiniLiveControlBarFragment");
                }
                if (mMeditationContainer != null) {
                    transaction.replace(R.id.a4t, new MiniMeditationBarFragment(), "MiniMeditationBarFragment");
                }
                transaction.commit();
            }
        }
        this.isMiniBarEnabled();
        // Lets the router library fill its annotated fields on this activity.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this);
    }

    @Override
    public void onDestroy() {
        // A rotation keeps the cached component for the recreated instance. Only a real finish
        // removes the entry, so the shared map does not keep components of gone activities.
        if (!this.isChangingConfigurations()) {
            timber.log.Timber.i("Clearing ConfigPersistentComponent id=%d", this.activityId);
            BaseActivity.configComponents.remove(this.activityId);
        }
        this.paymentHelper.onDestroy();
        super.onDestroy();
    }

    /**
     * Besides its name, this also gates the page logging in onPause and the screen logging in
     * onResume.
     */
    public boolean shouldSyncOnResume() {
        return true;
    }

    @Override
    public void onPause() {
        this.preferenceStore.setBoolean("pref_use_data_download_just_once", false);
        if (this.shouldSyncOnResume()) {
            analyticsLogger.logPage(this.getActivityClassName());
        }
        if (this.playerListener != null) {
            // Removes the listener added in onResume, so the player stops calling back into this
            // activity while it is paused.
            player.removePlayerListener(playerListener);
        }
        // Read on the calling thread and captured by the filter below. In the chain,
        // checkAutoDelete emits one Boolean on an io thread. Only true continues; every stored
        // download is then loaded, wrapped, gathered into one list, passed through getEpisodesFor,
        // filtered by shouldAutoDelete, and each remaining eid is deleted.
        final ChannelSettings channelSettings = this.dbHelper.getChannelSettings();
        // A blocking snapshot of the queue's eids, taken before the background chain, so an
        // episode in the play queue is never auto-deleted.
        final List<String> playlist = io.reactivex.Observable.fromIterable(player.getQueue().getEpisodes())
                .map(BaseActivity::extractEid)
                .toList()
                .blockingGet();

        // Delete finished downloads marked for auto delete, at most once per interval while the app is in the background
        io.reactivex.Observable.create(this::checkAutoDelete)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .filter(BaseActivity::unboxBoolean)
                .flatMap(this::loadAllEpisodes, false, Integer.MAX_VALUE)
                .map(BaseActivity::entityToEpisode)
                .toList()
                .toObservable()
                .flatMap(this::getEpisodesFor, false, Integer.MAX_VALUE)
                .filter((Episode episode) -> shouldAutoDelete(playlist, channelSettings, episode))
                .map(Episode::getEid)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(this::deleteEpisode, BaseActivity::logError);
        // The chain is only subscribed here; its work goes on on io threads after the activity has
        // paused.
        super.onPause();
    }

    /**
     * Request code 123 sends the result to the pending-download branch of
     * onRequestPermissionsResult.
     */
    public boolean requestWritePermission() {
        return requestStoragePermission(123);
    }

    /**
     * Returns true when write storage is already granted or the device is below Android M.
     * Otherwise it launches the request and returns false, and the answer arrives in
     * onRequestPermissionsResult.
     */
    public boolean requestStoragePermission(int permissionsCode) {
        ArrayList<String> missingPermissions = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            missingPermissions = new ArrayList<>();
            if (!AppUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                missingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            String[] permissions = missingPermissions.toArray(new String[missingPermissions.size()]);
            if (permissions.length > 0) {
                ActivityCompat.requestPermissions(this, permissions, permissionsCode);
                return false;
            }
        }
        return true;
    }

    /**
     * Stores the episode before asking, so the grant callback can download it. When this returns
     * true, no request and no callback happen, so the episode is not downloaded here.
     */
    public boolean setPendingPlay(Episode episode, String source) {
        this.pendingEpisode = episode;
        this.pendingPlaySource = source;
        return this.requestWritePermission();
    }

    @Override
    public void onRequestPermissionsResult(int permissionsCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(permissionsCode, permissions, grantResults);
        switch (permissionsCode) {
            case 123: {
                // An empty result array means the request was interrupted, and it goes to the
                // denial branch.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (this.pendingEpisode != null) {
                        this.episodeManager.downloadEpisodeOnNetwork(this, pendingEpisode, pendingPlaySource);
                        this.pendingEpisode = null;
                    }
                } else {
                    // After a denial, a false rationale flag means the system will not ask again.
                    // The first such denial only sets the flag; later ones open the dialog that
                    // leads to app settings.
                    if (permissions.length > 0 && !ActivityCompat.shouldShowRequestPermissionRationale(
                            this, permissions[0])) {
                        if (rationaleShownFlag) {
                            showPermissionRationale();
                        }
                        rationaleShownFlag = true;
                    }
                }
                break;
            }
            case 9999:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // On a granted code 9999, starts channel auto-download with a null list.
                    episodeManager.autoDownloadChannels((List) null);
                }
                break;
        }
    }

    /**
     * True only when the episode has status info, is not in the queue, is complete, and its
     * effective auto-delete value is 1. A channel value of -1, or no channel setting, falls back
     * to the global setting. For example, a channel at -1 with the global setting at 1 and a
     * completed episode gives true; a channel at 0 gives false whatever the global value.
     */
    public boolean shouldAutoDelete(List<String> excludeList, ChannelSettings channelSettings,
                                    Episode episode) throws Exception {
        PlaybackState2 state = episode.getStatusInfo();
        if (state != null &&
                !excludeList.contains(episode.getEid())) {
            ChannelSetting setting = channelSettings.get(episode.getCid());
            int autoDelete = setting != null ? setting.getAutoDelete() : -1;
            if (autoDelete == -1) {
                autoDelete = this.dbHelper.getSettings().getAutoDelete();
            }

            if (state.isComplete()
                    && autoDelete == 1) {
                return true;
            }
        }
        return false;
    }

    @Override
    @SuppressLint("CheckResult")
    public void onResume() {
        super.onResume();
        // Paired with the removal in onPause, so each resume adds exactly one listener.
        this.playerListener = new PlayerStateListener(this);
        player.addPlayerListener(this.playerListener);
        if (this.shouldSyncOnResume()) {
            analyticsLogger.logScreen(this, this.getActivityClassName());
        }
        this.preferenceStore.setBoolean("pref_use_data_download_just_once", false);
        // Bound through bindToLifecycle to this activity's lifecycle; purchase events are handled
        // on the main thread by onEpisodePurchased.
        eventBus.toObservable(PurchaseHolder.class)
                .compose(this.bindToLifecycle())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onEpisodePurchased, ThrowableLogger.INSTANCE);
    }

    /**
     * Negative action of the permission-rationale dialog.
     */
    public static Unit dismissDialog(MaterialDialog materialDialog) {
        materialDialog.dismiss();
        return Unit.INSTANCE;
    }

    /**
     * A dialog button's action that only closes the dialog.
     */
    public static Unit dismissDialogOnly(MaterialDialog materialDialog) {
        materialDialog.dismiss();
        return Unit.INSTANCE;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Lets onCreate after recreation find the cached config component under the same id.
        savedInstanceState.putLong("KEY_ACTIVITY_ID", this.activityId);
    }

    @Override
    public void onStart() {
        super.onStart();
        this.started = true;
    }

    @Override
    public void onStop() {
        this.started = false;
        super.onStop();
    }

    /**
     * Toolbar navigation handler; it does nothing once the activity is finishing or destroyed.
     */
    public void onBackClick(View view) {
        if (!this.isFinishing()) {
            this.onBackPressed();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Gestures are tracked only while the current focus mode has a bar container.
        View plBv = this.getPlayerBarView();
        if (plBv != null) {
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                // The result is held for the whole gesture. It is reset on UP or CANCEL before the
                // check below, so the closing event itself reaches the detector.
                this.touchInBar = WindowUtils.isTouchInsideView(plBv, ev);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                this.touchInBar = false;
            }
            if (!this.touchInBar) {
                // Detector exceptions are logged rather than thrown, so a bad event does not crash
                // the screen.
                try {
                    if (!this.isFinishing()) {
                        this.gestureDetector.onTouchEvent(ev);
                    }
                } catch (IllegalArgumentException | IllegalStateException e) {
                    timber.log.Timber.e(e);
                }
            }
        }
        // Exceptions from normal view dispatch are logged, and the event is then reported as
        // unhandled (false).
        try {
            return super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            timber.log.Timber.e(e);
        } catch (IndexOutOfBoundsException e) {
            timber.log.Timber.e(e);
        }
        return false;
    }

    /**
     * Confirming dismisses the dialog and opens this app's system settings, and cancelling only
     * dismisses it. A touch outside does not close the dialog.
     */
    public void showIgnoreBatteryDialog() {
        MaterialDialog dialog = new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.title(R.string.o5, null);
        dialog.message(R.string.o4, null, null);
        dialog.negativeButton(R.string.cx, null,
                BaseActivity::onOpenSettingsCancel);
        dialog.positiveButton(R.string.abe, null, this::onOpenSettingsConfirmed);
        dialog.cancelOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Logs the click, then opens the system request to exempt this package from battery
     * optimizations, with the data URI "package:" plus the package name.
     */
    public void onBatteryIgnoreClick(View view) {
        analyticsLogger.trackDailyUsageLimit("battery_ignore");
        analyticsLogger.analytics.logEvent("battery_ignore", "clk", "");
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        intent.setData(Uri.parse(new StringBuilder("package:").append(this.getPackageName())
                .toString()));
        this.startActivity(intent);
    }

    /**
     * Shown from the second denial that the system will not ask about again. Confirming opens this
     * app's settings page, where the permission can still be granted.
     */
    public void showPermissionRationale() {
        MaterialDialog dialog = new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.title(R.string.kw, null);
        dialog.message(R.string.kv, null, null);
        dialog.negativeButton(R.string.cx, null,
                BaseActivity::dismissDialog);
        dialog.positiveButton(R.string.abe, null, this::onPermissionSettingsConfirmed);
        dialog.show();
    }

    /**
     * Emits every stored download entity; the Boolean is the gate value that passed the filter
     * before it.
     */
    public ObservableSource<EpisodeEntity> loadAllEpisodes(Boolean b) throws Exception {
        return io.reactivex.Observable.fromIterable(this.dbHelper.getDownloadEpisodes().getAllEpisodes());
    }

    /**
     * Deletes one episode per call and logs an "episode_del" event for each deletion.
     */
    public void deleteEpisode(String eid) throws Exception {
        this.episodeManager.deleteEpisodes(java.util.Collections.singletonList(eid));
        analyticsLogger.trackDailyUsageLimit("episode_del");
        analyticsLogger.analytics.logEvent("episode_del", "", "");
    }

    /**
     * Runs only on Android M and later. The elapsed time is measured from the stored timestamp,
     * and the default of -1 makes a first run look long overdue. Without remote config the
     * interval is 0, so every call is due. The timestamp is stored before the exemption check, so
     * the prompt is rate-limited even when the app is already exempt. Example: with an interval of
     * 86,400,000 ms and the last prompt 7,200,000 ms ago, nothing happens. Math.abs also counts a
     * clock set backwards as elapsed time.
     */
    public static void checkIgnoreBattery(BaseActivity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            long lastTime = System.currentTimeMillis() -
                    activity.preferenceStore.getLong("pref_ignore_battery_TIMESTAMP", -1L);
            FirebaseRemoteConfig config = activity.remoteConfig.remoteConfig;
            if (Math.abs(lastTime) > (config != null ? config.getLong("ignore_battery_interval") : 0L)) {
                activity.preferenceStore.setLong("pref_ignore_battery_TIMESTAMP", System.currentTimeMillis());
                try {
                    PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
                    if (!pm.isIgnoringBatteryOptimizations(activity.getPackageName())) {
                        // The snackbar is anchored to the active bar container, and its action
                        // opens the exemption request through onBatteryIgnoreClick.
                        Snackbar.make(activity.getPlayerBarView(), activity.getString(R.string.bw), Snackbar.LENGTH_LONG)
                                .setAction(activity.getString(R.string.abe), activity::onBatteryIgnoreClick)
                                .show();
                        activity.analyticsLogger.trackDailyUsageLimit("battery_ignore");
                        activity.analyticsLogger.analytics.logEvent("battery_ignore", "show", "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static Unit onOpenSettingsCancel(MaterialDialog materialDialog) {
        materialDialog.dismiss();
        return Unit.INSTANCE;
    }

    public Unit onOpenSettingsConfirmed(MaterialDialog materialDialog) {
        materialDialog.dismiss();
        openAppSettings();
        return Unit.INSTANCE;
    }

    public Unit onPermissionSettingsConfirmed(MaterialDialog materialDialog) {
        materialDialog.dismiss();
        openAppSettings();
        return Unit.INSTANCE;
    }

    public final void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package",
                this.getPackageName(), null));
        // NEW_TASK lets the settings screen start as its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(intent);
    }

    /**
     * Asks the payment helper about the purchase; its four-value answer goes to onDownloadResult
     * together with the holder.
     */
    public void onEpisodePurchased(PurchaseHolder purchaseHolder) throws Exception {

        paymentHelper.queryPurchase(purchaseHolder.purchaseInfo,
                (resultCode, displayCost, freeTimes, resultExtra) ->
                        onDownloadResult(purchaseHolder, resultCode, displayCost, freeTimes, resultExtra));
    }

    public Unit onDownloadResult(PurchaseHolder purchaseHolder, Integer resultCode, String displayCost, String freeTimes, Integer resultExtra) {
        // Only result code 0 consumes the purchase. The cost, free-times and extra values are not
        // used.
        if (resultCode.intValue() == 0) {
            paymentHelper.consumePurchase(purchaseHolder.purchaseInfo, BaseActivity::onPurchaseResult);
        }

        return null;
    }

    /**
     * Emits the episodes that episodeHelper produces for the collected download list;
     * shouldAutoDelete reads their status info.
     */
    public ObservableSource<Episode> getEpisodesFor(List<Episode> episodes) throws Exception {
        return episodeHelper.fetchEpisodeSingles(episodes);
    }

    /**
     * Emits exactly one Boolean and then completes. The app counts as backgrounded when the top
     * task cannot be read or its top activity belongs to another package.
     */
    public void checkAutoDelete(ObservableEmitter<Boolean> emitter) throws Exception {
        ActivityManager.RunningTaskInfo previousAppTask = null;
        ActivityManager manager = (ActivityManager) getSystemService("activity");
        try {
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
            if (runningTaskInfos != null && runningTaskInfos.size() != 0) {
                previousAppTask = runningTaskInfos.get(0);
            }
        } catch (Exception e) {
            timber.log.Timber.e("get running tasks error: %s", e);
        }
        ComponentName appTask = null;
        if (previousAppTask != null) {
            appTask = previousAppTask.topActivity;
        }
        boolean backgrounded = !(appTask != null
                && TextUtils.equals(appTask.getPackageName(), getPackageName()));
        long lastTime = preferenceStore.getLong("pref_auto_delete_open_timestamp", 0L);
        long current = System.currentTimeMillis();
        long interval = 0L;
        FirebaseRemoteConfig config = this.remoteConfig.remoteConfig;
        if (config != null) {
            interval = config.getLong("interval_time_millisecond_download_auto_delete");
        }
        // A missing, zero or negative remote value falls back to one hour (3,600,000 ms).
        if (interval <= 0) {
            interval = 60 * 60 * 1000;
        }
        // With the default one-hour interval and a last run 2 hours ago, the difference of
        // 7,200,000 exceeds 3,600,000, so auto delete runs if the app is backgrounded. The
        // timestamp is updated only when the result is true.
        boolean autoDelete = backgrounded && Math.abs(current - lastTime) > interval;
        if (autoDelete) {
            preferenceStore.setLong("pref_auto_delete_open_timestamp", current);
        }
        emitter.onNext(autoDelete);
        emitter.onComplete();
    }

    /** The Kotlin screens read the pending download as mDownloadEpisode/mDownloadSource. */
    public Episode getMDownloadEpisode() {
        return pendingEpisode;
    }

    public void setMDownloadEpisode(Episode episode) {
        this.pendingEpisode = episode;
    }

    public String getMDownloadSource() {
        return pendingPlaySource;
    }

    public void setMDownloadSource(String source) {
        this.pendingPlaySource = source;
    }

    /** requestWritePermission under the name the Kotlin screens call. */
    public boolean checkStoragePermission() {
        return requestWritePermission();
    }

    /** requestStoragePermission under the name the Kotlin screens call. */
    public boolean checkStoragePermission(int permissionsCode) {
        return requestStoragePermission(permissionsCode);
    }
}
