package fm.welvilin.audio.radio.podcast.ui.settings;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.alibaba.android.arouter.facade.annotation.Route;

import dagger.internal.Preconditions;

import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import app.data.EpisodeDownloadController;
import app.config.remote.RemoteConfigRepository;
import fm.welvilin.audio.radio.podcast.data.local.PreferencesHelper;
import app.store.reducers.MediaFocusSource;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import app.store.reducers.StoreState;
import app.store.reducers.RootStore;
import app.core.ui.AppPreferences;
import app.data.AnalyticsLogger;
import app.data.prefs.SyncStore;
import fm.welvilin.audio.radio.podcast.data.sync.SyncManager;
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent;
import app.di.component.AppComponentImpl;
import fm.welvilin.audio.radio.podcast.ui.base.BaseSwipeActivity;
import app.data.wallet.ThemeManager;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.meditation.manager.MeditationManager;
import fm.welvilin.player.WelviLinPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

import kotlin.Metadata;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

@Metadata(d1 = "\0b\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u0011\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u0015\n\u0002\b\u0003\n\u0002\u0010\u000b\n\0\b\u0007\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0015\u001a\u00020\u0016H\u0004J\b\u0010\u0017\u001a\u00020\u0016H\u0004J\n\u0010\u0018\u001a\u0004\u0018\u00010\u0019H\u0016J\u0012\u0010\u001a\u001a\u00020\u00162\b\u0010\u001b\u001a\u0004\u0018\u00010\u001cH\u0014J\b\u0010\u001d\u001a\u00020\u001eH\u0014J\u0012\u0010\u001f\u001a\u00020\u00162\b\u0010 \u001a\u0004\u0018\u00010!H\u0014J+\u0010\"\u001a\u00020\u00162\u0006\u0010#\u001a\u00020\u001e2\f\u0010$\u001a\b\u0012\u0004\u0012\u00020&0%2\u0006\u0010'\u001a\u00020(H\u0016\u00a2\u0006\u0002\u0010)J\b\u0010*\u001a\u00020\u0016H\u0002J\b\u0010+\u001a\u00020,H\u0014R\u001e\u0010\u0003\u001a\u00020\u00048\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0005\u0010\u0006\"\u0004\b\u0007\u0010\bR\u001e\u0010\t\u001a\u00020\n8\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000b\u0010\f\"\u0004\b\r\u0010\u000eR\u001e\u0010\u000f\u001a\u00020\u00108\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0011\u0010\u0012\"\u0004\b\u0013\u0010\u0014\u00a8\u0006-", d2 = {"Lfm/welvilin/audio/radio/podcast/ui/settings/SettingsAllPlaylistActivity;",
        "Lfm/welvilin/audio/radio/podcast/ui/base/BaseSwipeActivity;", "()V", "downloadManager",
        "Lfm/welvilin/audio/radio/podcast/data/DownloadManager;", "getDownloadManager",
        "()Lfm/welvilin/audio/radio/podcast/data/DownloadManager;", "setDownloadManager",
        "(Lfm/welvilin/audio/radio/podcast/data/DownloadManager;)V", "preferenceHelper",
        "Lfm/welvilin/audio/radio/podcast/data/local/PreferencesHelper;", "getPreferenceHelper",
        "()Lfm/welvilin/audio/radio/podcast/data/local/PreferencesHelper;", "setPreferenceHelper",
        "(Lfm/welvilin/audio/radio/podcast/data/local/PreferencesHelper;)V", "storeHelper",
        "Lfm/welvilin/audio/radio/podcast/data/store/StoreHelper;", "getStoreHelper",
        "()Lfm/welvilin/audio/radio/podcast/data/store/StoreHelper;", "setStoreHelper",
        "(Lfm/welvilin/audio/radio/podcast/data/store/StoreHelper;)V", "bindPlaybar", "", "bindToolbar",
        "getMainScrollableView", "Landroid/view/View;", "injectActivity", "component",
        "Lfm/welvilin/audio/radio/podcast/injection/component/ActivityComponent;", "layoutResId", "", "onCreate",
        "savedInstanceState", "Landroid/os/Bundle;", "onRequestPermissionsResult", "requestCode", "permissions", "", "",
        "grantResults", "", "(I[Ljava/lang/String;[I)V", "startAutoDownload", "useViewBinding", "", "app_gpRelease"}, mv = {1,
        1, 16})
