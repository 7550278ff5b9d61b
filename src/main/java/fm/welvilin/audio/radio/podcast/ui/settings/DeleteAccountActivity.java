package fm.welvilin.audio.radio.podcast.ui.settings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.gms.common.api.Status;
import com.trello.rxlifecycle2.android.ActivityEvent;

import d.k.b.e.b.a.d.a;
import d.k.b.e.b.a.d.c.e;
import d.k.b.e.e.g.c;
import d.l.a.a.a.i.b;

import app.audio.radio.podcast.core.data.AppEventLogger;
import app.data.EpisodeDownloadController;
import app.data.prefs.BatchBuffer;
import app.data.prefs.SyncStore;
import app.core.ui.AppPreferences;
import app.config.remote.RemoteConfigRepository;
import app.store.reducers.RootStore;
import app.store.reducers.MediaFocusSource;
import app.store.account.AccountMerger;
import app.data.wallet.ThemeManager;
import app.deeplink.AppUtils;
import app.deeplink.RouteLauncher;
import app.di.component.AppComponentImpl;
import app.di.component.Marker;
import app.ui.Throttler;
import app.ui.lifecycle.ActivityTracker;
import app.ui.login.GoogleSignInHelper;
import app.settings.listeners.DeleteAccountClickListener;
import app.settings.listeners.DeleteAccountClickListener2;
import app.settings.listeners.DeleteAccountConsumer;
import app.settings.listeners.DeleteAccountEditTextWatcher;
import app.settings.listeners.DeleteAccountErrorConsumer;
import app.settings.listeners.DeleteAccountErrorConsumer2;
import app.settings.listeners.DeleteAccountIntegerConsumer;
import app.settings.listeners.DeleteAccountMapper;
import app.settings.listeners.DeleteAccountRunnable;
import app.settings.listeners.DeleteAccountStatusCallback;
import app.settings.listeners.SyncFilterPredicate;
import ui.dialog.LoadingDialog;

import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.account.Account;
import fm.welvilin.audio.radio.podcast.data.model.account.DeleteAccount;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import fm.welvilin.audio.radio.podcast.data.sync.SyncManager;
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import fm.welvilin.audio.radio.podcast.ui.base.BaseSwipeActivity;
import fm.welvilin.audio.radio.podcast.ui.main.MainActivity;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.meditation.manager.MeditationManager;
import fm.welvilin.player.WelviLinPlayer;

import java.util.Vector;

import javax.inject.Inject;

import o3.a.v;
import io.reactivex.schedulers.Schedulers;

@Route(path = "/app/account/delete")
public class DeleteAccountActivity extends BaseSwipeActivity {

    @Inject
    public DataManager dataManager;
    @Inject
    public GoogleSignInHelper googleSignInHelper;
    @Inject
    public Throttler throttler;
    @Inject
    public SyncStore syncStore;
    @Inject
    public SyncManager syncManager;

    @BindView(R.id.agp)
    public ScrollView scrollView;
    @BindView(R.id.o4)
    public TextView promptView;
    @BindView(R.id.q9)
    public EditText editText;
    @BindView(com.facebook.R.id.cancel_button)
    public TextView cancelView;
    @BindView(R.id.m1)
    public TextView confirmView;

    public LoadingDialog loadingDialog;
    public Account currentAccount;
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * This is the exact text the user must type to confirm. It falls back to "Delete account" when
     * no user name is stored.
     */
    public String userName;
    public boolean textMismatch = false;

    @Override
    public int getLayoutResId() {
        return R.layout.ah;
    }

    @Override
    public View getBarView() {
        return scrollView;
    }

