/*
 * Lets the signed-in user delete their account after typing their user name to confirm it.
 * onCreate reads the account from the root store and sets up the prompt, a spinner dialog and the
 * listeners. A matching name in onConfirmClick shows the dialog. A "google" account first signs
 * out through a GoogleApiClient whose connection callback is statusCallback; any other account
 * goes straight to startAccountDeletion, which reloads subscribed channels and filters the results
 * with SyncManager.Companion::isAtLeastDone. onDeleteRequested sends the API's deleteAccount
 * request, and onAccountDeleted, given a processed DeleteAccount, logs out locally and schedules a
 * DeleteAccountRunnable two seconds later.
 */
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
import com.trello.rxlifecycle3.android.ActivityEvent;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.GoogleApiClient;
import dagger.internal.Preconditions;

import app.data.AnalyticsLogger;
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

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

@Route(path = "/app/account/delete")
public class DeleteAccountActivity extends BaseSwipeActivity {

    /**
     * Assigned by hand in injectComponent, not by a generated injector; googleSignInHelper and
     * throttler are created there with new rather than taken from the component.
     */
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

    /**
     * The five bound views are filled by DeleteAccountActivity_ViewBinding and set back to null by
     * its unbind, so they must not be used after that.
     */
    @BindView(R.id.agp)
    public ScrollView scrollView;
    @BindView(R.id.o4)
    public TextView promptView;
    @BindView(R.id.q9)
    public EditText editText;
    @BindView(R.id.cancel_button)
    public TextView cancelView;
    @BindView(R.id.m1)
    public TextView confirmView;

    public LoadingDialog loadingDialog;
    public Account currentAccount;
    /**
     * Bound to the main looper, so the DeleteAccountRunnable posted after a processed deletion
     * runs on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Exact text the user must type to confirm; onCreate derives it from the stored account.
     */
    public String userName;
    public boolean hasError = false;

    @Override
    public int getLayoutResId() {
        return R.layout.ah;
    }

    @Override
    public View getBarView() {
        return scrollView;
    }

