/*
 * RxJava consumer that, on each emission, sets the label of the login-later button on the fifth
 * tutorial page from a remote configuration value read under the key tutorial_login_later_text.
 * The emitted string itself is not used, so each emission simply reapplies the current
 * configuration value.
 */
package app.main.rx;

import android.view.View;

import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.audio.radio.podcast.ui.main.WelcomeActivity;
import fm.welvilin.audio.radio.podcast.ui.views.gradient.GradientTextView;
import fm.welvilin.audiobook.radio.podcastz.R;

import app.live.room.setup.broadcaster.CollectionUtils;

import io.reactivex.functions.Consumer;

public final class WelcomeLoginLaterTextConsumer<T> implements Consumer<String> {
  public final WelcomeActivity activity;

  public WelcomeLoginLaterTextConsumer(final WelcomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(final String s) {
    // Index 4 is the fifth page; when getOrNull yields null, nothing is changed.
    View loginLaterLayout3 = CollectionUtils.getOrNull(activity.pageViewList, 4);
    if (loginLaterLayout3 != null) {
        String who = "tutorial_login_later_text";
        d.k.d.w.g remoteConfig = activity.configManager.remoteConfig;
        String loginLaterText3 = "";
        // With no remote config object the value stays empty and falls through to the default
        // label.
        if (remoteConfig != null) {
            loginLaterText3 = remoteConfig.c(who);
        }
        final String loginLaterString = loginLaterText3;

        final int loginLaterTextId;
        // "skip" and "login_later" each select their own string resource; any other value,
        // including empty or null, selects the default one.
        if (loginLaterString != null) {
            switch (loginLaterString) {
                case "skip":
                    loginLaterTextId = R.string.ajw;
                    break;
                case "login_later":
                    loginLaterTextId = R.string.aj_;
                    break;
                default:
                    loginLaterTextId = R.string.aja;
            }
        } else {
            loginLaterTextId = R.string.aja;
        }
        activity.getString(loginLaterTextId);
        // The view found under loginLaterButton is cast to GradientTextView and given the resource
        // id directly.
        View loginLaterButtonView =
                loginLaterLayout3.findViewById(R$id.loginLaterButton);
        ((GradientTextView) loginLaterButtonView).setText(loginLaterTextId);
    }
  }
}
