/*
 * Clickable text span for the login screen's policy and terms links. At construction it records
 * the screen's getSpanCount value as its link type. On click, a type of 1 or less opens the about
 * page and logs a policy click, and anything larger opens the feedback page and logs a terms
 * click. It draws underlined in one colour resource.
 */
package app.ui.login;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.personal.login.FullscreenLoginActivity;
import fm.welvilin.audiobook.radio.podcastz.R;

import app.deeplink.RouteLauncher;

public class PolicyTermsSpan extends ClickableSpan {

    public final int linkType;

    public final FullscreenLoginActivity activity;

    public PolicyTermsSpan(FullscreenLoginActivity activity) {
        // Read only once, so later changes to the count never change this span's target.
        linkType = activity.getSpanCount();
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        if (linkType <= 1) {
            RouteLauncher.openAboutPage(activity);
            activity.analytics.analytics.logEvent("user_action", "policy_clk", "login");
        } else {
            RouteLauncher.openFeedbackPage(activity);
            activity.analytics.analytics.logEvent("user_action", "terms_clk", "login");
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The default link styling from super is applied first, and the colour and underline set
        // below then override it.
        super.updateDrawState(ds);
        ds.setColor(activity.getResources().getColor(R.color.ka));
        ds.setUnderlineText(true);
    }
}
