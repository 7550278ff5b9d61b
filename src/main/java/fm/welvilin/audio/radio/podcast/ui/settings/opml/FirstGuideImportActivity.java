package fm.welvilin.audio.radio.podcast.ui.settings.opml;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import app.util.CommonHelpers;

import support.inject.Preconditions2;

import app.dialog.DialogHelper;
import app.deeplink.AppUtils;
import app.deeplink.RouteLauncher;
import app.subscribe.ChannelSubscriptionManager;
import app.data.wallet.ThemeManager;
import app.data.AnalyticsLogger;
import app.data.EpisodeDownloadController;
import app.store.reducers.MediaFocusSource;
import app.store.reducers.StoreState;
import app.config.remote.RemoteConfigRepository;
import app.core.ui.AppPreferences;
import app.data.prefs.SyncStore;
import app.di.component.ActivityComponent;
import app.di.component.AppComponentImpl;
import app.ui.settings.opml.adapter.ExportClickListener;
import app.ui.settings.opml.adapter.FirstGuideClickListener;
import app.ui.settings.opml.adapter.ImportClickListener;

import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import fm.welvilin.audio.radio.podcast.ui.base.BaseSwipeActivity;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.meditation.manager.MeditationManager;
import fm.welvilin.player.WelviLinPlayer;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.InputStream;

import javax.inject.Inject;

import reactive.core.Signal;
import reactive.core.subject.SignalSubject;

public class FirstGuideImportActivity extends BaseSwipeActivity {

    private static final int REQUEST_CODE = 1;
    @BindView(R.id.j0)
    public View importFromWelvilin;

    @BindView(R.id.j1)
    public View importFromPodcastApp;

    @BindView(R.id.i4)
    public TextView btnDone;

    @Inject
    public DialogHelper presenter;

    @Inject
    public ChannelSubscriptionManager subscriptionManager;

    public int pendingAction = 0;