@Route(path = "/app/settings/allplaylist")
public final class SettingsAllPlaylistActivity extends BaseSwipeActivity {
    public HashMap _$_findViewCache;
    @Inject
    public EpisodeDownloadController downloadManager;
    @Inject
    public PreferencesHelper preferenceHelper;
    @Inject
    public StoreHelper storeHelper;
    /** Set once storage permission was refused for good (onRequestPermissionsResult). */
    public boolean rationaleShown;

    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap<>();
        }
        View view = (View) this._$_findViewCache.get(i);
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(i, findViewById);
        return findViewById;
    }

    @Override
    public void injectActivity(ActivityComponent activityComponent) {
        if (activityComponent != null) {
            AppComponentImpl.ActivityComponentImpl component = (AppComponentImpl.ActivityComponentImpl) activityComponent;
            AnalyticsLogger dataManager = component.this$0.applicationComponent.analyticsLogger();
            Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
            analyticsLogger = dataManager;
            EpisodeDownloadController baseDownloadManager = component.this$0.applicationComponent.downloadManager();
            Preconditions.checkNotNull(baseDownloadManager, "Cannot return null from a non-@Nullable component method");
            setMDownloadController(baseDownloadManager);
            ContentEventLogger logger = component.this$0.applicationComponent.contentEventLogger();
            Preconditions.checkNotNull(logger, "Cannot return null from a non-@Nullable component method");
            setMContentEventLogger(logger);
            PreferencesHelper basePreferencesHelper = component.this$0.applicationComponent.preferencesHelper();
            Preconditions.checkNotNull(basePreferencesHelper, "Cannot return null from a non-@Nullable component method");
            setMPreferences((AppPreferences) basePreferencesHelper);
            RemoteConfigRepository configManager = component.this$0.applicationComponent.configManager();
            Preconditions.checkNotNull(configManager, "Cannot return null from a non-@Nullable component method");
            setMRemoteConfig(configManager);
            RootStore rootStore = component.this$0.applicationComponent.rootStore();
            Preconditions.checkNotNull(rootStore, "Cannot return null from a non-@Nullable component method");
            dbHelper = rootStore;
            StoreHelper baseStoreHelper = component.this$0.applicationComponent.storeHelper();
            Preconditions.checkNotNull(baseStoreHelper, "Cannot return null from a non-@Nullable component method");
            setMStoreHelper(baseStoreHelper);
            WelviLinPlayer player = component.this$0.applicationComponent.welviLinPlayer();
            Preconditions.checkNotNull(player, "Cannot return null from a non-@Nullable component method");
            setMPlayer(player);
            Preconditions.checkNotNull(component.this$0.applicationComponent.networkHelper(), "Cannot return null from a non-@Nullable component method");
            ThemeManager themeManager = component.this$0.applicationComponent.themeManager();
            Preconditions.checkNotNull(themeManager, "Cannot return null from a non-@Nullable component method");
            setMThemeManager(themeManager);
            EpisodeHelper episodeHelper = component.this$0.applicationComponent.episodeHelper();
            Preconditions.checkNotNull(episodeHelper, "Cannot return null from a non-@Nullable component method");
            this.episodeHelper = episodeHelper;
            ChannelHelper channelHelper = component.this$0.applicationComponent.channelHelper();
            Preconditions.checkNotNull(channelHelper, "Cannot return null from a non-@Nullable component method");
            setMChannelHelper(channelHelper);
            SyncStore syncManager = component.this$0.applicationComponent.syncStore();
            Preconditions.checkNotNull(syncManager, "Cannot return null from a non-@Nullable component method");
            setMSyncStore(syncManager);
            MediaFocusSource dataStore = component.this$0.applicationComponent.mediaFocusSource();
            Preconditions.checkNotNull(dataStore, "Cannot return null from a non-@Nullable component method");
            setMMediaFocusSource(dataStore);
            MeditationManager meditationManager = component.this$0.applicationComponent.meditationManager();
            Preconditions.checkNotNull(meditationManager, "Cannot return null from a non-@Nullable component method");
            setMMeditationManager(meditationManager);
            RxEventBus eventBus = component.this$0.applicationComponent.eventBus();
            Preconditions.checkNotNull(eventBus, "Cannot return null from a non-@Nullable component method");
            setMEventBus(eventBus);
            Activity activity = component.activityModule.activity;
            swipeHelper = new me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper(Preconditions.checkNotNull(activity, "Cannot return null from a non-@Nullable @Provides method"));
            paymentHelper = component.injectGooglePaymentHelper(new fm.welvilin.audio.radio.podcast.ui.iap.GooglePaymentHelper(activity));
            EpisodeDownloadController injectedDownloadManager = component.this$0.applicationComponent.downloadManager();
            Preconditions.checkNotNull(injectedDownloadManager, "Cannot return null from a non-@Nullable component method");
            this.downloadManager = injectedDownloadManager;
            PreferencesHelper injectedPreferencesHelper = component.this$0.applicationComponent.preferencesHelper();
            Preconditions.checkNotNull(injectedPreferencesHelper, "Cannot return null from a non-@Nullable component method");
            this.preferenceHelper = injectedPreferencesHelper;
            StoreHelper injectedStoreHelper = component.this$0.applicationComponent.storeHelper();
            Preconditions.checkNotNull(injectedStoreHelper, "Cannot return null from a non-@Nullable component method");
            this.storeHelper = injectedStoreHelper;
        }
    }

    @Override
    public int layoutResId() {
        return R.layout.bq;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Toolbar toolbar = this.mToolbar;
        if (toolbar != null) {
            toolbar.setTitle(getString(R.string.abe));
        }
        Switch autoDownloadSwitch = (Switch) _$_findCachedViewById(R$id.switchAutoDownload);
        Intrinsics.checkExpressionValueIsNotNull(autoDownloadSwitch, "switchAutoDownload");
        PreferencesHelper preferencesHelper = this.preferenceHelper;
        if (preferencesHelper != null) {
            autoDownloadSwitch.setChecked(preferencesHelper.isAutoDownloadPlaylist());
            ((RelativeLayout) _$_findCachedViewById(R$id.playlistAutoDownloadContainer)).setOnClickListener(new AllPlaylistToggleListener(0, this));
            Switch autoRemoveSwitch = (Switch) _$_findCachedViewById(R$id.switchAutoRemove);
            Intrinsics.checkExpressionValueIsNotNull(autoRemoveSwitch, "switchAutoRemove");
            PreferencesHelper preferencesHelper2 = this.preferenceHelper;
            if (preferencesHelper2 != null) {
                autoRemoveSwitch.setChecked(preferencesHelper2.isAutoRemovePlaylist());
                ((RelativeLayout) _$_findCachedViewById(R$id.playlistAutoRemoveContainer)).setOnClickListener(new AllPlaylistToggleListener(1, this));
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("preferenceHelper");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("preferenceHelper");
        throw null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkParameterIsNotNull(permissions, "permissions");
        Intrinsics.checkParameterIsNotNull(grantResults, "grantResults");
        if (requestCode != 123) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if ((!(grantResults.length == 0)) && grantResults[0] == 0) {
            startAutoDownload();
        } else if ((!(permissions.length == 0)) && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
            // Permission denied for good: explain it from the second time on
            if (this.rationaleShown) {
                showPermissionRationale();
            }
            this.rationaleShown = true;
        }
    }

    @Override
    public boolean isBindingDisabled() {
        this.mToolbar = (Toolbar) _$_findCachedViewById(R$id.toolbar);
        this.mPlayerContainer = (FrameLayout) _$_findCachedViewById(R$id.playbar);
        return true;
    }

    @Override
    public View getMainScrollableView() {
        return null;
    }

    // Downloads every episode of the default playlist and of all other playlists
    public final void startAutoDownload() {
        RootStore rootStore = getMRootStore();
        Intrinsics.checkExpressionValueIsNotNull(rootStore, "mRootStore");
        List eids = rootStore.getPlaylist().getEids("_default");
        HashSet hashSet = new HashSet<>(eids);
        StoreHelper storeHelper2 = this.storeHelper;
        if (storeHelper2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("storeHelper");
            throw null;
        }
        for (String name : (ArrayList<String>) (ArrayList) storeHelper2.getPlaylistNames()) {
            RootStore rootStore2 = getMRootStore();
            Intrinsics.checkExpressionValueIsNotNull(rootStore2, "mRootStore");
            hashSet.addAll(rootStore2.getPlaylist().getEids(name));
        }
        List episodeIds = CollectionsKt.toList(hashSet);
        if (!episodeIds.isEmpty()) {
            EpisodeDownloadController downloadManager2 = this.downloadManager;
            if (downloadManager2 != null) {
                downloadManager2.download(episodeIds, 2, true);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("downloadManager");
                throw null;
            }
        }
    }
}