    @Override
    public void injectComponent(Marker marker) {
        // Pulls each dependency from the parent app component and assigns it to fields of this
        // class or its base class. Each Preconditions.checkNotNull throws a NullPointerException
        // with the given message when a component method returns null, so a missing binding fails
        // here instead of later in onCreate.
        AppComponentImpl.FeatureInjector injector = (AppComponentImpl.FeatureInjector) marker;
        AnalyticsLogger appEventLogger = injector.parent.appComponent.getEventLogger();
        Preconditions.checkNotNull(appEventLogger, "Cannot return null from a non-@Nullable component method");
        analyticsLogger = appEventLogger;
        EpisodeDownloadController controller = injector.parent.appComponent.getDownloadController();
        Preconditions.checkNotNull(controller, "Cannot return null from a non-@Nullable component method");
        episodeManager = controller;
        ContentEventLogger logger = injector.parent.appComponent.getContentEventLogger();
        Preconditions.checkNotNull(logger, "Cannot return null from a non-@Nullable component method");
        contentEventLogger = logger;
        ThemeManager manager = injector.parent.appComponent.getThemeManager();
        Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable component method");
        themeHelper = manager;
        RemoteConfigRepository repository = injector.parent.appComponent.getRemoteConfig();
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
        remoteConfig = repository;
        RootStore store = injector.parent.appComponent.getRootStore();
        Preconditions.checkNotNull(store, "Cannot return null from a non-@Nullable component method");
        dbHelper = store;
        StoreHelper helper = injector.parent.appComponent.getStoreHelper();
        Preconditions.checkNotNull(helper, "Cannot return null from a non-@Nullable component method");
        storeHelper = helper;
        WelviLinPlayer welviLinPlayer = injector.parent.appComponent.getPlayer();
        Preconditions.checkNotNull(welviLinPlayer, "Cannot return null from a non-@Nullable component method");
        player = welviLinPlayer;
        // The database is only null-checked; the returned instance is not stored.
        Preconditions.checkNotNull(injector.parent.appComponent.getAppDatabase(), "Cannot return null from a non-@Nullable component method");
        AppPreferences appPreferences = injector.parent.appComponent.getPreferences();
        Preconditions.checkNotNull(appPreferences, "Cannot return null from a non-@Nullable component method");
        preferenceStore = appPreferences;
        EpisodeHelper helper1 = injector.parent.appComponent.getEpisodeHelper();
        Preconditions.checkNotNull(helper1, "Cannot return null from a non-@Nullable component method");
        episodeHelper = helper1;
        ChannelHelper helper2 = injector.parent.appComponent.getChannelHelper();
        Preconditions.checkNotNull(helper2, "Cannot return null from a non-@Nullable component method");
        channelHelper = helper2;
        // The SyncStore is fetched twice: this copy goes to mediaHelper, and the second one below
        // goes to syncStore, which startAccountDeletion uses.
        SyncStore store1 = injector.parent.appComponent.getSyncStore();
        Preconditions.checkNotNull(store1, "Cannot return null from a non-@Nullable component method");
        mediaHelper = store1;
        MediaFocusSource source = injector.parent.appComponent.getMediaFocusSource();
        Preconditions.checkNotNull(source, "Cannot return null from a non-@Nullable component method");
        mediaFocusProvider = source;
        MeditationManager manager1 = injector.parent.appComponent.getMeditationManager();
        Preconditions.checkNotNull(manager1, "Cannot return null from a non-@Nullable component method");
        meditationManager = manager1;
        RxEventBus bus = injector.parent.appComponent.getRxEventBus();
        Preconditions.checkNotNull(bus, "Cannot return null from a non-@Nullable component method");
        eventBus = bus;
        // GooglePaymentHelper is built around the activity from the activity module, which must be
        // non-null, and is then passed through the injector's member injection.
        Activity activity = injector.activityModule.activity;
        paymentHelper = injector.injectGooglePaymentHelper(new fm.welvilin.audio.radio.podcast.ui.iap.GooglePaymentHelper(Preconditions.checkNotNull(activity, "Cannot return null from a non-@Nullable @Provides method")));
        DataManager manager2 = injector.parent.appComponent.getDataManager();
        Preconditions.checkNotNull(manager2, "Cannot return null from a non-@Nullable component method");
        dataManager = manager2;
        googleSignInHelper = new GoogleSignInHelper();
        throttler = new Throttler();
        SyncStore store2 = injector.parent.appComponent.getSyncStore();
        Preconditions.checkNotNull(store2, "Cannot return null from a non-@Nullable component method");
        syncStore = store2;
        SyncManager manager3 = injector.parent.appComponent.getSyncManager();
        Preconditions.checkNotNull(manager3, "Cannot return null from a non-@Nullable component method");
        syncManager = manager3;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        throttler.intervalMillis = 500;
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        int res = AppUtils.getThemeResourceId((Context) this, R.attr.ks);
        getSupportActionBar().setHomeAsUpIndicator(res);

        // The dialog cannot be closed by tapping outside it; it stays up from a matching
        // confirmation until dismissProgress runs.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setMessage(getString(R.string.a55));

        currentAccount = dbHelper.getAccount();
        // finish() does not return from onCreate, so the rest of the method still runs with a null
        // account and takes the fallback name below.
        if (currentAccount == null) finish();

        // The stored name is trimmed but the typed text is not. For a stored "  alice " the user
        // must type exactly "alice"; "alice " or "Alice" fails in onConfirmClick. With no account
        // or an empty name, the literal "Delete account" becomes the text to type.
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

    /**
     * Reloads the subscribed channels on an io thread, passes them to DeleteAccountMapper, and
     * lets only values accepted by SyncManager.Companion::isAtLeastDone reach
     * DeleteAccountIntegerConsumer. Errors go to DeleteAccountErrorConsumer2. Binding until
     * DESTROY ends the chain if the screen is destroyed first. The returned Disposable is dropped,
     * which is what the CheckResult suppression covers.
     */
    @SuppressLint("CheckResult")
    public final void startAccountDeletion() {
        syncStore
                .reloadSubscribedChannels()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .toObservable()
                .subscribeOn(Schedulers.io())
                .flatMap(new DeleteAccountMapper(this))
                .filter(new SyncFilterPredicate(SyncManager.Companion::isAtLeastDone))
                .subscribe(new DeleteAccountIntegerConsumer(this), new DeleteAccountErrorConsumer2(this));
    }

    /**
     * Sends the delete request on an io thread and maps the response through
     * DataManager::deleteAccountData; syncResult is not read. Results go to DeleteAccountConsumer
     * and errors to DeleteAccountErrorConsumer, and the chain ends on DESTROY.
     */
    public void onDeleteRequested(Integer syncResult) throws Exception {
        dataManager.apiService
                .deleteAccount()
                .map(DataManager::deleteAccountData)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new DeleteAccountConsumer(this), new DeleteAccountErrorConsumer(this));
    }

    /**
     * Starts a sync with the arguments 5 and false and returns its observable as is; the batch
     * buffer is ignored.
     */
    public Observable syncBeforeDelete(BatchBuffer batchBuffer) throws Exception {
        return syncManager.startSync(5, false);
    }

    public void onAccountDeleted(DeleteAccount deleteAccount) throws Exception {
        // A null or unprocessed response closes the loading dialog, so the user is not left
        // waiting on it.
        if (deleteAccount == null || !deleteAccount.isProcessed()) dismissProgress();
        if (deleteAccount == null || !deleteAccount.isProcessed()) return;

        // Local logout: the root store is transformed with a LogoutResult carrying an empty
        // Account, and the subscription's result is ignored.
        dbHelper.transform(new AccountMerger.LogoutResult(new Account())).subscribe();

        // The dialog stays up through the two-second delay; the posted runnable is given this
        // activity.
        handler.postDelayed(new DeleteAccountRunnable(this), 2000);
    }

