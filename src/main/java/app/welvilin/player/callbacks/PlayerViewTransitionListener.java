/*
 * Runs the start and end of the audio view's cover transition and, at the end, may open the
 * payment page for an account that is neither premium nor a device account. At the start it places
 * the animation container at the offset and scale given to the constructor, shows it and hides the
 * action bar cover. At the end it hides the container, shows the episode cover layout and reads a
 * JSON rule from Firebase Remote Config. That rule is compared with a click counter and a
 * last-shown time kept in preferences.
 */
package app.welvilin.player.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.text.TextUtils;
import android.view.View;

import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerAudioView;

import app.deeplink.RouteLauncher;
import app.meditation.ui.MeditationHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayerViewTransitionListener extends AnimatorListenerAdapter {

    public final WelvilinNewPlayerAudioView view;
    /**
     * These starting offsets and scales are applied once in onAnimationStart; this listener does
     * not interpolate them.
     */
    public final float translationX;
    public final float translationY;
    public final float scaleX;
    public final float scaleY;

    public PlayerViewTransitionListener(WelvilinNewPlayerAudioView view, float translationX, float translationY, float scaleX, float scaleY) {
        this.view = view;
        this.translationX = translationX;
        this.translationY = translationY;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // Position and scale are set before the container becomes VISIBLE, so it first appears at
        // the starting transform.
        this.view.animationContainerView.setTranslationX(this.translationX);
        this.view.animationContainerView.setTranslationY(this.translationY);
        this.view.animationContainerView.setScaleX(this.scaleX);
        this.view.animationContainerView.setScaleY(this.scaleY);
        this.view.animationContainerView.setVisibility(View.VISIBLE);
        this.view.actionBarCoverContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.view.animationContainerView.setVisibility(View.GONE);
        this.view.episodeCoverLayout.setVisibility(View.VISIBLE);
        // Device accounts and premium users skip the rule entirely.
        if (!MeditationHelper.isDeviceAccount(this.view.accountStore.getAccount()) && !app.deeplink.AppUtils.isPremium(this.view.accountStore.getUserProperties())) {
            String playerPrimiumConfigString = "";
            com.google.firebase.remoteconfig.FirebaseRemoteConfig rc = this.view.remoteConfigs.remoteConfig;
            if (rc != null) {
                playerPrimiumConfigString = rc.getString("player_premium");
            }

            if (!TextUtils.isEmpty(playerPrimiumConfigString)) {
                Boolean enable = null;
                Integer interval_h = null;
                Integer clickCount = null;

                // A missing or malformed key throws, and the exception is swallowed; values read
                // before the failure stay set, so if enable is true but interval_h is missing,
                // interval_h stays null and the check below skips the rule.
                try {
                    JSONObject playerPremiumConfig = new JSONObject(playerPrimiumConfigString);
                    enable = playerPremiumConfig.getBoolean("enable");
                    interval_h = playerPremiumConfig.getInt("interval_h");
                    clickCount = playerPremiumConfig.getInt("cl_count");
                } catch (JSONException e) {
                }

                if (enable != null && interval_h != null && clickCount != null) {
                    // Opens the premium page once enough clicks were counted and the configured interval has passed.
                    int count = (Integer) this.view.preferences.playerSmallIconClickCountDelegate.getValue(this.view.preferences, PreferencesManager.delegatedProperties[152]);
                    long showTime = (Long) this.view.preferences.playerPremiumShowTimeDelegate.getValue(this.view.preferences, PreferencesManager.delegatedProperties[153]);
                    // A showTime of 0 or less means the page was never shown, so only the click
                    // count matters; otherwise, with interval_h 24, at least 86,400,000 ms must
                    // have passed, computed in long arithmetic.
                    if (enable && count >= clickCount && (showTime <= 0L || System.currentTimeMillis() - showTime >= (long) interval_h * 60L * 60L * 1000L)) {
                        // The counter and timestamp are written before navigation, so the next
                        // animation end counts clicks from zero again.
                        this.view.preferences.playerSmallIconClickCountDelegate.setValue(this.view.preferences, PreferencesManager.delegatedProperties[152], 0);
                        this.view.preferences.playerPremiumShowTimeDelegate.setValue(this.view.preferences, PreferencesManager.delegatedProperties[153], System.currentTimeMillis());
                        RouteLauncher.openPaymentFromActivity(this.view.getActivity(), "welvilin_player");
                    }

                }
            }
        }
    }
}
