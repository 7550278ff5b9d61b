/*
 * Decides when to ask the user for a store rating, and shows the request either through the Play
 * in-app review flow or through one of two dialog styles chosen by remote config. All gating state
 * lives in one private SharedPreferences file: first use date and use count, rated and declined
 * flags, and a remind counter with its last request date. shouldShowRating checks these against
 * thresholds loaded once from remote config. The in-app path needs two calls in order:
 * requestInAppReview fetches a ReviewInfo asynchronously, and a later showRatingPrompt launches it
 * and clears it. Dialog clicks reach the handlers through small listener classes holding the
 * editor that recorded the impression.
 */
package app.rater;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.SharedPreferencesCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.checkbox.DialogCheckboxExtKt;
import com.google.android.play.core.tasks.TaskExecutors;
import com.google.android.play.core.review.ReviewInfo;

import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;

import app.config.remote.RemoteConfigRepository;
import app.data.AnalyticsLogger;

import fm.welvilin.audio.radio.podcast.ui.views.dialog.WelvilinMaterialDialog;
import fm.welvilin.audio.radio.podcast.ui.views.dialog.CheckBoxPrompt1;
import fm.welvilin.audio.radio.podcast.ui.views.dialog.NegativeButtonAction;
import fm.welvilin.audio.radio.podcast.ui.views.dialog.PositiveButtonAction;
import fm.welvilin.audiobook.radio.podcastz.R;

import java.util.Date;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlin.Unit;

/**
 * Scoped as a singleton, so configLoaded, the thresholds, reviewInfo and the request flag are
 * shared by every caller that receives this instance.
 */
