package fm.welvilin.audio.radio.podcast.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

import d.l.a.a.a.i.b;

import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import app.data.EpisodeDownloadController;
import app.config.remote.RemoteConfigRepository;
import fm.welvilin.audio.radio.podcast.data.local.PreferencesHelper;
import fm.welvilin.audio.radio.podcast.data.store.DataStore;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import app.store.reducers.StoreState;
import fm.welvilin.audio.radio.podcast.data.sync.SyncManager;
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent;
import app.di.component.AppComponentImpl;
import fm.welvilin.audio.radio.podcast.ui.base.BaseSwipeActivity;
import app.settings.listeners.SettingsFragment;
import app.data.wallet.ThemeManager;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;
import fm.welvilin.meditation.manager.MeditationManager;
import fm.welvilin.player.WelviLinPlayer;

/**
 * Opened through this route; the two keys below come from intent extras of the same route request.
 */
@Route(path = "/app/settings")
public class SettingsActivity extends BaseSwipeActivity {
    @Autowired
    public String itemKey;
    @Autowired
    public String preferenceScreenKey;
    /**
     * Set only in onCreate, so anything that uses it, such as onActivityResult, depends on
     * onCreate having run.
     */
    public SettingsFragment settingsFragment;

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        // Accepts only the generated component class; any other ActivityComponent fails the cast,
        // and a null component throws NullPointerException because there is no null check here.
        AppComponentImpl.ActivityComponentImpl component = (AppComponentImpl.ActivityComponentImpl) activityComponent;
        DataManager dataManager = component.this$0.applicationComponent.dataManager();
        b.c(dataManager, "Cannot return null from a non-@Nullable component method");
        mDataManager = dataManager;
        EpisodeDownloadController downloadManager = component.this$0.applicationComponent.downloadManager();
        b.c(downloadManager, "Cannot return null from a non-@Nullable component method");
        mDownloadManager = downloadManager;
        ContentEventLogger logger = component.this$0.applicationComponent.contentEventLogger();
        b.c(logger, "Cannot return null from a non-@Nullable component method");
        mEventLogger = logger;
        PreferencesHelper preferencesHelper = component.this$0.applicationComponent.preferencesHelper();
        b.c(preferencesHelper, "Cannot return null from a non-@Nullable component method");
        mPreferencesHelper = preferencesHelper;
        RemoteConfigRepository configManager = component.this$0.applicationComponent.configManager();
        b.c(configManager, "Cannot return null from a non-@Nullable component method");
        mConfigManager = configManager;
        StoreState rootStore = component.this$0.applicationComponent.rootStore();
        b.c(rootStore, "Cannot return null from a non-@Nullable component method");
        mRootStore = rootStore;
        StoreHelper storeHelper = component.this$0.applicationComponent.storeHelper();
        b.c(storeHelper, "Cannot return null from a non-@Nullable component method");
        mStoreHelper = storeHelper;
        WelviLinPlayer player = component.this$0.applicationComponent.welviLinPlayer();
        b.c(player, "Cannot return null from a non-@Nullable component method");
        mPlayer = player;
        b.c(component.this$0.applicationComponent.networkHelper(), "Cannot return null from a non-@Nullable component method");
        ThemeManager themeManager = component.this$0.applicationComponent.themeManager();
        b.c(themeManager, "Cannot return null from a non-@Nullable component method");
        mThemeManager = themeManager;
        EpisodeHelper episodeHelper = component.this$0.applicationComponent.episodeHelper();
        b.c(episodeHelper, "Cannot return null from a non-@Nullable component method");
        mEpisodeHelper = episodeHelper;
        ChannelHelper channelHelper = component.this$0.applicationComponent.channelHelper();
        b.c(channelHelper, "Cannot return null from a non-@Nullable component method");
        mChannelHelper = channelHelper;
        SyncManager syncManager = component.this$0.applicationComponent.syncManager();
        b.c(syncManager, "Cannot return null from a non-@Nullable component method");
        mSyncManager = syncManager;
        DataStore dataStore = component.this$0.applicationComponent.dataStore();
        b.c(dataStore, "Cannot return null from a non-@Nullable component method");
        mDataStore = dataStore;
        MeditationManager meditationManager = component.this$0.applicationComponent.meditationManager();
        b.c(meditationManager, "Cannot return null from a non-@Nullable component method");
        mMeditationManager = meditationManager;
        RxEventBus eventBus = component.this$0.applicationComponent.eventBus();
        b.c(eventBus, "Cannot return null from a non-@Nullable component method");
        mEventBus = eventBus;
        Activity activity = component.activityModule.activity;
        mActivityHelper = d.f.c.a.a.a(activity, "Cannot return null from a non-@Nullable @Provides method", activity, component);
        b.c(component.this$0.applicationComponent.accountHelper(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed on whatever its request code, after super has handled it.
        settingsFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle(getString(fm.welvilin.audiobook.radio.podcastz.R.string.abe));
        String screenKey = this.preferenceScreenKey;
        String preferenceItemKey = this.itemKey;
        SettingsFragment fragment = new SettingsFragment();
        Bundle arguments = new Bundle();
        // TextUtils.isEmpty is true for both null and "", so an absent or blank key is left out of
        // the arguments rather than passed as an empty string.
        if (!TextUtils.isEmpty(screenKey)) {
            arguments.putString("preferenceScreenKey", screenKey);
        }
        // The item key goes into the fragment under "preferenceItemKey", the same name as the
        // intent extra, not under the field name.
        if (!TextUtils.isEmpty(preferenceItemKey)) {
            arguments.putString("preferenceItemKey", preferenceItemKey);
        }
        fragment.setArguments(arguments);
        this.settingsFragment = fragment;
        // Runs on every onCreate, including recreation with a saved bundle, so any fragment
        // already in the container is replaced by this new one. The container id must exist in the
        // layout from layoutResId. commit() is asynchronous, so the fragment is not attached when
        // onCreate returns.
        getFragmentManager().beginTransaction().replace(fm.welvilin.meditation.R.id.container, settingsFragment).commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int layoutResId() {
        return fm.welvilin.audiobook.radio.podcastz.R.layout.c3;
    }

    @Override
    public View getMainScrollableView() {
        return null;
    }
}
