/*
 * Hosts the episode player screen. It puts a fresh WelvilinNewPlayerFragment in place each time
 * the layout is built, closes on a fast downward fling, and forwards back presses, new intents and
 * comment-screen results to that fragment. Keep-screen-on behaviour comes from a remote config
 * JSON read in onCreate. Touches, lifecycle callbacks, episode switches and battery broadcasts
 * feed RxJava subjects, whose pipelines adjust brightness and the keep-on timeout on the main
 * thread. The injected dependencies must be in place before onCreate reads player and
 * remoteConfig, and onDestroy undoes the receiver and listener that onCreate adds.
 */
package fm.welvilin.audio.radio.podcast.ui.play.episode;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.provider.Settings;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.core.view.GestureDetectorCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.trello.rxlifecycle3.android.FragmentEvent;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Preconditions;

import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import fm.welvilin.audio.radio.podcast.ui.base.KtBaseActivity;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.meditation.manager.MeditationManager;
import fm.welvilin.player.WelviLinPlayer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;

import app.welvilin.player.callbacks.ActivityVideoFilter;
import app.welvilin.player.callbacks.FragmentLogErrorConsumer;
import app.welvilin.player.callbacks.FragmentSummaryConsumer;
import app.welvilin.player.callbacks.DelayedTimerMapper;
import app.welvilin.player.callbacks.ErrorLogConsumer;
import app.welvilin.player.callbacks.ScreenBrightnessConsumer;
import app.welvilin.player.callbacks.ScreenOnChargingCombiner;
import app.welvilin.player.callbacks.ScreenOnDelayMapper;
import app.welvilin.player.callbacks.ScreenOnResetConsumer;
import app.welvilin.player.callbacks.ThrowableLogConsumer;
import app.store.reducers.MediaFocusSource;
import app.store.reducers.RootStore;
import app.core.ui.AppPreferences;
import app.data.AnalyticsLogger;
import app.data.EpisodeDownloadController;
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent;
import app.di.component.AppComponentImpl;
import app.config.remote.RemoteConfigRepository;
import app.data.wallet.ThemeManager;
import app.data.prefs.SyncStore;
import app.lifecycle.ComponentLocator;
import app.playback.player.Episode2;
import app.playback.player.PlayerListenerAdapter;
import app.ui.WindowUtils;
import app.util.CommonHelpers;

import org.json.JSONObject;

/**
 * Registered with ARouter under this path, and the companion Autowired class fills isRestore from
 * the is_from_external extra.
 */
@Route(path = "/app/episode/player")
public final class WelvilinNewPlayerActivity extends KtBaseActivity {
    /**
     * Request code for the comment screen; onActivityResult refreshes the fragment's comments only
     * for this code.
     */
    private static final int REQUEST_CODE_COMMENT = 201;
    /**
     * Set from the is_from_external extra by the ARouter injector, then overwritten in onCreate
     * with the saved-state flag when the activity is recreated.
     */
    @Autowired(name = "is_from_external")
    public boolean isRestore;
    /**
     * Map from view id to view, created on first lookup and emptied by switchOrientation because
     * setContentView replaces every view it holds.
     */
    public HashMap _$_findViewCache;
    public final GestureDetectorCompat gesDetector;
    public final BroadcastReceiver mBatteryReceiver;
    /**
     * A BehaviorSubject, so it keeps the latest charging state: true for charging or full, false
     * otherwise.
     */
    public final BehaviorSubject<Boolean> mBatterySubject;
    public boolean mKeepScreenDim;
    public boolean mKeepScreenOnEnable;
    public boolean mKeepScreenRechargeOn;
    /**
     * Read from the timeout_s key of the remote config; stays -1 when the key or the whole config
     * is absent.
     */
    public long mKeepScreenTimeOutTime;
    public WelvilinNewPlayerFragment mMediaFragment;
    /**
     * Last known Configuration orientation; onConfigurationChanged compares against it to decide
     * whether to rebuild the layout.
     */
    public int mOrientation;
    public final PlayerListenerAdapter mPlayerListener;
    public Disposable mScreenDisposable;
    /**
     * System screen_off_timeout in milliseconds, or -1 when unreadable; the dimming pipeline is
     * set up only when it is positive.
     */
    public long mScreenOffTime;
    /**
     * Emits true on touch down, on onStop and on a switch to a video episode. Emits false on touch
     * release or cancel, on onStart, and on a switch to a non-video episode while keep-screen-on
     * is enabled.
     */
    public final PublishSubject<Boolean> mScreenSubject;
    /**
     * Carries keep-on timeout values; in onCreate's subscription, each new value replaces the
     * pending timer through switchMap.
     */
    public final PublishSubject<Long> mScreenTimeOutSubject;

