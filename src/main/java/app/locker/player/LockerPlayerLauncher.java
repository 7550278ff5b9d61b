package app.locker.player;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import fm.welvilin.player.WelviLinPlayer;

import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.data.AnalyticsLogger;
import app.config.remote.RemoteConfigRepository;
import app.core.ui.AppPreferences;
import app.lifecycle.ComponentLocator;
import app.deeplink.AppUtils;

import org.json.JSONArray;
import org.json.JSONTokener;

/**
 * Launches the locker player.
 * First choice is the selected theme app, if it is another installed package.
 * Otherwise the app's own locker player screen is opened.
 */
@Singleton
public class LockerPlayerLauncher {
    public final AppPreferences settings;
    public final AnalyticsLogger userSettings;
    public final RemoteConfigRepository features;
    public final WelviLinPlayer player;
    public final String packageName;
    /** The names ThemeApplyReceiver reads: the logger and the preferences (= userSettings, settings). */
    public final AnalyticsLogger eventLogger;
    public final AppPreferences preferences;

    @Inject
    public LockerPlayerLauncher(AppPreferences settings, AnalyticsLogger userSettings, RemoteConfigRepository features, WelviLinPlayer player) {
        this.settings = settings;
        this.userSettings = userSettings;
        this.features = features;
        this.player = player;
        this.packageName = ComponentLocator.app.getPackageName();
        this.eventLogger = userSettings;
        this.preferences = settings;
    }

    /**
     * A null or empty pkg falls back to the saved theme package, which defaults to empty.
     */
    public final void launchPlayer(String pkg) {
        if (TextUtils.isEmpty(pkg)){
            pkg = settings.getString("locker_theme_selected_pkg", "");
        }

        final boolean local = TextUtils.equals(packageName, pkg);
        // Our own package, or one that is not installed, falls through to the in-app locker
        // screen.
        if (!local && AppUtils.isPackageInstalled(ComponentLocator.app, pkg)) {
            final Intent intent = new Intent();
            intent.setComponent(new ComponentName(pkg, pkg + ".player.LockerPlayerActivity"));
            intent.setAction("theme_open");
            // Needed because the activity is started from the application context, not from an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentLocator.app.startActivity(intent);
        } else {
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/locker/player").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
        }
    }

    /**
     * Whether the feature is enabled and the device model is not on the blacklist.
     */
    /** The episode player's names: whether the sleep locker may be offered (isSlpEnabled), and starting it (launchPlayer with the chosen theme). */
    public boolean isEligible() {
        return isSlpEnabled();
    }

    public void start() {
        launchPlayer("");
    }

    public boolean isSlpEnabled() {
        if (features == null) return false;
        boolean enabled = features.isEnabled("feature_slp_enable");
        if (enabled) {
            FirebaseRemoteConfig remoteConfig = features.remoteConfig;
            // A missing remote config or an empty value falls back to the default blacklist below.
            String list = remoteConfig != null ? remoteConfig.getString("slp_blacklist") : "";
            try {
                if (TextUtils.isEmpty(list)) {
                    list = "[\"MIX? .*\", \"MIX\"]";
                }
                String model = Build.MODEL;
                // Each entry must be a regex matching the whole model name: "MIX 2" matches the
                // first default entry, "MIX" the second, and "Redmi MIX" neither.
                JSONArray blacklist = (JSONArray) new JSONTokener(list).nextValue();
                for (int i = 0; i < blacklist.length(); i++) {
                    String regex = (String) blacklist.get(i);
                    if (Pattern.matches(regex, model)) {
                        enabled = false;
                    }
                }
            } catch (Exception e) {
                // Bad JSON or a non-string entry lands here, and the result keeps any match found
                // before the error.
                e.printStackTrace();
            }
        }
        return enabled;
    }

    /**
     * Launch the player if there is an episode playing.
     *
     * @return false if there is no episode playing
     */
    public boolean launchIfPlaying() {
        if (player.getCurrentEpisode() != null) {
            // Passing null makes launchPlayer use the saved theme package.
            launchPlayer(null);
            return true;
        }
        return false;
    }

    /** A theme applied while something plays: its player opens at once (ThemeApplyReceiver). */
    public final void applyTheme(String pkg) {
        launchPlayer(pkg);
    }
}