@Singleton
public final class AppRater {
    /**
     * Static, so it is not tied to one instance; while true, shouldShowRating returns true without
     * checking any stored state. It is reset to false when thresholds are first loaded.
     */
    public static boolean ratedThisSession = false;
    public RemoteConfigRepository remoteConfig;
    public AnalyticsLogger analytics;
    /**
     * Set on the first showRatingPrompt call so remote thresholds are read only once per instance;
     * later remote changes are not picked up.
     */
    public boolean configLoaded = false;
    /**
     * Minimum days since first_use_date. Like the next three thresholds, this default holds only
     * until showRatingPrompt loads remote values, which become 0 when remote config is null.
     */
    public double daysUntilPrompt = 30.0;
    /**
     * The stored use_count must exceed this, so with 20 the prompt needs at least 21 uses.
     */
    public long usesUntilPrompt = 20;
    /**
     * Per-reminder wait: the required gap since the last request is this value times the number of
     * prior requests, so the wait grows linearly.
     */
    public double daysBeforeReminding = 1.0;
    /**
     * Cap on recorded requests; once remind_times reaches this, shouldShowRating returns false.
     */
    public long remindTimes = 2;
    /**
     * Every read and write of rating state goes through this one private file, so the keys written
     * here are the ones shouldShowRating checks.
     */
    public final SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("app.rater", Context.MODE_PRIVATE);
    }

    /**
     * Handler for the custom dialog's positive button; it does not dismiss the dialog itself.
     * Setting rated_current stops all later prompts through shouldShowRating. Each analytics event
     * goes both through trackDailyUsageLimit and straight to the logger.
     */
    public void onRateClicked(Context context, SharedPreferences.Editor editor, WelvilinMaterialDialog dialog) {
        openPlayStore(context);
        editor.putBoolean("rated_current", true);
        SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
        analytics.trackDailyUsageLimit("rate_clk");
        analytics.analytics.logEvent("rate_clk", "", "");
        analytics.trackDailyUsageLimit("Rate5_clk");
        analytics.analytics.logEvent("Rate5_clk", "", "");
    }

    /**
     * The custom dialog has no neutral button, so its checkbox splits the negative button in two.
     * Checked means a permanent decline via declined_rate. Unchecked only logs a neutral event and
     * leaves the user eligible for later reminders.
     */
    public void onNegativeClicked(SharedPreferences.Editor editor, WelvilinMaterialDialog dialog) {
        if (dialog.isCheckPromptChecked()) {
            analytics.trackDailyUsageLimit("rate_neg");
            analytics.analytics.logEvent("rate_neg", "", "");
            editor.putBoolean("declined_rate", true);
            SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
        } else {
            analytics.trackDailyUsageLimit("rate_neu");
            analytics.analytics.logEvent("rate_neu", "", "");
        }
    }

    /**
     * Fetched by requestInAppReview and used once by showRatingPrompt, which nulls it after
     * launching; while it is non-null, requestInAppReview does nothing.
     */
    public ReviewInfo reviewInfo;
    /**
     * Read from remote config in requestInAppReview and left false until that call gets past its
     * first guards; showRatingPrompt uses it to choose the in-app flow over the dialogs.
     */
    public boolean inAppReviewEnabled = false;
    /**
     * Guards against overlapping fetches; set before requestReviewFlow and cleared in
     * onReviewInfoReceived.
     */
    public AtomicBoolean reviewRequesting = new AtomicBoolean(false);

    /**
     * A failed task leaves reviewInfo null, so the next requestInAppReview call tries again.
     */
    public void onReviewInfoReceived(Task<ReviewInfo> info) {
        if (info.isSuccessful()) {
            reviewInfo = info.getResult();
        }

        // Cleared on both outcomes; if it stayed set, every later requestInAppReview would return
        // early.
        reviewRequesting.set(false);
    }

    /**
     * Runs when the launched Play review flow completes. On success it counts the attempt like a
     * dialog impression and sets rated_current, so no further prompt is shown; a failed task
     * changes nothing.
     */
    @SuppressWarnings("ConstantConditions")
    public void onReviewFlowFinished(Activity activity, Task<Void> info) {
        if (info.isSuccessful()) {
            SharedPreferences prefs = getPreferences(activity);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong("remind_request_date", new Date().getTime());
            // remind_times starts at 0 when absent; the incremented value feeds both the reminder
            // cap and the growing wait in shouldShowRating.
            long times = prefs.getLong("remind_times", 0);
            editor.putLong("remind_times", ++times);
            editor.putBoolean("rated_current", true);
            SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
        }
    }


    /**
     * Callback for the standard dialog's positive button, returning Unit because the dialog
     * library takes Kotlin function types; unlike the custom-dialog overload, it dismisses the
     * dialog first.
     */
    @SuppressWarnings("ConstantConditions")
    public Unit onRateClicked(Context context, SharedPreferences.Editor editor, MaterialDialog dialog) {
        dialog.dismiss();
        openPlayStore(context);
        editor.putBoolean("rated_current", true);
        SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
        analytics.trackDailyUsageLimit("rate_clk");
        analytics.analytics.logEvent("rate_clk", "", "");
        analytics.trackDailyUsageLimit("Rate5_clk");
        analytics.analytics.logEvent("Rate5_clk", "", "");
        return Unit.INSTANCE;
    }

    /**
     * Standard dialog's negative button: it dismisses the dialog and records declined_rate, which
     * makes shouldShowRating return false from then on.
     */
    public Unit onNegativeClicked(SharedPreferences.Editor editor, MaterialDialog dialog) {
        dialog.dismiss();
        analytics.trackDailyUsageLimit("rate_neg");
        analytics.analytics.logEvent("rate_neg", "", "");
        editor.putBoolean("declined_rate", true);
        SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
        return Unit.INSTANCE;
    }

    /**
     * Logs only; no preference is written, so the user stays eligible once the reminder wait has
     * passed.
     */
    public Unit onNeutralClicked(MaterialDialog dialog) {
        analytics.trackDailyUsageLimit("rate_neu");
        analytics.analytics.logEvent("rate_neu", "", "");
        return Unit.INSTANCE;
    }

    /**
     * Starts an asynchronous fetch of review info so that a later showRatingPrompt can launch the
     * in-app flow. It returns early when a fetch is already running or info is already cached.
     */
    public void requestInAppReview(Context context) {
        if (context == null || reviewRequesting.get() || reviewInfo != null) {
            return;
        }

        // Stored on the instance before the check because showRatingPrompt relies on this value to
        // pick its path.
        inAppReviewEnabled = remoteConfig.isEnabled("rating_in_app_review_enable");

        if (!inAppReviewEnabled) {
            return;
        }

        // Same gates as showRatingPrompt, so info is fetched only when a prompt could follow; the
        // thresholds may still be the field defaults if showRatingPrompt has not yet loaded them.
        if (!shouldShowRating(context) || !isNetworkAvailable(context)) {
            return;
        }

        // Set before the task starts so repeated calls return early until onReviewInfoReceived
        // clears it.
        reviewRequesting.set(true);
        // Ask Play for the review info; the result arrives in onReviewInfoReceived
        Context applicationContext = context.getApplicationContext();
        // A second getApplicationContext call, falling back to the first result if it returns
        // null.
        Context appContext = applicationContext.getApplicationContext();
        Context managerContext = appContext != null ? appContext : applicationContext;
        Task<ReviewInfo> flow = ReviewManagerFactory.create(managerContext).requestReviewFlow();
        ReviewResultListener listener = new ReviewResultListener(this);
        Executor executor = TaskExecutors.MAIN_THREAD;
        // The listener runs on the main thread and hands the finished task to
        // onReviewInfoReceived.
        flow.addOnCompleteListener(executor, listener);
    }


    /** MainActivity's name for usesUntilPrompt: launches are counted up to this many. */
    public long getMaxUseCount() {
        return usesUntilPrompt;
    }

    /** MainActivity's name for showRatingPrompt (the prompt checks its own conditions). */
    public void checkShowRate(Activity activity) {
        showRatingPrompt(activity);
    }

    /**
     * Shows the rating request only if shouldShowRating and the network check pass. The in-app
     * branch needs reviewInfo already fetched. The dialog branch picks a custom dialog with a
     * checkbox when rate_style is "B" (any case), otherwise a standard three-button dialog. Both
     * dialog branches count the impression in preferences before showing.
     */
    public void showRatingPrompt(Activity activity) {
        if (activity == null) return;

        // First call only: the threshold fields are overwritten from remote config and
        // ratedThisSession is reset.
        if (!configLoaded) {
            ratedThisSession = false;
            configLoaded = true;

            com.google.firebase.remoteconfig.FirebaseRemoteConfig config = remoteConfig.remoteConfig;
            // getLong is stored in a double field, so remote day thresholds are whole days; a null
            // config sets each threshold to 0, which removes that gate.
            daysUntilPrompt = config != null ? config.getLong("rate_days_until_prompt") : 0L;
            config = remoteConfig.remoteConfig;
            usesUntilPrompt = config != null ? config.getLong("rate_uses_until_prompt") : 0L;
            config = remoteConfig.remoteConfig;
            daysBeforeReminding = config != null ? config.getLong("rate_days_before_reminding") : 0L;
            config = remoteConfig.remoteConfig;
            remindTimes = config != null ? config.getLong("rate_remind_times") : 0L;
        }

        if (shouldShowRating(activity) && isNetworkAvailable(activity)) {
            if (inAppReviewEnabled) {
                // In-app mode with no fetched info shows nothing at all; the dialogs are not used
                // as a fallback.
                if (reviewInfo == null) return;

                // Launch the Play in-app review flow with the previously fetched review info
                Context applicationContext = activity.getApplicationContext();
                Context appContext = applicationContext.getApplicationContext();
                Context managerContext = appContext != null ? appContext : applicationContext;
                ReviewInfo info = reviewInfo;
                Task<Void> flow = ReviewManagerFactory.create(managerContext).launchReviewFlow(activity, info);
                ReviewFlowListener listener = new ReviewFlowListener(this, activity);
                Executor executor = TaskExecutors.MAIN_THREAD;
                flow.addOnCompleteListener(executor, listener);
                // Cleared right after launch so the same info is not reused, and so the next
                // requestInAppReview is allowed to fetch again.
                this.reviewInfo = null;
            } else {
                com.google.firebase.remoteconfig.FirebaseRemoteConfig config = remoteConfig.remoteConfig;
                // A null config yields an empty string, which selects the standard dialog.
                if ("B".equalsIgnoreCase(config != null ? config.getString("rate_style") : "")) {
                    analytics.trackDailyUsageLimit("rate_imp");
                    analytics.analytics.logEvent("rate_imp", "", "");
                    analytics.trackDailyUsageLimit("Rate5_show");
                    analytics.analytics.logEvent("Rate5_show", "", "");

                    String m_title = activity.getString(R.string.a8p);
                    String m_message = activity.getString(R.string.a8m);
                    String m_positive = activity.getString(R.string.a8l);
                    String m_negative = activity.getString(R.string.a8o);
                    String m_neutral = activity.getString(R.string.a8n);

                    config = remoteConfig.remoteConfig;
                    String text_1 = config != null ? config.getString("rating_title") : "";
                    config = remoteConfig.remoteConfig;
                    String text_2 = config != null ? config.getString("rating_msg") : "";
                    config = remoteConfig.remoteConfig;
                    String text_3 = config != null ? config.getString("rating_positive") : "";
                    config = remoteConfig.remoteConfig;
                    String text_4 = config != null ? config.getString("rating_negative") : "";
                    config = remoteConfig.remoteConfig;
                    String text_5 = config != null ? config.getString("rating_neutral") : "";

                    String text_notice = "";

                    // Each remote text replaces its bundled resource only when non-empty, so an
                    // unset key keeps the resource text.
                    m_title = !TextUtils.isEmpty(text_1) ? text_1 : m_title;
                    m_message = !TextUtils.isEmpty(text_2) ? text_2 : m_message;
                    m_positive = !TextUtils.isEmpty(text_3) ? text_3 : m_positive;
                    m_negative = !TextUtils.isEmpty(text_4) ? text_4 : m_negative;
                    // The neutral text becomes the checkbox label here, since this dialog has no
                    // neutral button.
                    text_notice = !TextUtils.isEmpty(text_5) ? text_5 : m_neutral;


                    SharedPreferences prefs = getPreferences(activity);
                    SharedPreferences.Editor editor = prefs.edit();
                    // The impression is recorded before the dialog shows, so leaving without
                    // tapping still counts toward the cap and restarts the wait. Example: with
                    // daysBeforeReminding 1 and remind_times now 1, the next prompt needs at least
                    // 1 day.
                    editor.putLong("remind_request_date", new Date().getTime());
                    long times = prefs.getLong("remind_times", 0);
                    editor.putLong("remind_times", ++times);
                    SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
                    WelvilinMaterialDialog dialog = new WelvilinMaterialDialog(activity);
                    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(m_title, "text");
                    dialog.materialDialog.title(null, m_title);


                    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(m_message, "text");
                    dialog.materialDialog.message(null, m_message, null);

                    DialogCheckboxExtKt.checkBoxPrompt(dialog.materialDialog, 0, text_notice, false, CheckBoxPrompt1.INSTANCE);

                    NegativeWelvilinListener negativeWelvilinListener;
                    // The listener holds this same editor; its handler puts further keys and
                    // applies again, which writes them too.
                    negativeWelvilinListener = new NegativeWelvilinListener(this, editor);
                    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(m_negative, "text");
                    dialog.materialDialog.negativeButton(null, m_negative, new NegativeButtonAction(dialog, negativeWelvilinListener));

                    PositiveWelvilinListener positiveWelvilinListener;
                    positiveWelvilinListener = new PositiveWelvilinListener(this, activity, editor);
                    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(m_positive, "text");
                    dialog.materialDialog.positiveButton(null, m_positive, new PositiveButtonAction(dialog, positiveWelvilinListener));

                    // Back presses and outside taps do not close it, so the user must choose a
                    // button.
                    dialog.materialDialog.cancelable(false);
                    dialog.materialDialog.show();
                } else {
                    analytics.trackDailyUsageLimit("rate_imp");
                    analytics.analytics.logEvent("rate_imp", "", "");
                    analytics.trackDailyUsageLimit("Rate5_show");
                    analytics.analytics.logEvent("Rate5_show", "", "");
                    // Exceptions from building or showing this dialog are logged and dropped; the
                    // impression events above have already been sent by then.
                    try {
                        String m_title = activity.getString(R.string.a8p);
                        String m_message = activity.getString(R.string.a8m);
                        String m_positive = activity.getString(R.string.a8l);
                        String m_negative = activity.getString(R.string.a8o);
                        String m_neutral = activity.getString(R.string.a8n);


                        config = remoteConfig.remoteConfig;
                        String text_1 = config != null ? config.getString("rating_title") : "";
                        config = remoteConfig.remoteConfig;
                        String text_2 = config != null ? config.getString("rating_msg") : "";
                        config = remoteConfig.remoteConfig;
                        String text_3 = config != null ? config.getString("rating_positive") : "";
                        config = remoteConfig.remoteConfig;
                        String text_4 = config != null ? config.getString("rating_negative") : "";
                        config = remoteConfig.remoteConfig;
                        String text_5 = config != null ? config.getString("rating_neutral") : "";

                        m_title = !TextUtils.isEmpty(text_1) ? text_1 : m_title;
                        m_message = !TextUtils.isEmpty(text_2) ? text_2 : m_message;
                        m_positive = !TextUtils.isEmpty(text_3) ? text_3 : m_positive;
                        m_negative = !TextUtils.isEmpty(text_4) ? text_4 : m_negative;
                        m_neutral = !TextUtils.isEmpty(text_5) ? text_5 : m_neutral;


                        SharedPreferences prefs = getPreferences(activity);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putLong("remind_request_date", new Date().getTime());
                        long times = prefs.getLong("remind_times", 0);
                        // Same bookkeeping as the custom dialog: this impression raises the cap
                        // count and restarts the reminder wait.
                        editor.putLong("remind_times", ++times);
                        SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
                        MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
                        dialog.title(null, m_title);
                        dialog.cancelable(false);
                        dialog.message(null, m_message, null);
                        dialog.negativeButton(null, m_negative, new NegativeMaterialListener(this, editor));
                        dialog.positiveButton(null, m_positive, new PositiveMaterialListener(this, activity, editor));
                        // The neutral, negative and positive listeners map to onNeutralClicked,
                        // onNegativeClicked and onRateClicked.
                        dialog.neutralButton(null, m_neutral, new NeutralMaterialListener(this));
                        dialog.show();
                    } catch (Exception e) {
                        Log.e("AppRater", "Exception: ", e);
                    }
                }
            }
        }
    }


    /**
     * Apart from the ratedThisSession shortcut, returns true only when every gate passes, in this
     * order: not declined, installed long enough, enough uses, not already rated, under the
     * reminder cap, and enough days since the last request. Example with the defaults: first use
     * 31 days ago, use_count 21, remind_times 1, last request 0.5 days ago gives 0.5 < 1.0 × 1, so
     * false. A day after that request it returns true.
     */
    public final boolean shouldShowRating(Context context) {
        if (ratedThisSession) {
            return true;
        }

        SharedPreferences prefs = getPreferences(context);
        if (prefs.getBoolean("declined_rate", false)) {
            return false; // we are done, they don't want to rate
        }

        long curDate = (new Date()).getTime();

        // A missing first_use_date defaults to now, giving 0 days installed, so the prompt stays
        // blocked while daysUntilPrompt is above 0.
        long firstDate = prefs.getLong("first_use_date", curDate);
        double daysInstalled = (curDate - firstDate) / (1000.0 * 60 * 60 * 24.0);
        if (daysInstalled < daysUntilPrompt) {
            return false; // haven't been installed long enough
        }

        long numUses = prefs.getLong("use_count", 0);
        if (numUses <= usesUntilPrompt) {
            return false; // they haven't run it enough times yet
        }


        boolean rated = prefs.getBoolean("rated_current", false);

        if (rated) {
            return false;
        }


        long remindTime = prefs.getLong("remind_times", 0);
        if (remindTime >= remindTimes) {
            return false;
        }

        long lastRequestDate = prefs.getLong("remind_request_date", 0);
        // With no stored request date, the default 0 gives a very large gap. With remind_times 0
        // the required wait is 0 anyway, so the first request is not delayed by this gate.
        double daysSinceRequest = (curDate - lastRequestDate) / (1000.0 * 60 * 60 * 24.0);
        if (daysSinceRequest < (daysBeforeReminding * remindTime)) {
            return false;
        }

        return true;
    }

    /**
     * False when there is no active network or it reports not connected.
     */
    public final boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Opens the store details page for this app's own package through a market URI; any failure to
     * start it, such as no app handling that URI, is ignored.
     */
    public static void openPlayStore(Context context) {
        try {
            String packageName = context.getPackageName();
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            context.startActivity(goToMarket);
        } catch (Exception e) {
            // No app can open the store link; ignore.
        }
    }


    /**
     * Injected constructor; AppRaterFactory builds instances through it the same way.
     */
    @Inject
    public AppRater(RemoteConfigRepository remoteConfig, AnalyticsLogger analytics) {
        this.remoteConfig = remoteConfig;
        this.analytics = analytics;
    }


    /** = requestInAppReview (the name downloads' callers use). */
    public void init(Context context) {
        requestInAppReview(context);
    }

    /** = showRatingPrompt (the name downloads' callers use). */
    public void tryShow(Activity activity) {
        showRatingPrompt(activity);
    }
}
