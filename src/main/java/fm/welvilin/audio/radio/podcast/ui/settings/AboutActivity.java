/*
 * Runs the About screen: it shows the app version, hides one section, underlines the privacy link,
 * and turns button taps into outside links, in-app web pages or routed screens, logging an
 * analytics event for most of them. injectComponent fills the base-class fields and this class's
 * injected fields from the activity component. onCreate then reads debugMode from that step to set
 * how many taps on the version text open the debug page. onDialogOption turns a chosen index from
 * 0 to 2 into a feedback link, an email with zipped log folders attached, or a chat link, and
 * opens it through a chooser.
 */
package fm.welvilin.audio.radio.podcast.ui.settings;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.firebase.iid.FirebaseInstanceId;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import dagger.internal.Preconditions;

import app.data.AnalyticsLogger;
import app.data.StringBoundPresenter;
import app.config.remote.RemoteConfigRepository;
import app.store.reducers.RootStore;
import app.di.component.AppComponentImpl;
import app.di.component.Marker;
import app.settings.listeners.AboutClickListener;
import app.settings.listeners.AboutDialogCallback;
import app.deeplink.AppUtils;
import app.deeplink.RouteLauncher;
import app.toast.ToastUtils;

import fm.welvilin.audio.radio.podcast.data.model.account.Account;
import fm.welvilin.audio.radio.podcast.ui.base.BaseSwipeActivity;
import fm.welvilin.audio.radio.podcast.ui.views.dialog.WelvilinMaterialDialog;
import fm.welvilin.audiobook.radio.podcastz.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;
import java.util.zip.ZipOutputStream;

import javax.inject.Inject;
import javax.inject.Named;

import timber.log.Timber;

@Route(path = "/app/about")
public class AboutActivity extends BaseSwipeActivity {

    /**
     * Filled by AboutActivity_ViewBinding from the inflated layout and cleared again on unbind.
     */
    @BindView(R.id.ao2)
    public TextView versionText;
    @BindView(R.id.v8)
    public View gpChannelPart;
    @BindView(R.id.acr)
    public TextView privacyView;

    /**
     * Set in injectComponent from isDebugMode, where it decides the starting value of
     * debugTapCount.
     */
    @Inject
    @Named
    public boolean debugMode;

    @Inject
    public RootStore storeState;
    @Inject
    public RemoteConfigRepository configHolder;
    @Inject
    public AnalyticsLogger analytics;
    @Inject
    public StringBoundPresenter logExporter;

    /**
     * Taps left before the debug page opens; onCreate sets it and onDebugTap only ever decrements
     * it.
     */
    public int debugTapCount;

