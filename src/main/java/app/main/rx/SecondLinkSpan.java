/*
 * Link span for welcome-screen text. When tapped it opens the feedback page through RouteLauncher,
 * and it draws itself underlined in the color R.color.ig.
 */
package app.main.rx;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.deeplink.RouteLauncher;
import fm.welvilin.audio.radio.podcast.ui.main.WelcomeActivity;
import fm.welvilin.audiobook.radio.podcastz.R;

public final class SecondLinkSpan extends ClickableSpan {
    public final WelcomeActivity activity;

    public SecondLinkSpan(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    @Override
    public void onClick(View view) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(view, "widget");
        RouteLauncher.openFeedbackPage(this.activity);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(textPaint, "ds");
        // super runs first because ClickableSpan's default styling sets the link color and
        // underline. The lines after it replace the color with R.color.ig and keep the underline.
        super.updateDrawState(textPaint);
        textPaint.setColor(ContextCompat.getColor(this.activity, R.color.ig));
        textPaint.setUnderlineText(true);
    }
}