    /**
     * This fills the base-class fields as well as this class's. getSyncStore() is fetched twice,
     * once for baseSyncStore and once for syncStore. googleSignInHelper and throttler are created
     * directly rather than taken from the component.
     */
    @Override
    public void injectComponent(Marker marker) {
        AppComponentImpl.FeatureInjector injector = (AppComponentImpl.FeatureInjector) marker;
        AppEventLogger appEventLogger = injector.parent.appComponent.getEventLogger();
        b.c(appEventLogger, "Cannot return null from a non-@Nullable component method");
        eventLogger = appEventLogger;
        EpisodeDownloadController controller = injector.parent.appComponent.getDownloadController();
        b.c(controller, "Cannot return null from a non-@Nullable component method");
        downloadController = controller;
        ContentEventLogger logger = injector.parent.appComponent.getContentEventLogger();
        b.c(logger, "Cannot return null from a non-@Nullable component method");
        contentEventLogger = logger;
        ThemeManager manager = injector.parent.appComponent.getThemeManager();
        b.c(manager, "Cannot return null from a non-@Nullable component method");
        themeManager = manager;
        RemoteConfigRepository repository = injector.parent.appComponent.getRemoteConfig();
        b.c(repository, "Cannot return null from a non-@Nullable component method");
        remoteConfig = repository;
        RootStore store = injector.parent.appComponent.getRootStore();
        b.c(store, "Cannot return null from a non-@Nullable component method");
        dbHelper = store;
        StoreHelper helper = injector.parent.appComponent.getStoreHelper();
        b.c(helper, "Cannot return null from a non-@Nullable component method");
        storeHelper = helper;
        WelviLinPlayer welviLinPlayer = injector.parent.appComponent.getPlayer();
        b.c(welviLinPlayer, "Cannot return null from a non-@Nullable component method");
        player = welviLinPlayer;
        b.c(injector.parent.appComponent.getAppDatabase(), "Cannot return null from a non-@Nullable component method");
        AppPreferences appPreferences = injector.parent.appComponent.getPreferences();
        b.c(appPreferences, "Cannot return null from a non-@Nullable component method");
        preferences = appPreferences;
        EpisodeHelper helper1 = injector.parent.appComponent.getEpisodeHelper();
        b.c(helper1, "Cannot return null from a non-@Nullable component method");
        episodeHelper = helper1;
        ChannelHelper helper2 = injector.parent.appComponent.getChannelHelper();
        b.c(helper2, "Cannot return null from a non-@Nullable component method");
        channelHelper = helper2;
        SyncStore store1 = injector.parent.appComponent.getSyncStore();
        b.c(store1, "Cannot return null from a non-@Nullable component method");
        baseSyncStore = store1;
        MediaFocusSource source = injector.parent.appComponent.getMediaFocusSource();
        b.c(source, "Cannot return null from a non-@Nullable component method");
        mediaFocusSource = source;
        MeditationManager manager1 = injector.parent.appComponent.getMeditationManager();
        b.c(manager1, "Cannot return null from a non-@Nullable component method");
        meditationManager = manager1;
        RxEventBus bus = injector.parent.appComponent.getRxEventBus();
        b.c(bus, "Cannot return null from a non-@Nullable component method");
        rxEventBus = bus;
        Activity activity = injector.activityModule.activity;
        activityHelper = d.f.c.a.a.a(activity, "Cannot return null from a non-@Nullable @Provides method", activity, injector);
        DataManager manager2 = injector.parent.appComponent.getDataManager();
        b.c(manager2, "Cannot return null from a non-@Nullable component method");
        dataManager = manager2;
        googleSignInHelper = new GoogleSignInHelper();
        throttler = new Throttler();
        SyncStore store2 = injector.parent.appComponent.getSyncStore();
        b.c(store2, "Cannot return null from a non-@Nullable component method");
        syncStore = store2;
        SyncManager manager3 = injector.parent.appComponent.getSyncManager();
        b.c(manager3, "Cannot return null from a non-@Nullable component method");
        syncManager = manager3;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets a 500 ms interval on this screen's own Throttler instance.
        throttler.intervalMillis = 500;
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        int res = AppUtils.getThemeResourceId((Context) this, R.attr.ks);
        getSupportActionBar().setHomeAsUpIndicator(res);

        loadingDialog = new LoadingDialog(this);
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setMessage(getString(R.string.a55));

        currentAccount = dbHelper.getAccount();
        // finish() does not return here, so onCreate keeps running; every later use of
        // currentAccount in this method must allow null.
        if (currentAccount == null) finish();

        if (currentAccount != null && !TextUtils.isEmpty(currentAccount.getUserName())) {
            userName = currentAccount.getUserName().trim();
        } else {
            userName = "Delete account";
        }
        promptView.setText(getString(R.string.a58, userName));
        cancelView.setOnClickListener(new DeleteAccountClickListener(this));

        confirmView.setOnClickListener(new DeleteAccountClickListener2(this));

        editText.addTextChangedListener(new DeleteAccountEditTextWatcher(this));
    }

    @SuppressLint("CheckResult")
    public final void startAccountDeletion() {
        // Starts from the changes stored since the last sync timestamp. The chain is tied to this
        // screen's DESTROY event, so it does not outlive the activity.
        syncStore
                .observeChangesSince(this.dbHelper.getSyncState().lastSyncTimestamp)
                .a(a(ActivityEvent.DESTROY))
                .d()
                .a(Schedulers.io())
                .c(new DeleteAccountMapper(this))
                .a(new SyncFilterPredicate(SyncManager.companion))
                .b(new DeleteAccountIntegerConsumer(this), new DeleteAccountErrorConsumer2(this));
    }