    public final BroadcastReceiver finishReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), "welvilin.broadcast.GUIDE_TO_NEW_WELVILIN_FINISH")) {
                File file = new File(AppUtils.getExternalStoragePath() + "welvilin.opml");
                importOpmlFile(Uri.parse(file.getPath()));
            }
        }
    };

    public final void importOpmlFile(Uri uri) {
        if (uri != null && !TextUtils.isEmpty(uri.getPath())) {
            File file = new File(uri.getPath());
            FileDescriptor filedescriptor = null;
            InputStream inputStream = null;
            try {
                ParcelFileDescriptor parcelFileDescriptor = getContentResolver().openFileDescriptor(uri, "r");
                filedescriptor = parcelFileDescriptor.getFileDescriptor();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            try {
                inputStream = getContentResolver().openInputStream(uri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            if (file.exists() || filedescriptor != null || inputStream != null) {
                if (subscriptionManager.checkSubscriptionLimit(this)) {
                    RouteLauncher.openOpmlFile(uri);
                }
            } else {
                presenter.showDialog(this);
                analyticsLogger.eventLogger.logEvent("user_action", "opml_error", "read");
            }
        }
    }

    @Override
    public void injectComponent(ActivityComponent component) {
        AppComponentImpl.FeatureInjector injector = (AppComponentImpl.FeatureInjector) component;
        AnalyticsLogger logger = injector.parent.appComponent.analyticsLogger();
        Preconditions2.checkNotNull(logger, "Cannot return null from a non-@Nullable component method");
        analyticsLogger = logger;
        EpisodeDownloadController downloadController = injector.parent.appComponent.episodeDownloadController();
        Preconditions2.checkNotNull(downloadController, "Cannot return null from a non-@Nullable component method");
        episodeManager = downloadController;
        ContentEventLogger eventLogger = injector.parent.appComponent.contentEventLogger();
        Preconditions2.checkNotNull(eventLogger, "Cannot return null from a non-@Nullable component method");
        contentEventLogger = eventLogger;
        AppPreferences preferences = injector.parent.appComponent.preferenceStore();
        Preconditions2.checkNotNull(preferences, "Cannot return null from a non-@Nullable component method");
        preferenceStore = preferences;
        RemoteConfigRepository config = injector.parent.appComponent.remoteConfig();
        Preconditions2.checkNotNull(config, "Cannot return null from a non-@Nullable component method");
        remoteConfig = config;
        StoreState storeState = injector.parent.appComponent.storeDbHelper();
        Preconditions2.checkNotNull(storeState, "Cannot return null from a non-@Nullable component method");
        dbHelper = storeState;
        StoreHelper helper = injector.parent.appComponent.storeHelper();
        Preconditions2.checkNotNull(helper, "Cannot return null from a non-@Nullable component method");
        storeHelper = helper;
        WelviLinPlayer player = injector.parent.appComponent.welvilinPlayer();
        Preconditions2.checkNotNull(player, "Cannot return null from a non-@Nullable component method");
        welviLinPlayer = player;
        Preconditions2.checkNotNull(injector.parent.appComponent.helperStorage(), "Cannot return null from a non-@Nullable component method");
        ThemeManager theme = injector.parent.appComponent.themeHelper();
        Preconditions2.checkNotNull(theme, "Cannot return null from a non-@Nullable component method");
        themeHelper = theme;
        EpisodeHelper episodeHelper = injector.parent.appComponent.episodeHelper();
        Preconditions2.checkNotNull(episodeHelper, "Cannot return null from a non-@Nullable component method");
        episodeHelper_ = episodeHelper;
        ChannelHelper channelHelper = injector.parent.appComponent.channelHelper();
        Preconditions2.checkNotNull(channelHelper, "Cannot return null from a non-@Nullable component method");
        channelHelper_ = channelHelper;
        SyncStore syncStore = injector.parent.appComponent.mediaHelper();
        Preconditions2.checkNotNull(syncStore, "Cannot return null from a non-@Nullable component method");
        mediaHelper = syncStore;
        MediaFocusSource focusSource = injector.parent.appComponent.storeEventSource();
        Preconditions2.checkNotNull(focusSource, "Cannot return null from a non-@Nullable component method");
        mediaFocusProvider = focusSource;
        MeditationManager manager = injector.parent.appComponent.meditationManager();
        Preconditions2.checkNotNull(manager, "Cannot return null from a non-@Nullable component method");
        meditationManager_ = manager;
        RxEventBus bus = injector.parent.appComponent.eventBus();
        Preconditions2.checkNotNull(bus, "Cannot return null from a non-@Nullable component method");
        eventBus = bus;
        Activity activity = injector.activityModule.activity;
        paymentHelper = CommonHelpers.createPaymentHelper(activity, "Cannot return null from a non-@Nullable @Provides method", activity, injector);
        DataManager dataManager = injector.parent.appComponent.dataManager();
        Preconditions2.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
        StoreState dialogStoreState = injector.parent.appComponent.storeDbHelper();
        Preconditions2.checkNotNull(dialogStoreState, "Cannot return null from a non-@Nullable component method");
        SignalSubject<Signal> signalSubject = injector.parent.appComponent.signalSubject();
        Preconditions2.checkNotNull(signalSubject, "Cannot return null from a non-@Nullable component method");
        presenter = new DialogHelper(dataManager, dialogStoreState, signalSubject);
        Preconditions2.checkNotNull(injector.parent.appComponent.storeDbHelper(), "Cannot return null from a non-@Nullable component method");
        Preconditions2.checkNotNull(injector.parent.appComponent.preferenceStore(), "Cannot return null from a non-@Nullable component method");
        StoreState subscriptionStoreState = injector.parent.appComponent.storeDbHelper();
        Preconditions2.checkNotNull(subscriptionStoreState, "Cannot return null from a non-@Nullable component method");
        AnalyticsLogger subscriptionLogger = injector.parent.appComponent.analyticsLogger();
        Preconditions2.checkNotNull(subscriptionLogger, "Cannot return null from a non-@Nullable component method");
        SyncStore subscriptionSyncStore = injector.parent.appComponent.mediaHelper();
        Preconditions2.checkNotNull(subscriptionSyncStore, "Cannot return null from a non-@Nullable component method");
        RemoteConfigRepository subscriptionConfig = injector.parent.appComponent.remoteConfig();
        Preconditions2.checkNotNull(subscriptionConfig, "Cannot return null from a non-@Nullable component method");
        PreferencesManager preferencesManager = injector.parent.appComponent.preferencesManager();
        Preconditions2.checkNotNull(preferencesManager, "Cannot return null from a non-@Nullable component method");
        StoreHelper subscriptionStoreHelper = injector.parent.appComponent.storeHelper();
        Preconditions2.checkNotNull(subscriptionStoreHelper, "Cannot return null from a non-@Nullable component method");
        subscriptionManager = new ChannelSubscriptionManager(subscriptionStoreState, subscriptionLogger, subscriptionSyncStore,
                subscriptionConfig, preferencesManager, subscriptionStoreHelper);
    }

    public void onWelvilinClick(View v) {
        if (subscriptionManager.checkSubscriptionLimit(this)) {
            pendingAction = 1;
            if (requestWritePermission()) {
                importViaWelvilinApp();
            }
        }
    }

    public void onPodcastAppClick(View v) {
        if (subscriptionManager.checkSubscriptionLimit(this)) {
            pendingAction = 2;
            if (requestWritePermission()) {
                pickOpmlFile();
            }
        }
    }

    public void onDoneClick(View v) {
        finish();
    }

    @Override
    public View getBarView() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ar;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                Uri uri = data.getData();
                if (uri.toString().isEmpty()) {
                    return;
                }
                File file = new File(uri.getPath());
                String fileType = file.getName().substring(file.getName().lastIndexOf(".") + 1, file.getName().length()).toLowerCase();

                Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                if (!file.exists() && cursor != null) {
                    try {
                        // 获取文件名
                        if (cursor.moveToFirst()) {
                            String name = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                            fileType = name.substring(name.lastIndexOf(".") + 1, name.length()).toLowerCase();
                        }
                    } catch (Exception ex) {
                        Cursor cur = null;
                        try {
                            String[] projection = {MediaStore.Images.Media.DATA};
                            cur = getContentResolver().query(uri, projection, null, null, null);
                            int columnIndex = cur.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            cur.moveToFirst();
                            String path = cur.getString(columnIndex);
                            if (!TextUtils.isEmpty(path)) {
                                fileType = path.substring(path.lastIndexOf(".") + 1, path.length()).toLowerCase();
                            }
                        } finally {
                            if (cur != null) {
                                cur.close();
                            }
                        }
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }

                if (!(TextUtils.equals(fileType, "opml") || TextUtils.equals(fileType, "xml"))) {
                    presenter.showDialog(this);
                    analyticsLogger.eventLogger.logEvent("user_action", "opml_error", "type");
                } else {
                    importOpmlFile(uri);
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.a5h);

        PackageInfo pi = null;
        try {
            pi = getPackageManager().getPackageInfo("com.podcast.podcasts", 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (pi != null && pi.versionCode > 170629182) {
            importFromWelvilin.setVisibility(View.VISIBLE);
        } else {
            importFromWelvilin.setVisibility(View.GONE);
        }

        registerReceiver(finishReceiver, new IntentFilter("welvilin.broadcast.GUIDE_TO_NEW_WELVILIN_FINISH"));

        importFromWelvilin.setOnClickListener(new FirstGuideClickListener(this));
        importFromPodcastApp.setOnClickListener(new ImportClickListener(this));

        btnDone.setOnClickListener(new ExportClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(finishReceiver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == 123) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (pendingAction == 1) {
                    importViaWelvilinApp();
                } else if (pendingAction == 2) {
                    pickOpmlFile();
                }
            } else {
                if (permissions.length > 0 && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                    if (rationaleShown) {
                        showIgnoreBatteryDialog();
                    }
                    rationaleShown = true;
                }
                analyticsLogger.eventLogger.logEvent("user_action", "opml_error", "permission");
            }
        }
    }

    public final void importViaWelvilinApp() {
        analyticsLogger.eventLogger.logEvent("user_action", "opml_import", "welvilin");
        Intent intent = new Intent("welvilin.broadcast.GUIDE_TO_NEW_WELVILIN");
        intent.setPackage("com.podcast.podcasts");
        sendBroadcast(intent);
    }

    public final void pickOpmlFile() {
        analyticsLogger.eventLogger.logEvent("user_action", "opml_import", "others");
        Intent intent;
        intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        startActivityForResult(intent, REQUEST_CODE);
    }
}