    /**
     * Builds one intent per option index and shares the chooser launch at the end; any index
     * outside 0 to 2 leaves the intent null, so nothing is started.
     */
    public void onDialogOption(WelvilinMaterialDialog dialog, int which, CharSequence text) {
        Intent intent = null;
        switch (which) {
            case 0:
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://goo.gl/forms/SAMPLE_FORM_ID"));
                analytics.eventLogger.logEvent("user_action", "feature_requests", "");
                break;
            case 1:
                File debugLog = null;
                StringBoundPresenter exporter = logExporter;
                // zip every log folder into a single attachment
                try {
                    File logDir = new File(exporter.logDirectoryPath);
                    if (logDir.exists() && logDir.isDirectory()) {
                        File[] logFolders = logDir.listFiles(StringBoundPresenter.logFolderFilter);
                        // listFiles returns null when the directory can't be read, and with no
                        // matching folders no zip is made, so the plain mail path is used.
                        if (logFolders != null && logFolders.length != 0) {
                            // A random UUID name gives each export a new file inside the log
                            // directory, so earlier exports are never overwritten.
                            File zipFile = new File(logDir, UUID.randomUUID().toString());
                            ZipOutputStream stream = new ZipOutputStream(new FileOutputStream(zipFile));
                            // The stream, and the file under it, is closed whether zipping ends
                            // normally or throws.
                            try {
                                stream.setMethod(ZipOutputStream.DEFLATED);
                                for (File folder : logFolders) {
                                    if (folder.exists() && folder.isDirectory()) {
                                        StringBoundPresenter.zipFolder(stream, folder, "");
                                    }
                                }
                                // finish writes the zip's closing directory before the stream is
                                // closed, so the attachment is a complete archive.
                                stream.finish();
                            } finally {
                                stream.close();
                            }
                            debugLog = zipFile;
                        }
                    }
                } catch (Throwable ignored) {
                }
                // debugLog stays null when there were no log folders or when any step above threw,
                // since the catch swallows every Throwable; the email is then sent with no
                // attachment.
                if (debugLog != null) {
                    intent = new Intent(Intent.ACTION_SEND);
                    FirebaseRemoteConfig config = configHolder.remoteConfig;
                    // The recipient comes from the remote config key email_address and is an empty
                    // string when no remote config is loaded.
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[] { config != null ? config.getString("email_address") : ""});
                    Uri uri = Uri.fromFile(debugLog);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(getApplicationContext(), this.getApplicationContext()
                                .getPackageName() + ".provider", debugLog);
                    }
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.setType("application/octet-stream");
                    // Without this flag the receiving mail app can't open the content URI of the
                    // zip.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    // ACTION_SENDTO with a mailto URI limits the choices to mail apps when there
                    // is nothing to attach.
                    intent = new Intent(Intent.ACTION_SENDTO);
                    FirebaseRemoteConfig config = configHolder.remoteConfig;
                    intent.setData(Uri.parse(String.format("mailto:%s", config != null ? config.getString("email_address") : "")));
                }
                // The subject has four slots: the R.string.lm text, the app name, the base version
                // after "A", and a symbol added only when markPremiumInfoChecked returns true.
                // Premium users get " - Premium" inserted after the first slot, so a non-premium
                // subject reads like "Feedback - App(A1.2)".
                intent.putExtra(
                        Intent.EXTRA_SUBJECT, String.format(
                                AppUtils.isPremium(storeState.getUserProperties()) ? "%s - Premium - %s(A%s%s)" : "%s - %s(A%s%s)", getString(R.string.lm), getString(R.string.app_name),
                                AppUtils.getBaseVersionName(this), preferenceStore.markPremiumInfoChecked() ? "\uD83D\uDC51" : ""));
                // The body starts with device info, full version, account uid, stored device id
                // and Firebase instance id, then a divider line, so the user's text follows the
                // diagnostics.
                intent.putExtra(Intent.EXTRA_TEXT, String.format("%s - v%s - %s - %s - %s\r\n---\r\n\r\n",
                        AppUtils.getDeviceInfo(), AppUtils.getAppVersionName(this),
                        storeState.getAccount().getUid(),
                        preferenceStore.getDeviceId(),
                        FirebaseInstanceId.getInstance().getId()));
                analytics.eventLogger.logEvent("user_action", "em_clk", "");
                break;
            case 2:
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://www.reddit.com/chat/r/sampleaudioapp/channel/SAMPLE_CHANNEL_ID"));
                analytics.eventLogger.logEvent("user_action", "reddit_clk_dialog", "");
                break;
            default:
                break;
        }

        // An ActivityNotFoundException here is only logged; the screen stays open and the user
        // gets no message.
        if (intent != null) {
            try {
                startActivity(Intent.createChooser(intent, getString(R.string.a5)));
            } catch (ActivityNotFoundException ex) {
                Timber.e("Email can't be sent due to device problem");
            }
        }
    }

    @Override
    public void injectComponent(Marker marker) {
        AppComponentImpl.ActivityComponentImpl component = (AppComponentImpl.ActivityComponentImpl) marker;
        String nullMessage = "Cannot return null from a non-@Nullable component method";
        analyticsLogger = component.this$0.appComponent.analyticsLogger();
        Preconditions.checkNotNull(analyticsLogger, nullMessage);
        episodeManager = component.this$0.appComponent.episodeDownloadController();
        Preconditions.checkNotNull(episodeManager, nullMessage);
        contentEventLogger = component.this$0.appComponent.contentEventLogger();
        Preconditions.checkNotNull(contentEventLogger, nullMessage);
        preferenceStore = component.this$0.appComponent.appPreferences();
        Preconditions.checkNotNull(preferenceStore, nullMessage);
        remoteConfig = component.this$0.appComponent.remoteConfigRepository();
        Preconditions.checkNotNull(remoteConfig, nullMessage);
        dbHelper = component.this$0.appComponent.storeState();
        Preconditions.checkNotNull(dbHelper, nullMessage);
        storeHelper = component.this$0.appComponent.storeHelper();
        Preconditions.checkNotNull(storeHelper, nullMessage);
        player = component.this$0.appComponent.player();
        Preconditions.checkNotNull(player, nullMessage);
        // The presenter, appPreferences and appContext results are only null-checked and not
        // stored in any field.
        Preconditions.checkNotNull(component.this$0.appComponent.presenter(), nullMessage);
        themeHelper = component.this$0.appComponent.themeManager();
        Preconditions.checkNotNull(themeHelper, nullMessage);
        episodeHelper = component.this$0.appComponent.episodeHelper();
        Preconditions.checkNotNull(episodeHelper, nullMessage);
        channelHelper = component.this$0.appComponent.channelHelper();
        Preconditions.checkNotNull(channelHelper, nullMessage);
        mediaHelper = component.this$0.appComponent.mediaHelper();
        Preconditions.checkNotNull(mediaHelper, nullMessage);
        mediaFocusProvider = component.this$0.appComponent.mediaFocusSource();
        Preconditions.checkNotNull(mediaFocusProvider, nullMessage);
        meditationManager = component.this$0.appComponent.meditationManager();
        Preconditions.checkNotNull(meditationManager, nullMessage);
        eventBus = component.this$0.appComponent.rxEventBus();
        Preconditions.checkNotNull(eventBus, nullMessage);
        Activity activity = component.activityModule.activity;
        // The payment helper is built around this activity's own Activity instance from the
        // activity module.
        paymentHelper = component.injectGooglePaymentHelper(new fm.welvilin.audio.radio.podcast.ui.iap.GooglePaymentHelper(Preconditions.checkNotNull(activity, "Cannot return null from a non-@Nullable @Provides method")));
        // debugMode is a primitive boolean, so it gets no null check.
        debugMode = component.this$0.appComponent.isDebugMode();
        storeState = component.this$0.appComponent.storeState();
        Preconditions.checkNotNull(storeState, nullMessage);
        configHolder = component.this$0.appComponent.remoteConfigRepository();
        Preconditions.checkNotNull(configHolder, nullMessage);
        analytics = component.this$0.appComponent.analyticsLogger();
        Preconditions.checkNotNull(analytics, nullMessage);
        logExporter = component.this$0.appComponent.stringBoundPresenter();
        Preconditions.checkNotNull(logExporter, nullMessage);
        Preconditions.checkNotNull(component.this$0.appComponent.appPreferences(), nullMessage);
        Preconditions.checkNotNull(component.this$0.appComponent.appContext(), nullMessage);
    }

    /**
     * The link comes from the remote config key about_join_telegram_url and is empty when no
     * config is loaded. If no app can take the view intent, the same link opens in the in-app web
     * view.
     */
    public void onJoinTelegram(View v){
        String tgUrl = "";
        FirebaseRemoteConfig config = configHolder.remoteConfig;
        if(null != config){
            tgUrl = config.getString("about_join_telegram_url");
        }

        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(tgUrl)));
        } catch (Exception e) {
            RouteLauncher.openWebView(tgUrl, "", "");
        }
    }

    public void onWebsite(View v) {
        RouteLauncher.openExternalUrl(this, getString(R.string.aj5));
        analytics.eventLogger.logEvent("user_action", "web_clk", "");
    }

    public void onFacebook(View v) {
        Intent facebookIntent = new Intent();
        facebookIntent.setAction(Intent.ACTION_VIEW);
        facebookIntent.addCategory(Intent.CATEGORY_BROWSABLE);
        // With the app installed, the intent is pinned to it and uses its own page scheme;
        // otherwise the mobile web page is opened.
        if (AppUtils.isPackageInstalled(this, "com.faceb@@k.k@tana")) {

            facebookIntent.setPackage("com.faceb@@k.k@tana");

            // versionCode stays 0 when the package lookup fails, which selects the older page URI
            // form below.
            int versionCode = 0;
            try {
                PackageInfo pi = getPackageManager().getPackageInfo("com.faceb@@k.k@tana", 0);
                versionCode = pi.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
            }
            // Installed versions at or above 3002850 get the numeric page id and a new task; older
            // ones get the page name form.
            if (versionCode >= 3002850) {
                facebookIntent.setData(Uri.parse("fb://page/100000000000001"));
                facebookIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                facebookIntent.setData(Uri.parse("fb://page/sampleaudioapp"));
            }

        } else {
            facebookIntent.setData(Uri.parse("https://m.facebook.com/sampleaudioapp"));
        }
        // The click event is logged only when startActivity succeeds; any launch failure is
        // swallowed silently.
        try {
            startActivity(facebookIntent);
            analytics.eventLogger.logEvent("user_action", "fb_clk", "");
        } catch (Exception e) {
        }
    }

    /**
     * Opens the profile in the installed app through its own URI scheme, or falls back to the web
     * intent URL; as with onFacebook, the event is logged only on a successful launch.
     */
    public void onTwitter(View v) {
        Intent twintent = new Intent();
        twintent.setAction(Intent.ACTION_VIEW);
        twintent.addCategory(Intent.CATEGORY_BROWSABLE);
        twintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (AppUtils.isPackageInstalled(this, "com.twitter.android")) {
            twintent.setPackage("com.twitter.android");
            twintent.setData(Uri.parse(String.format("twitter://user?screen_name=%s", "SampleAudioApp")));
        } else {
            twintent.setData(Uri.parse(String.format("http://twitter.com/intent/user?screen_name=%s",
                    "SampleAudioApp")));
        }
        try {
            startActivity(twintent);
            analytics.eventLogger.logEvent("user_action", "tw_clk", "");
        } catch (Exception e) {
        }
    }

    /**
     * A really logged-in account gets the policy page with show_withdraw=1 added to the query, and
     * a null or non-real account gets the about page route instead.
     */
    public void onPrivacyPolicy(View v) {
        Account account = storeState.getAccount();
        if (account != null && account.isRealLogin()) {
            Uri uri = Uri.parse(getString(R.string.a3s)).buildUpon()
                    .appendQueryParameter("show_withdraw", "1")
                    .build();
            RouteLauncher.openWebView(uri.toString(), getString(R.string.a7u), "");
        } else {
            RouteLauncher.openAboutPage(this);
        }
    }

    /**
     * The page URL carries the current locale tag as hl, so a locale tag of "de" requests
     * thanks.html?hl=de.
     */
    public void onSpecialThanks(View v) {
        RouteLauncher.openWebView(String.format(
                "http://sampleaudioapp.example/app/thanks.html?hl=%s",
                AppUtils.getLocaleTag()), getString(R.string.a9), "");
        analytics.eventLogger.logEvent("user_action", "thanks_clk", "");
    }

    /**
     * Same locale-tagged URL scheme as onSpecialThanks, but opened outside the app.
     */
    public void onGetInvolved(View v) {
        RouteLauncher.openExternalUrl(this, String.format(
                "http://sampleaudioapp.example/app/involve.html?hl=%s",
                AppUtils.getLocaleTag()));
        analytics.eventLogger.logEvent("user_action", "involve_clk", "");
    }

    /**
     * The testing URL is built from this app's package name, so it follows the build's package.
     */
    public void onTestBeta(View v) {
        RouteLauncher.openExternalUrl(this, "https://play.google.com/apps/testing/" + getPackageName());
        analyticsLogger.eventLogger.logEvent("user_action", "beta_clk", "");
    }

    public void onGotoReddit(View view) {
        RouteLauncher.openExternalUrl(this, "https://www.reddit.com/r/sampleaudioapp");
        analytics.eventLogger.logEvent("user_action", "reddit_clk", "");
    }

    public void onGotoFbMessageer(View view) {
        RouteLauncher.openExternalUrl(this, "https://m.me/join/SAMPLE_INVITE_ID");
        analytics.eventLogger.logEvent("user_action", "messager_clk", "");
    }

    /**
     * Shows the single-choice list from R.array.g with -1 as the initial selection, and hands the
     * result to an AboutDialogCallback built around this activity.
     */
    public void onMail(View view) {
        WelvilinMaterialDialog dialog = new WelvilinMaterialDialog(this);
        dialog.message(R.string.jb);
        dialog.listItemsSingleChoice(R.array.g, -1, false, new AboutDialogCallback(this));
        dialog.materialDialog.show();
    }

    // each tap on the version text counts down towards opening the debug page
    public void onDebugTap(View v) {
        debugTapCount--;
        // Toasts appear only for the last three taps. Starting from 20, taps 17, 18 and 19 show 3,
        // 2 and 1, and tap 20 opens the debug route and finishes this screen. Starting from 2 in
        // debug mode, the first tap shows 1 and the second opens it.
        if (debugTapCount < 4 && debugTapCount > 0) {
            ToastUtils.showToastText("debug model in " + debugTapCount);
        }
        if (debugTapCount <= 0) {
            RouteLauncher.openRawPath("/app/debug");
            finish();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.c4;
    }

    @Override
    public View getBarView() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads debugMode, so injection must already have happened; otherwise the default false
        // gives the 20-tap count.
        debugTapCount = debugMode ? 2 : 20;
        setTitle(getString(R.string.a1));

        versionText.setText(AppUtils.getAppVersionName(this));
        versionText.setOnClickListener(new AboutClickListener(this));

        // The channel section is always hidden on this screen.
        gpChannelPart.setVisibility(View.GONE);
        // setFlags replaces every paint flag with underline alone, so anti-aliasing has to be
        // switched back on in the next line.
        privacyView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        privacyView.getPaint().setAntiAlias(true);

       }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.q, menu);
        return true;
    }

    /**
     * Both known items open a page and log an event tagged help. Every item, unknown ones
     * included, returns true, so the menu event is always reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.a5b:
                RouteLauncher.openWebView(getString(R.string.a0j),
                        getString(R.string.a0i), "");
                analyticsLogger.eventLogger.logEvent("user_action", "open_src_clk", "help");
                break;
            case R.id.a5c:
                RouteLauncher.openAboutPage(this);
                analyticsLogger.eventLogger.logEvent("user_action", "policy_clk", "help");
                break;
            default:
        }
        return true;
    }
}
