/*
 * Builds the settings screen in code on each create and routes its rows. onPreferenceChanged
 * stores switch values, handlePreferenceClick handles the account and logout rows, and the other
 * rows open their pages by route. Logout calls the server off the main thread behind a
 * non-cancelable progress dialog. On its answer, handleAccount clears local account data, swaps in
 * a freshly constructed account, and showAccount redraws the rows. showAccount runs again on every
 * resume, and onDestroy releases both the logout call and the dialog.
 */
package app.settings.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.HashMap;

import javax.inject.Inject;

import app.auth.token.TokenHolder;
import app.cache.ContentCache;
import app.core.ui.AppPreferences;
import app.deeplink.RouteLauncher;
import app.di.component.AppGraph;
import app.meditation.ui.MeditationHelper;
import app.prefs.AppPrefs;
import app.stats.listening.ListeningDataManager;
import app.store.account.AccountMerger;
import app.store.reducers.RootStore;
import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.account.Account;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import fm.welvilin.audio.radio.podcast.ui.views.dialog.CustomProgressDialog;
import fm.welvilin.audiobook.radio.podcastz.R;

import kotlin.Unit;
import timber.log.Timber;

/**
 * The app settings screen that SettingsActivity hosts (platform preferences, as the listeners and
 * MaterialListPreference use). Each entry opens the settings page its name gives; the listeners
 * in this package call back into it. The arguments may name a screen ("preferenceScreenKey") and
 * an item to flash ("preferenceItemKey").
 */
public class SettingsFragment extends PreferenceFragment {
    /** Hides whatever progress the fragment shows (PresenterDismissRunnable posts it). */
    public interface DismissPresenter {
        void dismiss();
    }

    public CustomProgressDialog progressDialog;

    private Preference logoutRow;
    private Disposable logoutRequest;

