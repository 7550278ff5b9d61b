/*
 * Runs a route-launched screen that dims the system bars, animates a background image and shows a
 * policy notice parsed from an HTML string resource. The first foreground-coloured span in that
 * text becomes an underlined link that opens the about page and logs a "policy_clk" analytics
 * event. If there is no usable span, the whole TextView gets a click listener instead. If anything
 * throws, a plain string with a different listener is shown. The three view fields are assigned by
 * BrandActivity_ViewBinding, and onCreate reads them after super.onCreate returns.
 */
package fm.welvilin.audio.radio.podcast.ui.main;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.util.CommonHelpers;
import app.deeplink.RouteLauncher;
import app.store.reducers.MediaFocusSource;
import app.store.reducers.RootStore;
import app.config.remote.RemoteConfigRepository;
import app.core.ui.AppPreferences;
import app.data.AnalyticsLogger;
import app.data.EpisodeDownloadController;
import app.data.prefs.SyncStore;
import app.data.wallet.ThemeManager;
import app.di.component.AppComponentImpl;
import app.di.component.Marker;
import app.main.rx.BrandFirstClickListener;
import app.main.rx.BrandSecondClickListener;

import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.meditation.manager.MeditationManager;
import fm.welvilin.player.WelviLinPlayer;

/**
 * Registers the screen under this router path so it can be started by path.
 */
@Route(path = "/app/brand")
public class BrandActivity extends BaseActivity {

    /**
     * Public and non-final so the binding class can assign it and later reset it to null.
     */
    @BindView(R.id.uo)
    public View mContentView;

    @BindView(R.id.anq)
    public TextView policyWarning;

    @BindView(R.id.gb)
    public ImageView bgImage;

    // Fills the screen's @Inject fields (BaseActivity's) from the app component.
    @Override
    public void injectActivity(fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.a5;
    }

    @Override
    public View getBarView() {
        // Returns null for this screen's bar view.
        return null;
    }

    /**
     * Both this handler and onPolicyFallbackClick open the about page and log the same event
     * triple, so analytics cannot tell them apart.
     */
    public void onPolicyClick(View view) {
        RouteLauncher.openAboutPage(this);
        analyticsLogger.analytics.logEvent("user_action", "policy_clk", "login");
    }

    public void closeActivity(View view) {
        finish();
    }

    public void onPolicyFallbackClick(View view) {
        RouteLauncher.openAboutPage(this);
        analyticsLogger.analytics.logEvent("user_action", "policy_clk", "login");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // LOW_PROFILE dims the status and navigation bars without hiding them.
        mContentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        try {
            final Spanned html = Html.fromHtml(getString(R.string.ia));
            // Collects every colour span over the whole parsed text, from index 0 to its length.
            ForegroundColorSpan[] spansFc = html.getSpans(0, html.length(), ForegroundColorSpan.class);
            Spanned finalHtmlSpan = null;
            if (null != spansFc) {
                for (ForegroundColorSpan spanFc : spansFc) {
                    int start = html.getSpanStart(spanFc);
                    int end = html.getSpanEnd(spanFc);
                    // Skips a span whose start or end lookup returns a negative value.
                    if (start < 0 || end < 0) continue;
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            RouteLauncher.openAboutPage(BrandActivity.this);
                            analyticsLogger.analytics.logEvent("user_action", "policy_clk", "login");
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            // Runs after the default link styling, so this colour and the
                            // underline replace the ones the span inherits.
                            ds.setColor(getResources().getColor(R.color.ka));
                            ds.setUnderlineText(true);
                        }
                    };
                    // Copies the parsed text into a SpannableString so the click span can be
                    // added, and keeps the existing colour spans.
                    SpannableString spannableString = new SpannableString(html);
                    spannableString.setSpan(clickableSpan, start, end, 0);
                    finalHtmlSpan = spannableString;
                    policyWarning.setText(spannableString);
                    // Without LinkMovementMethod, taps on the TextView never reach the
                    // ClickableSpan.
                    policyWarning.setMovementMethod(LinkMovementMethod.getInstance());
                    // Only the first usable span becomes a link; with two coloured phrases, the
                    // second stays plain coloured text.
                    break;
                }
            }
            // Still null when the text has no colour span or every span was skipped, so the whole
            // view becomes clickable instead.
            if (null == finalHtmlSpan) {
                policyWarning.setText(html);
                policyWarning.setOnClickListener(new BrandFirstClickListener(this));
            }
        } catch (Throwable e) {
            policyWarning.setText(getString(R.string.a3u));
            policyWarning.setOnClickListener(new BrandSecondClickListener(this));
        }
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.aw);
        bgImage.startAnimation(animation);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards against the field already having been reset to null before the animation is
        // cleared.
        if (null != bgImage) {
            bgImage.clearAnimation();
        }
    }
}