    public WelvilinNewPlayerActivity() {
        GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {
            @Override
            public final void onLongPress(MotionEvent e) {
            }

            @Override
            public final boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public final boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
                // A fling closes the screen only when it moves downward faster than barHeightPx
                // pixels per second and covers more than max(touchSlop, 100) pixels. With
                // touchSlop 24, a 150-pixel drag down qualifies and a 90-pixel one does not.
                if (down != null && up != null) {
                    FrameLayout playerRootView = (FrameLayout)WelvilinNewPlayerActivity.this._$_findCachedViewById(fm.welvilin.audio.radio.podcast.R.id.playerRootView);
                    if (playerRootView != null && velocityY > WelvilinNewPlayerActivity.this.barHeightPx) {
                        if (up.getRawY() - down.getRawY() > Math.max(WelvilinNewPlayerActivity.this.touchSlop, 100)) {
                            WelvilinNewPlayerActivity.this.analyticsLogger.eventLogger.logEvent("user_action", "player_sl", "");
                            ((FrameLayout)WelvilinNewPlayerActivity.this._$_findCachedViewById(fm.welvilin.audio.radio.podcast.R.id.playerRootView)).postDelayed(new Runnable() {
                                @Override
                                public final void run() {
                                    WelvilinNewPlayerActivity.this.onExit();
                                }
                            }, 0L);
                            // Returning true makes dispatchTouchEvent consume the event instead of
                            // passing it on to the views.
                            return true;
                        }
                    }
                }
                return false;
            }

            @Override
            public final void onShowPress(MotionEvent e) {
            }

            @Override
            public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public final boolean onSingleTapUp(MotionEvent e) {
                return false;
            }
        };
        // Only onFling can return true, so the closing swipe is the only thing this detector
        // consumes.
        this.gesDetector = new GestureDetectorCompat(ComponentLocator.app, gestureListener);
        this.mPlayerListener = new PlayerListenerAdapter() {
            @Override
            public void onEpisodeSwitched(Episode2 newEp, Episode2 oldEp) {
                // A video episode marks the screen active. A non-video episode marks it inactive
                // only when keep-screen-on is enabled, and a null new episode changes nothing.
                if (newEp != null && newEp.isVideo()) {
                    WelvilinNewPlayerActivity.this.mScreenSubject.onNext(Boolean.valueOf(true));
                } else {
                    if (WelvilinNewPlayerActivity.this.mKeepScreenOnEnable && newEp != null) {
                        WelvilinNewPlayerActivity.this.mScreenSubject.onNext(Boolean.valueOf(false));
                    }
                }
            }
        };
        // Starts as portrait until layoutResId reads the real orientation.
        this.mOrientation = 1;
        this.mScreenSubject = PublishSubject.create();
        this.mScreenTimeOutSubject = PublishSubject.create();
        this.mBatterySubject = BehaviorSubject.create();
        this.mBatteryReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Integer status;
                if (intent != null) {
                    // A missing status extra defaults to 1, which is neither charging nor full and
                    // so reports false; a null intent emits nothing.
                    status = intent.getIntExtra("status", 1);
                } else {
                    status = null;
                }
                if (status != null) {
                    // 2 = charging, 5 = full
                    if (status.intValue() != 2 && status.intValue() != 5) {
                        WelvilinNewPlayerActivity.this.mBatterySubject.onNext(Boolean.valueOf(false));
                    } else {
                        WelvilinNewPlayerActivity.this.mBatterySubject.onNext(Boolean.valueOf(true));
                    }
                }
                String sb = new StringBuilder("Battery status=").append(status).toString();
            }
        };
        // These are the values kept when the remote config JSON is missing or cannot be parsed:
        // keep-on enabled, no timeout and recharge on, with mKeepScreenDim left false.
        this.mKeepScreenOnEnable = true;
        long j = -1;
        this.mKeepScreenTimeOutTime = j;
        this.mKeepScreenRechargeOn = true;
        this.mScreenOffTime = j;
    }

    /**
     * Static read of the player field for code outside the instance.
     */
    public static final WelviLinPlayer access$getPlayer$p(WelvilinNewPlayerActivity welvilinNewPlayerActivity) {
        return welvilinNewPlayerActivity.player;
    }

    /** The player, under the name the activity's lambda classes (ActivityVideoFilter) read it. */
    public static WelviLinPlayer getPlayer(WelvilinNewPlayerActivity activity) {
        return activity.player;
    }

    public static final int getRequestCodeComment() {
        return REQUEST_CODE_COMMENT;
    }

    @Override
    public void injectActivity(ActivityComponent component) {
        // With a null component nothing is injected, and every dependency field stays as it was.
        if (component != null) {
            AppComponentImpl.FeatureInjector featureInjector = (AppComponentImpl.FeatureInjector)component;
            AnalyticsLogger analyticsLogger = featureInjector.appComponent.dependencies.analyticsLogger();
            // Each checkNotNull throws a NullPointerException with this message if the component
            // hands back null, so a missing binding fails at injection time.
            Preconditions.checkNotNull(analyticsLogger, "Cannot return null from a non-@Nullable component method");
            this.analyticsLogger = analyticsLogger;
            EpisodeDownloadController episodeManager = featureInjector.appComponent.dependencies.episodeDownloadController();
            Preconditions.checkNotNull(episodeManager, "Cannot return null from a non-@Nullable component method");
            this.episodeManager = episodeManager;
            ContentEventLogger contentEventLogger = featureInjector.appComponent.dependencies.contentEventLogger();
            Preconditions.checkNotNull(contentEventLogger, "Cannot return null from a non-@Nullable component method");
            this.contentEventLogger = contentEventLogger;
            AppPreferences preferenceStore = featureInjector.appComponent.dependencies.appPreferences();
            Preconditions.checkNotNull(preferenceStore, "Cannot return null from a non-@Nullable component method");
            this.preferenceStore = preferenceStore;
            RemoteConfigRepository remoteConfig = featureInjector.appComponent.dependencies.remoteConfigRepository();
            Preconditions.checkNotNull(remoteConfig, "Cannot return null from a non-@Nullable component method");
            this.remoteConfig = remoteConfig;
            RootStore dbHelper = featureInjector.appComponent.dependencies.storeState();
            Preconditions.checkNotNull(dbHelper, "Cannot return null from a non-@Nullable component method");
            this.dbHelper = dbHelper;
            StoreHelper storeHelper = featureInjector.appComponent.dependencies.storeHelper();
            Preconditions.checkNotNull(storeHelper, "Cannot return null from a non-@Nullable component method");
            this.storeHelper = storeHelper;
            WelviLinPlayer player = featureInjector.appComponent.dependencies.welviLinPlayer();
            Preconditions.checkNotNull(player, "Cannot return null from a non-@Nullable component method");
            this.player = player;
            Preconditions.checkNotNull(featureInjector.appComponent.dependencies.dataStore(), "Cannot return null from a non-@Nullable component method");
            ThemeManager themeHelper = featureInjector.appComponent.dependencies.themeManager();
            Preconditions.checkNotNull(themeHelper, "Cannot return null from a non-@Nullable component method");
            this.themeHelper = themeHelper;
            EpisodeHelper episodeHelper = featureInjector.appComponent.dependencies.episodeHelper();
            Preconditions.checkNotNull(episodeHelper, "Cannot return null from a non-@Nullable component method");
            this.episodeHelper = episodeHelper;
            ChannelHelper channelHelper = featureInjector.appComponent.dependencies.channelHelper();
            Preconditions.checkNotNull(channelHelper, "Cannot return null from a non-@Nullable component method");
            this.channelHelper = channelHelper;
            SyncStore mediaHelper = featureInjector.appComponent.dependencies.syncStore();
            Preconditions.checkNotNull(mediaHelper, "Cannot return null from a non-@Nullable component method");
            this.mediaHelper = mediaHelper;
            MediaFocusSource mediaFocusProvider = featureInjector.appComponent.dependencies.mediaFocusSource();
            Preconditions.checkNotNull(mediaFocusProvider, "Cannot return null from a non-@Nullable component method");
            this.mediaFocusProvider = mediaFocusProvider;
            MeditationManager meditationManager = featureInjector.appComponent.dependencies.meditationManager();
            Preconditions.checkNotNull(meditationManager, "Cannot return null from a non-@Nullable component method");
            this.meditationManager = meditationManager;
            RxEventBus eventBus = featureInjector.appComponent.dependencies.rxEventBus();
            Preconditions.checkNotNull(eventBus, "Cannot return null from a non-@Nullable component method");
            this.eventBus = eventBus;
            Activity activity = featureInjector.module.activity;
            // The payment helper is built from the module's activity rather than taken from a
            // component method.
            this.paymentHelper = CommonHelpers.createPaymentHelper(activity, "Cannot return null from a non-@Nullable @Provides method", activity, featureInjector);
            Preconditions.checkNotNull(featureInjector.appComponent.dependencies.syncStore(), "Cannot return null from a non-@Nullable component method");
            Preconditions.checkNotNull(featureInjector.appComponent.dependencies.preferences(), "Cannot return null from a non-@Nullable component method");
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View)this._$_findViewCache.get(Integer.valueOf(i));
        // A null lookup is stored too, but get still returns null for it, so findViewById runs
        // again on every call for an absent id.
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public final void switchOrientation(int i) {
        this.mOrientation = i;
        // Re-inflating drops the old views, so the view cache is cleared and ButterKnife rebound
        // before any lookup.
        setContentView(R.layout.a2);
        this._$_findViewCache = null;
        ButterKnife.bind((Activity)this);
        // Landscape (orientation 2) is reported to the outgoing fragment's player view before
        // initUi replaces that fragment with a new one.
        if (this.mOrientation == 2) {
            WelvilinNewPlayerFragment welvilinNewPlayerFragment = this.mMediaFragment;
            if (welvilinNewPlayerFragment != null) {
                if (welvilinNewPlayerFragment.playerView != null) {
                    welvilinNewPlayerFragment.playerView.onLandscape();
                }
            }
        }
        initUi();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Action 0 is ACTION_DOWN and marks the screen active. While the window carries an
        // explicit brightness above zero, the down is consumed here and reaches neither the views
        // nor the gesture detector.
        if (motionEvent != null && motionEvent.getAction() == 0) {
            this.mScreenSubject.onNext(Boolean.valueOf(true));
            Window window = getWindow();
            if (window.getAttributes().screenBrightness > 0) {
                return true;
            }
        } else if (motionEvent != null && motionEvent.getAction() == 1 || motionEvent != null && motionEvent.getAction() == 3) {
            this.mScreenSubject.onNext(Boolean.valueOf(false));
        }
        FrameLayout frameLayout = (FrameLayout)_$_findCachedViewById(fm.welvilin.audio.radio.podcast.R.id.playerRootView);
        // The fling detector sees events only while the root view is not scrolled; anything it
        // does not consume goes through normal dispatch.
        if (frameLayout.getScrollY() != 0 || motionEvent == null || !this.gesDetector.onTouchEvent(motionEvent)) {
            return super.dispatchTouchEvent(motionEvent);
        }
        return true;
    }

    @Override
    public View getMainScrollableView() {
        return null;
    }

    @Override
    public int layoutResId() {
        Resources resources = getResources();
        int i = resources.getConfiguration().orientation;
        // Records the orientation the layout is inflated for, so a later configuration change can
        // be compared against it.
        this.mOrientation = i;
        return i == 2 ? R.layout.a2 : R.layout.a2;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After the comment screen returns, the fragment re-fetches the first page of its
        // episode's posts using the stored comment timestamp (-1 when none was saved). The request
        // is disposed when the fragment's view is destroyed, and nothing happens without a
        // fragment or episode.
        if (requestCode == REQUEST_CODE_COMMENT) {
            WelvilinNewPlayerFragment welvilinNewPlayerFragment = this.mMediaFragment;
            if (welvilinNewPlayerFragment != null) {
                Episode episode = welvilinNewPlayerFragment.episode;
                if (episode != null) {
                    welvilinNewPlayerFragment.dataManager.getEpisodePosts(episode.getEid(), null, 1, null, welvilinNewPlayerFragment.preferences.getLong("pref_episode_comment_timestamp", -1L))
                            .compose(welvilinNewPlayerFragment.bindUntilEvent(FragmentEvent.DESTROY_VIEW)).observeOn(AndroidSchedulers.mainThread()).subscribe(new FragmentSummaryConsumer(welvilinNewPlayerFragment), FragmentLogErrorConsumer.INSTANCE);
                }
            }
        }
        // super runs for every request code, so other results still reach the fragments.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; back is left to the player view, and with no fragment
        // or view the press does nothing.
        WelvilinNewPlayerFragment welvilinNewPlayerFragment = this.mMediaFragment;
        if (welvilinNewPlayerFragment != null) {
            if (welvilinNewPlayerFragment.playerView != null) {
                welvilinNewPlayerFragment.playerView.onBackPressed();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Only an actual orientation change rebuilds the layout; other configuration changes stop
        // at super.
        if (configuration.orientation != this.mOrientation) {
            WelvilinNewPlayerFragment welvilinNewPlayerFragment = this.mMediaFragment;
            Boolean valueOf = welvilinNewPlayerFragment != null ? Boolean.valueOf(welvilinNewPlayerFragment.isVideo()) : null;
            int i = configuration.orientation;
            valueOf.booleanValue();
            switchOrientation(i);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        overridePendingTransition(R.anim.z, R.anim.as);
        WindowUtils.setFullscreenLayout(this, true);
        Window window = getWindow();
        window.setNavigationBarColor(-16777216);
        // onSaveInstanceState always writes true, so any recreation from saved state sets
        // isRestore, while a fresh launch keeps the value from the extra.
        this.isRestore = bundle != null ? bundle.getBoolean("SWITCH_ORIENTATION") : this.isRestore;
        initUi();
        // Added here and removed in onDestroy, so episode switches drive mScreenSubject for the
        // activity's whole lifetime.
        this.player.addPlayerListener(this.mPlayerListener);
        FirebaseRemoteConfig remoteConfig = this.remoteConfig.remoteConfig;
        // Without a remote config the string is empty, which JSONObject rejects; the exception is
        // logged and the constructor defaults stay. A valid object such as
        // {"enable":true,"dim":true,"timeout_s":30} overrides only the keys it has, and each
        // missing key gets the opt default.
        String str = remoteConfig != null ? remoteConfig.getString("player_keep_screen_on") : "";
        try {
            JSONObject jSONObject = new JSONObject(str);
            this.mKeepScreenOnEnable = jSONObject.optBoolean("enable", true);
            this.mKeepScreenDim = jSONObject.optBoolean("dim", false);
            this.mKeepScreenTimeOutTime = jSONObject.optLong("timeout_s", -1);
            this.mKeepScreenRechargeOn = jSONObject.optBoolean("recharge_on", true);
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
        // Read once per creation; a value of 0 or less, including -1 for unreadable, leaves the
        // dimming pipeline off.
        this.mScreenOffTime = Settings.System.getLong(getContentResolver(), "screen_off_timeout", -1);
        if (this.mKeepScreenOnEnable) {
            // 128 = FLAG_KEEP_SCREEN_ON
            getWindow().addFlags(128);
            // Battery status feeds mBatterySubject only while keep-screen-on is enabled, which
            // matches the conditional unregister in onDestroy.
            registerReceiver(this.mBatteryReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
            if (this.mKeepScreenDim && this.mScreenOffTime > 0) {
                // combineLatest emits once both the screen and battery subjects have a value, then
                // on every change of either. switchMap drops a pending delay when a newer combined
                // value arrives, and distinctUntilChanged passes only changes to the brightness
                // consumer on the main thread. bindToLifecycle disposes the chain with the
                // activity.
                this.mScreenDisposable = Observable.combineLatest(this.mScreenSubject, this.mBatterySubject, new ScreenOnChargingCombiner(this)).subscribeOn(Schedulers.io()).compose(bindToLifecycle()).filter(new ActivityVideoFilter(this)).switchMap(new ScreenOnDelayMapper<>(this)).distinctUntilChanged().observeOn(AndroidSchedulers.mainThread()).subscribe(new ScreenBrightnessConsumer(this), ThrowableLogConsumer.instance);
            } else {
                this.mScreenTimeOutSubject.onNext(Long.valueOf(this.mKeepScreenTimeOutTime));
            }
        }
        // This subscription is made whether keep-screen-on is enabled or not. Through switchMap,
        // each new timeout value cancels the timer started for the previous one, and results are
        // handled on the main thread.
        this.mScreenTimeOutSubject.compose(bindToLifecycle()).subscribeOn(Schedulers.io()).switchMap(DelayedTimerMapper.instance).observeOn(AndroidSchedulers.mainThread()).subscribe(new ScreenOnResetConsumer(this), ErrorLogConsumer.INSTANCE);
    }

    @Override
    public void onDestroy() {
        // Uses the same flag as the registration in onCreate; unregistering a receiver that was
        // never registered would throw IllegalArgumentException.
        if (this.mKeepScreenOnEnable) {
            unregisterReceiver(this.mBatteryReceiver);
        }
        this.player.removePlayerListener(this.mPlayerListener);
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        WelvilinNewPlayerFragment welvilinNewPlayerFragment = this.mMediaFragment;
        if (welvilinNewPlayerFragment != null) {
            welvilinNewPlayerFragment.handleIntent(intent);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Always true, so onCreate treats any restored instance as a restore.
        bundle.putBoolean("SWITCH_ORIENTATION", true);
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Coming to the foreground marks the screen inactive, and it restarts the keep-on timer
        // only when FLAG_KEEP_SCREEN_ON is still set on the window.
        this.mScreenSubject.onNext(Boolean.valueOf(false));
        Window window = getWindow();
        if (!((window.getAttributes().flags & 128) == 0)) {
            this.mScreenTimeOutSubject.onNext(Long.valueOf(this.mKeepScreenTimeOutTime));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the foreground marks the screen active and sends -1, which replaces any pending
        // timeout timer through switchMap.
        this.mScreenSubject.onNext(Boolean.valueOf(true));
        this.mScreenTimeOutSubject.onNext(Long.valueOf(-1));
    }

    @Override
    public boolean shouldLogScreen() {
        return false;
    }

    public final void initUi() {
        // A new fragment is made on every call, so state in the previous one is discarded.
        // commitAllowingStateLoss lets this run even after state has been saved, as can happen
        // during switchOrientation.
        this.mMediaFragment = new WelvilinNewPlayerFragment();
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        WelvilinNewPlayerFragment welvilinNewPlayerFragment = this.mMediaFragment;
        beginTransaction.replace(R.id.uj, welvilinNewPlayerFragment).commitAllowingStateLoss();
    }

    public final void onExit() {
        // The exit animation is set after finish so it applies to this closing transition.
        finish();
        overridePendingTransition(R.anim.as, R.anim.a1);
    }

    /** The player view's back button closes the screen, as a swipe down does. */
    public final void onPlayerBack() {
        onExit();
    }

    /** The comment button's name for getRequestCodeComment(): the code the comment screen opens under, which onActivityResult answers. */
    public static int onCommentClicked() {
        return getRequestCodeComment();
    }

    /** Downloads need the storage permission below Android 10: asked for when missing. */
    public final boolean checkDownload(Episode episode, String section) {
        // Returns true at once on Android 10 and above, or when the write permission is already
        // held. Otherwise it starts the request with code 1 and returns false, and the answer
        // arrives later in onRequestPermissionsResult.
        if (android.os.Build.VERSION.SDK_INT >= 29 || androidx.core.content.ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        return false;
    }
}