    @Inject public DataManager dataManager;
    @Inject public AppPreferences appPreferences;
    @Inject public RootStore rootStore;
    @Inject public StoreHelper storeHelper;
    @Inject public ContentCache contentCache;
    @Inject public ListeningDataManager listeningDataManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first: the switches below read their start values from
        // appPreferences, and showAccount reads rootStore.
        AppGraph.of(((WelviLinApplication) getActivity().getApplication()).getComponent()).injectMembers(this);
        // The screen is built here rather than from XML, so a key given in the arguments must
        // match one of the keys set below.
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(getActivity());
        screen.setKey("settings");
        // The account row and the logout row share a listener type built on this fragment;
        // handlePreferenceClick tells them apart by key.
        screen.addPreference(entry("account", R.string.settings_signed_out, new SettingsPreferenceClickListener(this)));
        // each switch shows and writes the value where its reader (player, downloader, push) reads it
        screen.addPreference(toggle("pref_stream_mobile_data", R.string.settings_stream_mobile_data, AppPrefs.isStreamMobileData()));
        screen.addPreference(toggle("pref_download_mobile_data", R.string.settings_download_mobile_data, appPreferences.isDownloadOverMobileData()));
        screen.addPreference(toggle("pref_push_switch_recommend", R.string.settings_push_recommend, appPreferences.isPushSwitchRecommend()));
        // This switch is read through the generic getter with true as default, so a key never
        // written shows as on.
        screen.addPreference(toggle("pref_push_switch_comment", R.string.settings_push_comment, appPreferences.getBoolean("pref_push_switch_comment", true)));
        screen.addPreference(entry("logout", R.string.settings_log_out, new SettingsPreferenceClickListener(this)));
        screen.addPreference(entry("auto_download", R.string.settings_auto_download, ResetPreferenceClickListener.INSTANCE));
        // each show's auto delete and skip played, on the page that serves auto download's (SettingsSubChannelsActivity)
        screen.addPreference(entry("auto_delete", R.string.bo, p -> { RouteLauncher.openChannelsSettingsFrom(1002); return true; }));
        screen.addPreference(entry("skip_played", R.string.a5v, p -> { RouteLauncher.openChannelsSettingsFrom(1003); return true; }));
        screen.addPreference(entry("badge", R.string.settings_badge, ResetPreferenceClickListener2.instance));
        screen.addPreference(entry("headphone", R.string.settings_headphone, SingletonPreferenceClickHandler.instance));
        screen.addPreference(entry("app_lock", R.string.settings_app_lock, SingletonPreferenceClickListener.instance));
        screen.addPreference(entry("about", R.string.a1, p -> { ARouter.getInstance().build("/app/about").navigation(p.getContext()); return true; }));
        // The screen must be set before showAccount, which looks rows up with findPreference and
        // edits getPreferenceScreen().
        setPreferenceScreen(screen);
        showAccount();
        Bundle arguments = getArguments();
        // A named row is opened as if tapped, by calling its click listener directly; "about", for
        // instance, opens the about route at once. An unknown key, or a switch (which has no click
        // listener), does nothing.
        if (arguments != null && arguments.getString("preferenceScreenKey") != null) {
            Preference target = findPreference(arguments.getString("preferenceScreenKey"));
            if (target != null && target.getOnPreferenceClickListener() != null) {
                target.getOnPreferenceClickListener().onPreferenceClick(target);
            }
        }
    }

    /**
     * Not persistent, so the platform writes nothing to its default preferences; the value is
     * stored only by onPreferenceChanged, and the starting state comes from the store that its
     * reader uses.
     */
    private SwitchPreference toggle(String key, int title, boolean checked) {
        SwitchPreference preference = new SwitchPreference(getActivity());
        preference.setKey(key);
        preference.setTitle(title);
        preference.setPersistent(false);
        preference.setChecked(checked);
        preference.setOnPreferenceChangeListener(new SettingsPreferenceChangeListener(this));
        return preference;
    }

    /** The account row: the signed-in name, or the way to sign in; the log-out row only while signed in. */
    public void showAccount() {
        Account account = rootStore.getAccount();
        // Both a non-null account and isRealLogin are needed; an account that is not a real login
        // counts as signed out.
        boolean signedIn = account != null && account.isRealLogin();
        Preference row = findPreference("account");
        if (signedIn) {
            row.setTitle(account.getUserName());
        } else {
            row.setTitle(R.string.settings_signed_out);
        }
        // Once removed, the logout row can no longer be found by key, so it is kept in logoutRow
        // whenever it is on screen and added back from there after a later sign-in.
        Preference logout = findPreference("logout");
        if (logout != null) {
            logoutRow = logout;
        }
        if (!signedIn && logout != null) {
            getPreferenceScreen().removePreference(logout);
        } else if (signedIn && logout == null && logoutRow != null) {
            getPreferenceScreen().addPreference(logoutRow);
        }
    }

    public boolean onPreferenceChanged(Preference preference, Object value) {
        // Anything but Boolean.TRUE, including null, counts as off.
        boolean on = Boolean.TRUE.equals(value);
        String key = preference.getKey();
        // The stream switch is written to AppPrefs.preferences, where AppPrefs.isStreamMobileData
        // reads it; every other key goes to appPreferences under its own key.
        if ("pref_stream_mobile_data".equals(key)) {
            AppPrefs.preferences.edit().putBoolean(key, on).apply();
        } else {
            appPreferences.setBoolean(key, on);
            if ("pref_push_switch_recommend".equals(key)) {
                // The recommend-push choice is also sent to the server as "true" or "false" on the
                // io scheduler; results and failures go to shared static handlers and do not touch
                // the switch.
                dataManager.synchronizeRecommendPush(String.valueOf(on)).subscribeOn(Schedulers.io())
                        .subscribe(SynchronizeResultConsumer.instance, ThrowableHandler.instance);
            }
        }
        // Returning true lets the switch take its new state.
        return true;
    }

    public boolean handlePreferenceClick(Preference preference) {
        Account account = rootStore.getAccount();
        // The logout key is checked before the sign-in state; after that, any other row tapped
        // while signed out opens the login page, and with a real login only the account row does
        // something.
        if ("logout".equals(preference.getKey())) {
            showProgress();
            // An earlier logout still under way is dropped, so repeated taps give one result.
            if (logoutRequest != null) {
                logoutRequest.dispose();
            }
            // The answer is mapped to an account and observed on the main thread, where the dialog
            // and rows may be touched.
            logoutRequest = dataManager.welvilinApi.logout(new HashMap<>()).map(DataManager::accountData)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AccountConsumer(this), new ThrowableConsumer(this));
        } else if (account == null || !account.isRealLogin()) {
            RouteLauncher.openLoginPage();
        } else if ("account".equals(preference.getKey())) {
            // signed in: the account row opens the accounts linked to it
            ARouter.getInstance().build("/app/login/accounts").navigation(preference.getContext());
        }
        return true;
    }

    /** The server has signed the account out: the local account and its data go too. */
    public void handleAccount(Account loggedOut) {
        hideProgress();
        // The current account is read here, before the store changes on the next line; read
        // afterwards it would be the replacement.
        MeditationHelper.clearAccountData(storeHelper, appPreferences, contentCache, rootStore, listeningDataManager, rootStore.getAccount());
        // subscribe() is what makes the store apply the logout, with a freshly constructed Account
        // in place of the old one.
        rootStore.transform(new AccountMerger.LogoutResult(new Account())).subscribe();
        showAccount();
    }

    private Preference entry(String key, int title, Preference.OnPreferenceClickListener listener) {
        Preference preference = new Preference(getActivity());
        preference.setKey(key);
        preference.setTitle(title);
        preference.setOnPreferenceClickListener(listener);
        return preference;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the rows on returning, e.g. from the login page, since sign-in happens on
        // another screen.
        showAccount();
    }

    @Override
    public void onDestroy() {
        // A pending logout is disposed so its callbacks do not reach a destroyed fragment; the
        // dialog is hidden so no window outlives the activity.
        if (logoutRequest != null) {
            logoutRequest.dispose();
            logoutRequest = null;
        }
        hideProgress();
        super.onDestroy();
    }

    /**
     * Each of these open helpers navigates by route using the tapped row's context.
     */
    public static void openAutoDownloadSettings(Preference preference) {
        ARouter.getInstance().build("/app/settings/auto_download").navigation(preference.getContext());
    }

    public static void openBadgeSettings(Preference preference) {
        ARouter.getInstance().build("/app/settings/badge").navigation(preference.getContext());
    }

    public static void openHeadphoneSettings(Preference preference) {
        ARouter.getInstance().build("/app/settings/headphone").navigation(preference.getContext());
    }

    public static void openAppLockSettings(Preference preference) {
        ARouter.getInstance().build("/app/locker/setting").navigation(preference.getContext());
    }

    /** Orders countries by the name shown for them. */
    public static int compareCountryNames(TokenHolder first, TokenHolder second) {
        // A null digest sorts first and two nulls are equal; otherwise case is ignored, e.g.
        // "austria" before "Brazil", and null against "Chile" gives -1.
        String name = first.getDigest();
        String other = second.getDigest();
        if (name == null) {
            return other == null ? 0 : -1;
        }
        return other == null ? 1 : name.compareToIgnoreCase(other);
    }

    public static void logError(Throwable error) {
        Timber.e(error);
    }

    /** A failure the screen does not act on (a best-effort refresh). */
    public static void ignoreError(Throwable error) {
    }

    public static void onBooleanResult(Boolean result) {
        Timber.d("settings result: %s", result);
    }

    /**
     * Returns Unit so it can serve as a Kotlin function callback.
     */
    public static Unit dismissDialog(MaterialDialog dialog) {
        dialog.dismiss();
        return Unit.INSTANCE;
    }

    public static void dismissDialogView(Dialog dialog, View view) {
        dialog.dismiss();
    }

    public void handleError(Throwable error) {
        // The dialog is hidden first so a failure does not leave the screen blocked behind it.
        hideProgress();
        Timber.e(error);
    }

    public void showProgress() {
        Activity activity = getActivity();
        // No dialog is made for a missing or finishing activity, since it could not be attached to
        // a window.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // One dialog is made and kept for reuse; it can't be cancelled, so the user waits for the
        // logout answer.
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog(activity);
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    public void hideProgress() {
        // Does nothing without a showing dialog, so several result paths and onDestroy can all
        // call it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** Starts the app again from its launcher screen (a setting that needs a fresh start). */
    public void restartApp() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The launcher intent can be null; NEW_TASK with CLEAR_TASK drops the current task so the
        // app starts over, and this activity finishes either way.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
        activity.finish();
    }
}