    /**
     * syncResult is not read. The delete request goes out whatever value the sync step produced.
     */
    public void onDeleteRequested(Integer syncResult) throws Exception {
        dataManager.apiService
                .deleteAccount()
                .f(DataManager::extractDeleteAccount)
                .a(a(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new DeleteAccountConsumer(this), new DeleteAccountErrorConsumer(this));
    }

    /**
     * The batch is not read. Each call starts a fresh sync with arguments 5 and false.
     */
    public v syncBeforeDelete(BatchBuffer batchBuffer) throws Exception {
        return syncManager.startSync(5, false);
    }

    public void onAccountDeleted(DeleteAccount deleteAccount) throws Exception {
        // A null or unprocessed response leaves the local account untouched.
        if (deleteAccount == null || !deleteAccount.isProcessed()) return;

        // Dispatching a logout with an empty Account replaces the stored account before the
        // restart is posted.
        dbHelper.dispatch(new AccountMerger.LogoutResult(new Account())).d();

        // This runs on the main looper after 2000 ms, so the posted runnable runs on the UI
        // thread.
        handler.postDelayed(new DeleteAccountRunnable(this), 2000);
    }

    /**
     * Safe to call more than once: it does nothing when the dialog is missing or already hidden.
     */
    public final void dismissProgress() {
        if ((null != loadingDialog) && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void onDeleteError(Throwable t) throws Exception {
        dismissProgress();
        timber.log.Timber.e("delete account error : " + t.toString(), new Object[0]);
    }

    /**
     * Unlike onDeleteError, this path logs nothing; it only closes the dialog.
     */
    public void onRequestError(Throwable t) throws Exception {
        dismissProgress();
    }

    public void onConfirmClick(View view) {
        boolean match;
        String inputName = editText.getText().toString();
        // The match is exact and case-sensitive. userName was trimmed but the input is not, so
        // extra spaces in the field fail the match.
        if (userName.equals(inputName)) {
            match = true;
        } else {
            match = false;
        }
        if (!match) {
            // The mismatch styling is applied and the method returns before any dialog or network
            // work.
            textMismatch = true;
            editText.setTextColor(getResources().getColor(R.color.kb));
            editText.setBackgroundResource(R.drawable.b7);
            return;
        }
        // The guard stops a second show() when confirm is tapped again while the dialog is already
        // up.
        if ((null != loadingDialog) && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // Google accounts are signed out through the API client first. Deletion only starts from
        // statusCallback once sign-out reports success.
        if ("google".equals(currentAccount.getProvider())) {
            googleSignInHelper.buildClient(this, null);
            googleSignInHelper.apiClient.c();
            googleSignInHelper.apiClient.a(statusCallback);
        } else {
            startAccountDeletion();
        }
    }

    public void onCancelClick(View view) {
        finish();
    }

    // Drops the Google client, closes every other screen and restarts the process.
    public void restartAfterDeletion() {
        dismissProgress();
        c apiClient = googleSignInHelper.apiClient;
        if (apiClient != null) {
            apiClient.b(statusCallback);
            googleSignInHelper.apiClient.a(this);
            googleSignInHelper.apiClient.d();
        }
        Vector<Activity> activities = ActivityTracker.activities;
        // With one tracked activity or none, there is no other screen to close.
        if (activities != null && activities.size() > 1) {
            for (int index = 0; index < activities.size(); index++) {
                Activity activity = activities.get(index);
                // MainActivity and this screen are left open. The process kill below ends them
                // anyway.
                if (!(activity instanceof MainActivity) && !(activity instanceof DeleteAccountActivity)) {
                    activity.finish();
                }
            }
        }
        // Order matters: the relaunch must be requested before killProcess, because nothing in
        // this process runs after it.
        RouteLauncher.relaunch();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Static forwarder so the anonymous callback below can reach the activity's methods.
     */
    public static void dismissProgressFor(DeleteAccountActivity activity) {
        activity.dismissProgress();
    }

    /**
     * Static forwarder that restarts the sync-then-delete chain after a successful Google
     * sign-out.
     */
    public static void restartAccountDeletion(DeleteAccountActivity activity) {
        activity.startAccountDeletion();
    }

    /**
     * One instance is both registered on the API client and removed from it in
     * restartAfterDeletion, so it must stay the same object.
     */
    public c.b statusCallback =
            new c.b() {
                @Override
                public void a(@Nullable Bundle bundle) {
                    if (googleSignInHelper.apiClient.g()) {
                        a signInApi = d.k.b.e.b.a.a.f;
                        c apiClient = googleSignInHelper.apiClient;
                        ((e) signInApi).a(apiClient).a(new DeleteAccountStatusCallback(this));
                    } else {
                        // When this branch runs, no sign-out or deletion starts; the user only
                        // sees the dialog close.
                        dismissProgress();
                    }
                }

                public void onSignOutResult(Status status) {
                    status.T();
                    // Only a successful sign-out goes on to deletion. Any other status just
                    // dismisses the dialog, leaving the account in place.
                    if (status.T()) {
                        DeleteAccountActivity.restartAccountDeletion(DeleteAccountActivity.this);
                    } else {
                        DeleteAccountActivity.dismissProgressFor(DeleteAccountActivity.this);
                    }
                }

                @Override
                public void a(int cause) {
                }
            };
}
