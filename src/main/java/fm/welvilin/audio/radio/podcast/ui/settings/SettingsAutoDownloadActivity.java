/*
 * Settings screen for automatic downloads, reached through the /app/settings/auto_download route.
 * onCreate depends on injectComponent having filled the fields first: it reads singleClickUtil,
 * preferencesHelper and mRootStore, and fails if either of the first two is missing. onCreate
 * fills two switch cards and a download action row. It wires their clicks to
 * SettingsAutoDownloadClickListener and the auto-download switch to AutoDownloadCheckedListener.
 * Both the auto-download switch and its summary come from the root store's auto-download save
 * limit. updateAutoDownloadText rewrites the summary on each settings emission for as long as the
 * lifecycle binding lasts.
 */
package fm.welvilin.audio.radio.podcast.ui.settings;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.util.CommonHelpers;

import dagger.internal.Preconditions;

import fm.welvilin.audio.radio.podcast.R$id;
import app.data.AnalyticsLogger;
import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import app.data.EpisodeDownloadController;
import app.core.ui.AppPreferences;
import app.config.remote.RemoteConfigRepository;
import app.store.reducers.MediaFocusSource;
import app.store.reducers.RootStore;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import app.data.prefs.SyncStore;
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import app.di.component.AppComponentImpl;
import app.di.component.Marker;
import fm.welvilin.audio.radio.podcast.ui.base.BaseSwipeActivity;
import app.settings.listeners.AutoDownloadCheckedListener;
import app.data.wallet.ThemeManager;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;
import app.ui.Throttler;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.meditation.manager.MeditationManager;
import fm.welvilin.player.WelviLinPlayer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import unnamed.SettingsAutoDownloadClickListener;

@Route(path = "/app/settings/auto_download")
public final class SettingsAutoDownloadActivity extends BaseSwipeActivity {
    /**
     * Created lazily by _$_findCachedViewById; it maps a boxed view id to the View last found for
     * it.
     */
    public HashMap _$_findViewCache;
    @Inject
    public SettingsDialogUtil settingsDialogUtil;
    @Inject
    public Throttler singleClickUtil;
    @Inject
    public AppPreferences preferencesHelper;
    @Inject
    public StoreHelper storeHelper;
    /** The root store under the name this screen reads (the base class holds it as dbHelper). */
    public RootStore mRootStore;

    /**
     * Static accessor for mRootStore; it returns the same object as getRootStore below.
     */
    public static final RootStore access$getRootStore(SettingsAutoDownloadActivity settingsAutoDownloadActivity) {
        return settingsAutoDownloadActivity.mRootStore;
    }

    /** The view with this id (the click listener's name for _$_findCachedViewById). */
    public View getCachedView(int id) {
        return _$_findCachedViewById(id);
    }

    /** The root store (the click listener's name for access$getRootStore). */
    public static RootStore getRootStore(SettingsAutoDownloadActivity activity) {
        return activity.mRootStore;
    }