    /**
     * Does nothing when the dialog was never built or is already hidden, so several failure paths
     * can call it.
     */
    public final void dismissProgress() {
        if ((null != loadingDialog) && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Closes the dialog and logs the error with Timber; the user stays on this screen.
     */
    public void onDeleteError(Throwable t) throws Exception {
        dismissProgress();
        timber.log.Timber.e("delete account error : " + t.toString(), new Object[0]);
    }

    /**
     * Closes the dialog without logging.
     */
    public void onRequestError(Throwable t) throws Exception {
        dismissProgress();
    }

    /**
     * The comparison with userName uses String.equals, so it is case-sensitive and exact.
     */
    public void onConfirmClick(View view) {
        boolean match;
        String inputName = editText.getText().toString();
        if (userName.equals(inputName)) {
            match = true;
        } else {
            match = false;
        }
        // On a mismatch the field is restyled as an error and nothing is sent.
        if (!match) {
            hasError = true;
            editText.setTextColor(getResources().getColor(R.color.kb));
            editText.setBackgroundResource(R.drawable.b7);
            return;
        }
        // Shown before either branch, so it covers both the sign-out and the deletion.
        if ((null != loadingDialog) && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // Google accounts sign out first: once connected, statusCallback.onConnected calls
        // signOut, and only a successful sign-out starts the deletion. Other providers, including
        // a null provider, go straight to the deletion.
        if ("google".equals(currentAccount.getProvider())) {
            googleSignInHelper.buildClient(this, null);
            googleSignInHelper.googleApiClient.connect();
            googleSignInHelper.googleApiClient.registerConnectionCallbacks(statusCallback);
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
        GoogleApiClient apiClient = googleSignInHelper.googleApiClient;
        // Skipped when googleSignInHelper holds no client.
        if (apiClient != null) {
            apiClient.unregisterConnectionCallbacks(statusCallback);
            googleSignInHelper.googleApiClient.stopAutoManage(this);
            googleSignInHelper.googleApiClient.disconnect();
        }
        Vector<Activity> activities = ActivityTracker.INSTANCE.activities;
        // With at most one tracked activity nothing is finished. Otherwise every tracked screen
        // except MainActivity and this activity is finished before the relaunch.
        if (activities != null && activities.size() > 1) {
            for (int index = 0; index < activities.size(); index++) {
                Activity activity = activities.get(index);
                if (!(activity instanceof MainActivity) && !(activity instanceof DeleteAccountActivity)) {
                    activity.finish();
                }
            }
        }
        // Killing this process's own pid ends it, so relaunch has to be called first; no code
        // after killProcess runs.
        RouteLauncher.relaunch();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Static entry points used by the anonymous statusCallback, which passes
     * DeleteAccountActivity.this explicitly.
     */
    public static void dismissProgressFor(DeleteAccountActivity activity) {
        activity.dismissProgress();
    }

    public static void restartAccountDeletion(DeleteAccountActivity activity) {
        activity.startAccountDeletion();
    }

    /**
     * Handles connection events on the Google path and passes itself to
     * DeleteAccountStatusCallback when requesting the sign-out.
     */
    public DeleteAccountCallback statusCallback =
            new DeleteAccountCallback() {
                @Override
                public void onConnected(@Nullable Bundle bundle) {
                    // If the client is not connected at this point, the flow ends with the dialog
                    // closed and no deletion.
                    if (googleSignInHelper.googleApiClient.isConnected()) {
                        com.google.android.gms.auth.api.signin.GoogleSignInApi signInApi = Auth.GoogleSignInApi;
                        GoogleApiClient apiClient = googleSignInHelper.googleApiClient;
                        signInApi.signOut(apiClient).setResultCallback(new DeleteAccountStatusCallback(this));
                    } else {
                        dismissProgress();
                    }
                }

                // Success starts the sync-and-delete chain; failure only closes the dialog,
                // without sending a delete request.
                public void onSignOutResult(Status status) {
                    status.isSuccess();
                    if (status.isSuccess()) {
                        DeleteAccountActivity.restartAccountDeletion(DeleteAccountActivity.this);
                    } else {
                        DeleteAccountActivity.dismissProgressFor(DeleteAccountActivity.this);
                    }
                }

                // Suspension is ignored, so the dialog stays up until another path closes it.
                @Override
                public void onConnectionSuspended(int cause) {
                }
            };

    /** The Google client's connection callbacks that also hear the sign-out's status (DeleteAccountStatusCallback). */
    public abstract class DeleteAccountCallback implements GoogleApiClient.ConnectionCallbacks {
        public abstract void onSignOutResult(Status status);

        /**
         * Forwards a status to the abstract onSignOutResult, so each subclass decides what a
         * sign-out result leads to.
         */
        public void onStatusResult(Status status) {
            onSignOutResult(status);
        }
    }
}
