package app.settings.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;

import app.auth.token.TokenHolder;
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(getActivity());
        screen.setKey("settings");
        screen.addPreference(entry("auto_download", R.string.settings_auto_download, ResetPreferenceClickListener.INSTANCE));
        screen.addPreference(entry("badge", R.string.settings_badge, ResetPreferenceClickListener2.instance));
        screen.addPreference(entry("headphone", R.string.settings_headphone, SingletonPreferenceClickHandler.instance));
        screen.addPreference(entry("app_lock", R.string.settings_app_lock, SingletonPreferenceClickListener.instance));
        setPreferenceScreen(screen);
        Bundle arguments = getArguments();
        if (arguments != null && arguments.getString("preferenceScreenKey") != null) {
            Preference target = findPreference(arguments.getString("preferenceScreenKey"));
            if (target != null && target.getOnPreferenceClickListener() != null) {
                target.getOnPreferenceClickListener().onPreferenceClick(target);
            }
        }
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

    public static Unit dismissDialog(MaterialDialog dialog) {
        dialog.dismiss();
        return Unit.INSTANCE;
    }

    public static void dismissDialogView(Dialog dialog, View view) {
        dialog.dismiss();
    }

    public void handleError(Throwable error) {
        hideProgress();
        Timber.e(error);
    }

    public void showProgress() {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog(activity);
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    public void hideProgress() {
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
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
        activity.finish();
    }
}