    /**
     * Checks the cache first and falls back to findViewById, storing the result. A null result is
     * stored too, but get then returns null, so the next call searches again and a missing view is
     * never remembered as absent. Nothing in this class clears the cache.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public View getBarView() {
        // No bar view is supplied to the base class for this screen.
        return null;
    }

    @Override
    public int getLayoutResId() {
        // onCreate expects this layout to contain the playListContainer and autoDownloadContainer
        // cards and the downloadActionView row.
        return R.layout.a3;
    }

    @Override
    public void injectComponent(Marker marker) {
        // A null marker skips injection entirely. That leaves singleClickUtil and
        // preferencesHelper null, so onCreate throws.
        if (marker != null) {
            // The marker must be a FeatureInjector or this cast throws ClassCastException. Every
            // dependency comes from its appComponent, and each checkNotNull throws
            // NullPointerException with the given message if a provider returns null.
            AppComponentImpl.FeatureInjector component = (AppComponentImpl.FeatureInjector) marker;
            AnalyticsLogger logger = component.appComponent.dependencies.analyticsLogger();
            Preconditions.checkNotNull(logger, "Cannot return null from a non-@Nullable component method");
            this.analyticsLogger = logger;
            EpisodeDownloadController downloadController = component.appComponent.dependencies.episodeDownloadController();
            Preconditions.checkNotNull(downloadController, "Cannot return null from a non-@Nullable component method");
            this.episodeManager = downloadController;
            ContentEventLogger eventLogger = component.appComponent.dependencies.contentEventLogger();
            Preconditions.checkNotNull(eventLogger, "Cannot return null from a non-@Nullable component method");
            this.contentEventLogger = eventLogger;
            AppPreferences preferences = component.appComponent.dependencies.appPreferences();
            Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable component method");
            this.preferenceStore = preferences;
            RemoteConfigRepository configRepository = component.appComponent.dependencies.remoteConfigRepository();
            Preconditions.checkNotNull(configRepository, "Cannot return null from a non-@Nullable component method");
            this.remoteConfig = configRepository;
            RootStore rootStore = component.appComponent.dependencies.rootStore();
            Preconditions.checkNotNull(rootStore, "Cannot return null from a non-@Nullable component method");
            // Both names point at one store, so reads through either field see the same object.
            this.mRootStore = this.dbHelper = rootStore;
            StoreHelper baseStoreHelper = component.appComponent.dependencies.storeHelper();
            Preconditions.checkNotNull(baseStoreHelper, "Cannot return null from a non-@Nullable component method");
            // This fills the base class's storeHelper. The field of the same name declared in this
            // class hides it and is set separately at the end.
            super.storeHelper = baseStoreHelper;
            WelviLinPlayer welviLinPlayer = component.appComponent.dependencies.welviLinPlayer();
            Preconditions.checkNotNull(welviLinPlayer, "Cannot return null from a non-@Nullable component method");
            this.player = welviLinPlayer;
            Preconditions.checkNotNull(component.appComponent.dependencies.unusedDependency(), "Cannot return null from a non-@Nullable component method");
            ThemeManager themeManager = component.appComponent.dependencies.themeManager();
            Preconditions.checkNotNull(themeManager, "Cannot return null from a non-@Nullable component method");
            this.themeHelper = themeManager;
            EpisodeHelper episodeHelper = component.appComponent.dependencies.episodeHelper();
            Preconditions.checkNotNull(episodeHelper, "Cannot return null from a non-@Nullable component method");
            this.episodeHelper = episodeHelper;
            ChannelHelper channelHelper = component.appComponent.dependencies.channelHelper();
            Preconditions.checkNotNull(channelHelper, "Cannot return null from a non-@Nullable component method");
            this.channelHelper = channelHelper;
            SyncStore mediaStore = component.appComponent.dependencies.syncStore();
            Preconditions.checkNotNull(mediaStore, "Cannot return null from a non-@Nullable component method");
            this.mediaHelper = mediaStore;
            MediaFocusSource focusSource = component.appComponent.dependencies.mediaFocusSource();
            Preconditions.checkNotNull(focusSource, "Cannot return null from a non-@Nullable component method");
            this.mediaFocusProvider = focusSource;
            MeditationManager meditation = component.appComponent.dependencies.meditationManager();
            Preconditions.checkNotNull(meditation, "Cannot return null from a non-@Nullable component method");
            this.meditationManager = meditation;
            RxEventBus bus = component.appComponent.dependencies.rxEventBus();
            Preconditions.checkNotNull(bus, "Cannot return null from a non-@Nullable component method");
            this.eventBus = bus;
            Activity activity = component.module.activity;
            this.paymentHelper = CommonHelpers.createPaymentHelper(activity, "Cannot return null from a non-@Nullable @Provides method", activity, component);
            // The SettingsDialogUtil built below gets fresh lookups of the root store, store
            // helper, sync store and analytics logger rather than the fields assigned above.
            RootStore rootStoreHelper = component.appComponent.dependencies.rootStore();
            Preconditions.checkNotNull(rootStoreHelper, "Cannot return null from a non-@Nullable component method");
            StoreHelper storeHelper2 = component.appComponent.dependencies.storeHelper();
            Preconditions.checkNotNull(storeHelper2, "Cannot return null from a non-@Nullable component method");
            SyncStore syncStore = component.appComponent.dependencies.syncStore();
            Preconditions.checkNotNull(syncStore, "Cannot return null from a non-@Nullable component method");
            AnalyticsLogger analyticsLogger = component.appComponent.dependencies.analyticsLogger();
            Preconditions.checkNotNull(analyticsLogger, "Cannot return null from a non-@Nullable component method");
            this.settingsDialogUtil = new SettingsDialogUtil(rootStoreHelper, storeHelper2, syncStore, analyticsLogger);
            // Each activity gets its own Throttler; onCreate sets its interval.
            this.singleClickUtil = new Throttler();
            AppPreferences appPreferences = component.appComponent.dependencies.appPreferences();
            Preconditions.checkNotNull(appPreferences, "Cannot return null from a non-@Nullable component method");
            this.preferencesHelper = appPreferences;
            StoreHelper storeHelper3 = component.appComponent.dependencies.storeHelper();
            Preconditions.checkNotNull(storeHelper3, "Cannot return null from a non-@Nullable component method");
            this.storeHelper = storeHelper3;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle((int) R.string.a4q);
        Throttler throttler = this.singleClickUtil;
        // singleClickUtil is non-null only after injectComponent ran with a marker. Otherwise the
        // method ends in the throw at its bottom.
        if (throttler != null) {
            // The throttle window is set to 500 milliseconds before any click listener is
            // attached.
            throttler.intervalMillis = 500;
            ((TextView) ((CardView) _$_findCachedViewById(R$id.playListContainer)).findViewById(R$id.switch_title)).setText(R.string.a4w);
            ((TextView) ((CardView) _$_findCachedViewById(R$id.playListContainer)).findViewById(R$id.switch_summary)).setText(R.string.a4x);
            ((RelativeLayout) ((CardView) _$_findCachedViewById(R$id.playListContainer)).findViewById(R$id.switch_container)).setOnClickListener(new SettingsAutoDownloadClickListener(0, this));
            // Both cards reuse the same inner ids (switch_title, switch_summary, switch_container,
            // switch_new_subs), so every lookup goes through its card to reach the right row. The
            // playlist row gets listener index 0, the auto-download row 1 and the download action
            // row 2.
            Switch playListSwitch = (Switch) ((CardView) _$_findCachedViewById(R$id.playListContainer)).findViewById(R$id.switch_new_subs);
            Intrinsics.checkExpressionValueIsNotNull((Object) playListSwitch, "playListContainer.switch_new_subs");
            AppPreferences appPreferences = this.preferencesHelper;
            if (appPreferences != null) {
                // The playlist switch takes its state from the stored preference, not from the
                // root store.
                playListSwitch.setChecked(appPreferences.isAutoDownloadPlaylist());
                ((TextView) ((CardView) _$_findCachedViewById(R$id.autoDownloadContainer)).findViewById(R$id.switch_title)).setText(R.string.aay);
                Switch autoDownloadSwitch = (Switch) ((CardView) _$_findCachedViewById(R$id.autoDownloadContainer)).findViewById(R$id.switch_new_subs);
                Intrinsics.checkExpressionValueIsNotNull((Object) autoDownloadSwitch, "autoDownloadContainer.switch_new_subs");
                RootStore storeState = this.mRootStore;
                Intrinsics.checkExpressionValueIsNotNull((Object) storeState, "mRootStore");
                // The switch is on for any nonzero save limit. A limit of 0 leaves it off, while 5
                // or Integer.MAX_VALUE turn it on.
                boolean checked = true;
                if (storeState.getSettings().getAutoDownloadSaveLimit() == 0) {
                    checked = false;
                }
                // The state is set before the checked-change listener is attached below, so this
                // initial value does not reach AutoDownloadCheckedListener.
                autoDownloadSwitch.setChecked(checked);
                Switch clickableSwitch = (Switch) ((CardView) _$_findCachedViewById(R$id.autoDownloadContainer)).findViewById(R$id.switch_new_subs);
                Intrinsics.checkExpressionValueIsNotNull((Object) clickableSwitch, "autoDownloadContainer.switch_new_subs");
                clickableSwitch.setClickable(true);
                ((Switch) ((CardView) _$_findCachedViewById(R$id.autoDownloadContainer)).findViewById(R$id.switch_new_subs)).setOnCheckedChangeListener(new AutoDownloadCheckedListener(this));
                ((RelativeLayout) ((CardView) _$_findCachedViewById(R$id.autoDownloadContainer)).findViewById(R$id.switch_container)).setOnClickListener(new SettingsAutoDownloadClickListener(1, this));
                ((LinearLayout) _$_findCachedViewById(R$id.downloadActionView)).setOnClickListener(new SettingsAutoDownloadClickListener(2, this));
                // Refresh the summary text whenever the settings change
                this.mRootStore.observeSettings().compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        // observeOn delivers each emission on the main thread before the summary
                        // view is touched, and bindToLifecycle ends the subscription with the
                        // activity. The emitted value is ignored, and the limit is re-read from
                        // mRootStore. Errors go to the logging consumer.
                        SettingsAutoDownloadActivity.updateAutoDownloadText(SettingsAutoDownloadActivity.this);
                    }
                }, SettingsAutoDownloadActivity$ErrorConsumer.INSTANCE);
                // This is the normal exit. The throws below run only when an injected field was
                // never set.
                return;
            }
            // throwUninitializedPropertyAccessException always throws, so the throw null after it
            // never runs; it only ends the branch for Java's flow analysis.
            Intrinsics.throwUninitializedPropertyAccessException("preferencesHelper");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("singleClickUtil");
        throw null;
    }

    /**
     * Reads the current save limit from mRootStore on each call and picks the summary from three
     * cases. A limit of 0 gets one fixed string and Integer.MAX_VALUE gets another. Any other
     * value goes through a plurals resource, so a limit of 3 selects the quantity form for 3 and
     * substitutes 3 into it.
     */
    public static final void updateAutoDownloadText(SettingsAutoDownloadActivity settingsAutoDownloadActivity) {
        RootStore storeState = settingsAutoDownloadActivity.mRootStore;
        Intrinsics.checkExpressionValueIsNotNull((Object) storeState, "mRootStore");
        int autoDownloadSaveLimit = storeState.getSettings().getAutoDownloadSaveLimit();
        if (autoDownloadSaveLimit == 0) {
            TextView summaryView = (TextView) ((CardView) settingsAutoDownloadActivity._$_findCachedViewById(R$id.autoDownloadContainer)).findViewById(R$id.switch_summary);
            Intrinsics.checkExpressionValueIsNotNull((Object) summaryView, "autoDownloadContainer.switch_summary");
            summaryView.setText(R.string.aax);
        } else if (autoDownloadSaveLimit != Integer.MAX_VALUE) {
            TextView summaryView = (TextView) ((CardView) settingsAutoDownloadActivity._$_findCachedViewById(R$id.autoDownloadContainer)).findViewById(R$id.switch_summary);
            Intrinsics.checkExpressionValueIsNotNull((Object) summaryView, "autoDownloadContainer.switch_summary");
            Object[] formatArgs = new Object[1];
            Integer limit = Integer.valueOf(autoDownloadSaveLimit);
            formatArgs[0] = limit;
            // The limit serves both as the plural quantity and as the single format argument.
            summaryView.setText(settingsAutoDownloadActivity.getResources().getQuantityString(R.plurals.p, autoDownloadSaveLimit, formatArgs));
        } else {
            TextView summaryView = (TextView) ((CardView) settingsAutoDownloadActivity._$_findCachedViewById(R$id.autoDownloadContainer)).findViewById(R$id.switch_summary);
            Intrinsics.checkExpressionValueIsNotNull((Object) summaryView, "autoDownloadContainer.switch_summary");
            summaryView.setText(R.string.bq);
        }
    }
}
