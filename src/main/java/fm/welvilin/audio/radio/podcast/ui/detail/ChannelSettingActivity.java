/*
 * Shows and edits one channel's settings for the id passed as "cid": skip played, auto delete,
 * push count, auto-download limit, play order, play effect and a skip-first duration. Two store
 * streams drive the screen. The subscription status fills subscribedCids and recolors the rows,
 * and the channel settings fill channelSetting and every summary text. Most row handlers are
 * throttled and open an editor only when the channel is in subscribedCids; otherwise they show a
 * prompt whose confirm button subscribes. Edits go through SettingsDialogUtil or storeHelper's
 * channel settings store, while the summaries are rebuilt only from the settings stream. On
 * destroy, an auto-download limit that differs from the first one seen starts auto download for
 * this channel.
 */
package fm.welvilin.audio.radio.podcast.ui.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import app.common.Preconditions2;

import app.util.CommonHelpers;

import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import fm.welvilin.audio.radio.podcast.data.model.ChannelSetting;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import fm.welvilin.audio.radio.podcast.data.store.settings.ChannelSettings;
import fm.welvilin.audio.radio.podcast.data.store.subscribed.SubscribedChannelStatus;
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import fm.welvilin.audio.radio.podcast.ui.base.BaseSwipeActivity;
import fm.welvilin.audio.radio.podcast.ui.settings.SettingsDialogUtil;
import fm.welvilin.audio.radio.podcast.ui.tag.EditChannelTagNameFragment;
import fm.welvilin.audio.radio.podcast.ui.util.typeface.TypefaceIconView;
import fm.welvilin.audio.radio.podcast.ui.views.dialog.WelvilinMaterialDialog;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.meditation.manager.MeditationManager;
import fm.welvilin.player.WelviLinPlayer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import app.channel.detail.ErrorLogConsumer;
import app.data.AnalyticsLogger;
import app.data.EpisodeDownloadController;
import app.core.ui.AppPreferences;
import app.config.remote.RemoteConfigRepository;
import app.data.prefs.SyncStore;
import app.data.wallet.ThemeManager;
import app.deeplink.AppUtils;
import app.deeplink.RouteLauncher;
import app.di.component.Marker;
import app.di.component.AppComponentImpl;
import app.store.reducers.MediaFocusSource;
import app.store.reducers.RootStore;
import app.subscribe.ChannelSubscriptionManager;
import app.ui.Throttler;

import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@Route(path = "/app/channel/settings")
public class ChannelSettingActivity extends BaseSwipeActivity {

    /**
     * Assigned in injectComponent like the other injected fields; used here only for the
     * subscription limit check and for subscribing by id.
     */
    @Inject
    public ChannelSubscriptionManager channelTagHelper;
    @Inject
    public StoreHelper storeHelper;
    /**
     * Gates the row click handlers; onCreate sets its interval to 500 ms.
     */
    @Inject
    public Throttler clickLimiter;
    @Inject
    public AppPreferences prefs;
    /**
     * Used only in onDestroy, to start auto download for this one channel.
     */
    @Inject
    public EpisodeDownloadController channelManager;
    @Inject
    public SettingsDialogUtil settingsDialogUtil;

    @BindView(R.id.r4)
    public TextView pushStatusView;
    @BindView(R.id.f1)
    public TextView autoDeleteSummaryView;
    @BindView(R.id.f2)
    public TextView autoDeleteStatusView;
    @BindView(R.id.aix)
    public TextView skipPlayedStatusView;
    @BindView(R.id.pb)
    public TextView autoDownloadLimitView;
    @BindView(R.id.pc)
    public TextView autoDownloadSummaryView;
    @BindView(R.id.pd)
    public TextView autoDownloadTitleView;
    @BindView(R.id.aiu)
    public TextView skipPlayedSummaryView;
    @BindView(R.id.fc)
    public View autoDeleteView;
    @BindView(R.id.adb)
    public View pushView;
    @BindView(R.id.pe)
    public View autoDownloadView;
    @BindView(R.id.aiw)
    public View skipPlayedView;
    @BindView(R.id.a3u)
    public View mainContentView;
    @BindView(R.id.aba)
    public TextView mPlaybackSummary;
    @BindView(R.id.aan)
    public TextView mPlayEffectStatus;
    @BindView(R.id.aax)
    public TextView mPlayEffectTitle;
    @BindView(R.id.aj0)
    public TextView skipFirstSummary;
    @BindView(R.id.aj1)
    public TextView skipFirstTitle;
    @BindView(R.id.s4)
    public TextView pushTitleView;
    @BindView(R.id.fa)
    public TextView autoDeleteTitleView;
    @BindView(R.id.aiv)
    public TextView skipPlayedTitleView;
    @BindView(R.id.kp)
    public View mCheckBoxLayout;
    @BindView(R.id.e0)
    public CheckBox mCheckBox;

    /**
     * Key for every store lookup and write on this screen.
     */
    @Autowired(name = "cid")
    public String channelId;
    /**
     * When true, the "show this screen after subscribing" checkbox row is visible; otherwise it is
     * GONE.
     */
    @Autowired(name = "check_box")
    public boolean showCheckBox;

    /**
     * This channel's entry from the latest settings emission; null before the first emission and
     * when the channel has no entry, in which case the dialogs receive -1.
     */
    public ChannelSetting channelSetting;

    /**
     * Ids from the latest subscription status; empty until the first emission, so row clicks
     * before then get the subscribe prompt.
     */
    public HashSet<String> subscribedCids = new HashSet<>();
    /**
     * Holds AppUtils.symmetricDifference of the newest and the previous id sets, recomputed on
     * each status emission.
     */
    public HashSet<String> previousCids = new HashSet<>();
    /**
     * Kept so onDestroy can dismiss the prompt if it is still showing.
     */
    public MaterialDialog materialDialog;
    /**
     * Auto-download limit captured from the first settings emission only (-1 when the channel has
     * no entry); onDestroy compares the final limit against it.
     */
    public Integer originalAutoDownloadLimit = null;
    /**
     * The skip-first dialog and its seek bar live in fields so the minus, plus and save handlers
     * all act on the same seek bar; the progress is in whole seconds.
     */
    public WelvilinMaterialDialog skipFirstDialog;
    public SeekBar skipFirstSeekBar;

    @Override
    public int getLayoutResId() {
        return R.layout.a_;
    }

    /**
     * Fills the base-class dependencies and this screen's own fields from the activity component.
     * Each value passes through Preconditions2.checkNotNull with the message of a non-null
     * component method, and some providers are checked without being stored. The subscription
     * manager and the settings dialog helper are constructed here from app-level objects, not
     * taken from the component.
     */
    @Override
    public void injectComponent(Marker marker) {
        AppComponentImpl.ActivityComponentImpl component = (AppComponentImpl.ActivityComponentImpl) marker;
        AnalyticsLogger welviLinEventLogger = component.this$0.appComponent.welviLinEventLogger();
        Preconditions2.checkNotNull(welviLinEventLogger, "Cannot return null from a non-@Nullable component method");
        analyticsLogger = welviLinEventLogger;
        EpisodeDownloadController downloadController = component.this$0.appComponent.episodeDownloadController();
        Preconditions2.checkNotNull(downloadController, "Cannot return null from a non-@Nullable component method");
        episodeManager = downloadController;
        ContentEventLogger logger = component.this$0.appComponent.contentEventLogger();
        Preconditions2.checkNotNull(logger, "Cannot return null from a non-@Nullable component method");
        contentEventLogger = logger;
        AppPreferences preferences = component.this$0.appComponent.appPreferences();
        Preconditions2.checkNotNull(preferences, "Cannot return null from a non-@Nullable component method");
        preferenceStore = preferences;
        SyncStore store = component.this$0.appComponent.syncStore();
        Preconditions2.checkNotNull(store, "Cannot return null from a non-@Nullable component method");
        mediaHelper = store;
        RootStore state = component.this$0.appComponent.storeState();
        Preconditions2.checkNotNull(state, "Cannot return null from a non-@Nullable component method");
        dbHelper = state;
        StoreHelper helper = component.this$0.appComponent.storeHelper();
        Preconditions2.checkNotNull(helper, "Cannot return null from a non-@Nullable component method");
        storeHelper = helper;
        WelviLinPlayer player = component.this$0.appComponent.welviLinPlayer();
        Preconditions2.checkNotNull(player, "Cannot return null from a non-@Nullable component method");
        this.player = player;
        Preconditions2.checkNotNull(component.this$0.appComponent.database(), "Cannot return null from a non-@Nullable component method");
        ThemeManager theme = component.this$0.appComponent.themeManager();
        Preconditions2.checkNotNull(theme, "Cannot return null from a non-@Nullable component method");
        themeHelper = theme;
        EpisodeHelper episodes = component.this$0.appComponent.episodeHelper();
        Preconditions2.checkNotNull(episodes, "Cannot return null from a non-@Nullable component method");
        episodeHelper = episodes;
        ChannelHelper channels = component.this$0.appComponent.channelHelper();
        Preconditions2.checkNotNull(channels, "Cannot return null from a non-@Nullable component method");
        channelHelper = channels;
        RemoteConfigRepository config = component.this$0.appComponent.remoteConfigRepository();
        Preconditions2.checkNotNull(config, "Cannot return null from a non-@Nullable component method");
        remoteConfig = config;
        MediaFocusSource focusSource = component.this$0.appComponent.mediaFocusSource();
        Preconditions2.checkNotNull(focusSource, "Cannot return null from a non-@Nullable component method");
        mediaFocusProvider = focusSource;
        MeditationManager meditation = component.this$0.appComponent.meditationManager();
        Preconditions2.checkNotNull(meditation, "Cannot return null from a non-@Nullable component method");
        meditationManager = meditation;
        RxEventBus eventBus = component.this$0.appComponent.rxEventBus();
        Preconditions2.checkNotNull(eventBus, "Cannot return null from a non-@Nullable component method");
        this.eventBus = eventBus;
        // The module's activity backs both the swipe-back helper and the payment helper.
        Activity activity = component.activityModule.activity;
        swipeHelper = new me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper(Preconditions2.checkNotNull(activity, "Cannot return null from a non-@Nullable @Provides method"));
        paymentHelper = component.injectGooglePaymentHelper(new fm.welvilin.audio.radio.podcast.ui.iap.GooglePaymentHelper(activity));

        // Fields of this activity
        EpisodeDownloadController channelDownloadController = component.this$0.appComponent.episodeDownloadController();
        Preconditions2.checkNotNull(channelDownloadController, "Cannot return null from a non-@Nullable component method");
        channelManager = channelDownloadController;
        clickLimiter = new Throttler();
        AppPreferences activityPreferences = component.this$0.appComponent.appPreferences();
        Preconditions2.checkNotNull(activityPreferences, "Cannot return null from a non-@Nullable component method");
        prefs = activityPreferences;
        Preconditions2.checkNotNull(component.this$0.appComponent.preferencesManager(), "Cannot return null from a non-@Nullable component method");
        Preconditions2.checkNotNull(component.this$0.appComponent.remoteConfigRepository(), "Cannot return null from a non-@Nullable component method");
        RootStore subscriptionState = component.this$0.appComponent.storeState();
        Preconditions2.checkNotNull(subscriptionState, "Cannot return null from a non-@Nullable component method");
        AnalyticsLogger subscriptionLogger = component.this$0.appComponent.welviLinEventLogger();
        Preconditions2.checkNotNull(subscriptionLogger, "Cannot return null from a non-@Nullable component method");
        RemoteConfigRepository subscriptionConfig = component.this$0.appComponent.remoteConfigRepository();
        Preconditions2.checkNotNull(subscriptionConfig, "Cannot return null from a non-@Nullable component method");
        SyncStore subscriptionSyncStore = component.this$0.appComponent.syncStore();
        Preconditions2.checkNotNull(subscriptionSyncStore, "Cannot return null from a non-@Nullable component method");
        PreferencesManager preferencesManager = component.this$0.appComponent.preferencesManager();
        Preconditions2.checkNotNull(preferencesManager, "Cannot return null from a non-@Nullable component method");
        StoreHelper subscriptionStoreHelper = component.this$0.appComponent.storeHelper();
        Preconditions2.checkNotNull(subscriptionStoreHelper, "Cannot return null from a non-@Nullable component method");
        channelTagHelper = new ChannelSubscriptionManager(subscriptionState, subscriptionLogger, subscriptionSyncStore,
                subscriptionConfig, preferencesManager, subscriptionStoreHelper);
        StoreHelper activityStoreHelper = component.this$0.appComponent.storeHelper();
        Preconditions2.checkNotNull(activityStoreHelper, "Cannot return null from a non-@Nullable component method");
        storeHelper = activityStoreHelper;
        Preconditions2.checkNotNull(component.this$0.appComponent.dataManager(), "Cannot return null from a non-@Nullable component method");
        Preconditions2.checkNotNull(component.this$0.appComponent.application(), "Cannot return null from a non-@Nullable component method");
        Preconditions2.checkNotNull(component.this$0.appComponent.welviLinEventLogger(), "Cannot return null from a non-@Nullable component method");
        RootStore dialogState = component.this$0.appComponent.storeState();
        Preconditions2.checkNotNull(dialogState, "Cannot return null from a non-@Nullable component method");
        StoreHelper dialogStoreHelper = component.this$0.appComponent.storeHelper();
        Preconditions2.checkNotNull(dialogStoreHelper, "Cannot return null from a non-@Nullable component method");
        RemoteConfigRepository dialogConfig = component.this$0.appComponent.remoteConfigRepository();
        Preconditions2.checkNotNull(dialogConfig, "Cannot return null from a non-@Nullable component method");
        AnalyticsLogger dialogLogger = component.this$0.appComponent.welviLinEventLogger();
        Preconditions2.checkNotNull(dialogLogger, "Cannot return null from a non-@Nullable component method");
        // Receives the sync store fetched above for the subscription manager; dialogConfig is only
        // null-checked and not passed.
        settingsDialogUtil = new SettingsDialogUtil(dialogState, dialogStoreHelper, subscriptionSyncStore, dialogLogger);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The code below reads bound views and injected fields, so these must be populated once
        // super.onCreate returns.
        super.onCreate(savedInstanceState);

        clickLimiter.intervalMillis = 500;
        mCheckBoxLayout.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
        // Defaults to checked when the preference was never written. The listener is attached
        // after setChecked, so setting this initial state does not write the preference back.
        mCheckBox.setChecked(prefs.getBoolean("show_channel_setting_after_sub", true));
        mCheckBox.setOnCheckedChangeListener(this::onShowAfterSubCheckedChanged);

        // Runs the first-open highlight; every later touch on the main content calls the same
        // method again.
        showFirstOpenHint();
        mainContentView.setOnTouchListener(this::onMainContentTouch);

        // Both streams end with the activity's lifecycle. They are delivered on the main thread
        // because their handlers set view text and colors, and their errors go to ErrorLogConsumer
        // rather than surfacing as unhandled Rx errors.
        dbHelper.observeSubscribedStatus()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSubscribedStatusChanged, ErrorLogConsumer.INSTANCE);
        dbHelper.observeChannelSettings()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onChannelSettingsLoaded, ErrorLogConsumer.INSTANCE);
    }

    @Override
    public View getBarView() {
        return null;
    }

    @Override
    public void onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed first.
        if (materialDialog != null && materialDialog.isShowing()) {
            materialDialog.dismiss();
            materialDialog = null;
        }
        // Compares the final limit with the value from the first settings emission. Only a change
        // sends this single channel id to autoDownloadChannels.
        if (channelSetting != null && channelSetting.getAutoDownloadLimit() != originalAutoDownloadLimit) {
            ArrayList<String> cids = new ArrayList<>();
            cids.add(channelId);
            channelManager.autoDownloadChannels(cids);
        }
        super.onDestroy();
    }

    /**
     * The two background colors that showFirstOpenHint alternates; R.color.kh is also the
     * background set directly once the first open is over.
     */
    public void clearAutoDownloadHighlight() {
        autoDownloadView.setBackgroundResource(R.color.a3);
    }

    public void showAutoDownloadHighlight() {
        autoDownloadView.setBackgroundResource(R.color.kh);
    }

    /**
     * The skip-played, auto-delete, limit, push, play-effect and skip-first rows share one
     * pattern. Each is throttled, works only for a subscribed channel, passes -1 when the channel
     * has no own setting, and otherwise shows the subscribe prompt.
     */
    public void onSkipPlayedClick(View view) {
        if (clickLimiter.check()) {
            if (subscribedCids.contains(channelId)) {
                int skipPlayed = -1;
                if (channelSetting != null) {
                    skipPlayed = channelSetting.getSkipPlayed();
                }
                settingsDialogUtil.showSkipPlayedDialog(this, channelId, skipPlayed, null);
            } else {
                showMessageDialog(getString(R.string.ade));
            }
        }
    }

    public void onAutoDeleteClick(View view) {
        if (clickLimiter.check()) {
            if (subscribedCids.contains(channelId)) {
                int autoDelete = channelSetting == null ? -1 : channelSetting.getAutoDelete();
                settingsDialogUtil.showAutoDeleteDialog(this, channelId, autoDelete, null);
            } else {
                showMessageDialog(getString(R.string.ade));
            }
        }
    }

    public void onAutoDownloadLimit(View view) {
        if (clickLimiter.check()) {
            if (subscribedCids.contains(channelId)) {
                // The dialog opens here only when requestWritePermission returns true; otherwise
                // onRequestPermissionsResult opens it after request code 123 is granted.
                if (requestWritePermission()) {
                    showAutoDownloadLimitDialog();
                }
            } else {
                showMessageDialog(getString(R.string.ade));
            }
        }
    }

    public void onEpisodePushClick(View view) {
        if (clickLimiter.check()) {
            if (subscribedCids.contains(channelId)) {
                int pushCount = channelSetting == null ? -1 : channelSetting.getPushCount();
                settingsDialogUtil.showPushCountDialog(this, channelId, pushCount, null);
            } else {
                showMessageDialog(getString(R.string.ade));
            }
        }
    }

    public void onEpisodePlaybackClick(View view) {
        // Unlike the other rows, play order needs no subscription, only a non-empty channel id.
        if (clickLimiter.check() && !TextUtils.isEmpty(channelId)) {
            // Before the settings stream has delivered anything, this falls back to a direct store
            // lookup; with neither source available, order 0 is assumed.
            ChannelSetting opts = channelSetting != null ? channelSetting : dbHelper.getChannelSettings().get(channelId);

            // Dialog position i stores codes[i], so position 0 stores 0 and position 1 stores 1.
            // This matches onChannelSettingsLoaded, which shows R.string.a0g only for order 1. A
            // stored order of 1 makes the loop stop at defIdx 1, preselecting the second item.
            int[] codes = {0, 1};
            int def = opts == null ? 0 : opts.getPlayOrder();
            // Stays at codes.length when the current order matches none of the codes
            int defIdx;
            for (defIdx = 0; defIdx < codes.length && codes[defIdx] != def; defIdx++) {}
            ArrayList<String> items = new ArrayList<String>();
            items.add(getString(R.string.zw));
            items.add(getString(R.string.a0g));
            WelvilinMaterialDialog dialog = new WelvilinMaterialDialog(this);
            dialog.title(R.string.a2l);
            // onPlayOrderSelected receives the same codes array, so the mapping from index to code
            // is defined only here.
            dialog.singleChoiceItems(items, defIdx, false,
                    (choiceDialog, index, text) -> onPlayOrderSelected(codes, choiceDialog, index, text));
            dialog.materialDialog.show();
        }
    }

    public void onPlayEffect(View view) {
        if (clickLimiter.check()) {
            if (subscribedCids.contains(channelId)) {
                String cid = channelId;
                ARouter.getInstance()
                        .build("/app/channel/settings/advanced_option")
                        .withString("cid", cid).withFlags(268435456)
                        .navigation();
            } else {
                showMessageDialog(getString(R.string.ade));
            }
        }
    }

    public void onSkipFirst(View view) {
        if (clickLimiter.check()) {
            if (subscribedCids.contains(channelId)) {
                // Skip-first also needs Preconditions2.isValid on the user properties; without it
                // the payment screen opens with the source "ch_settings".
                if (Preconditions2.isValid(dbHelper.getUserProperties())) {
                    WelvilinMaterialDialog dialog = new WelvilinMaterialDialog(this);
                    dialog.title(R.string.ack);
                    dialog.positiveButton(R.string.h6, this::onSaveSkipFirst);
                    dialog.customView(R.layout.eo, false, false, false);
                    dialog.materialDialog.cancelable(true);
                    skipFirstDialog = dialog;

                    final TextView summary = (TextView) dialog.getCustomView().findViewById(R.id.aj2);
                    skipFirstSeekBar = (SeekBar) skipFirstDialog.getCustomView().findViewById(R.id.seek_bar);

                    long value = 0L;
                    if (channelSetting != null) {
                        value = channelSetting.getSkipFirst();
                    }
                    // The stored skip-first is in milliseconds and the seek bar works in whole
                    // seconds, so 95500 ms opens at 95 because the division truncates.
                    skipFirstSeekBar.setProgress((int) (value / 1000L));
                    // Every progress change, whether dragged or set by the minus and plus buttons,
                    // rewrites the summary as minutes and seconds.
                    skipFirstSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            updateDurationText(ChannelSettingActivity.this, summary, progress);
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {

                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {

                        }
                    });
                    // setProgress ran before this listener existed, so the initial summary is
                    // written once by hand.
                    setDurationText(summary, skipFirstSeekBar.getProgress());
                    skipFirstDialog.getCustomView().findViewById(R.id.a5w).setOnClickListener(this::onDecreaseSkipFirst);
                    skipFirstDialog.getCustomView().findViewById(R.id.abp).setBackgroundTintList(getResources().getColorStateList(R.color.kb));
                    skipFirstDialog.getCustomView().findViewById(R.id.abp).setOnClickListener(this::onIncreaseSkipFirst);
                    // Nothing is stored until the positive button runs onSaveSkipFirst; cancelling
                    // keeps the stored value.
                    skipFirstDialog.materialDialog.show();
                } else {
                    RouteLauncher.openPaymentFromActivity(this, "ch_settings");
                }
            } else {
                showMessageDialog(getString(R.string.ade));
            }

        }
    }

    /**
     * Neither throttled nor gated by subscription; it opens the tag screen for this channel id.
     */
    public void onTagClick(View view) {
        String cid = channelId;
        ARouter.getInstance()
                .build("/app/channel/settings/tags")
                .withString("cid", cid).withFlags(268435456)
                .navigation();
    }

    public void onShowAfterSubCheckedChanged(CompoundButton button, boolean isChecked) {
        prefs.setBoolean("show_channel_setting_after_sub", isChecked);
    }

    /**
     * Both arrow views flip their icon pattern between the integer resources h and j; any other
     * current pattern becomes h.
     */
    public void onClickArrow(View view) {
        switch (view.getId()) {
            case R.id.jo:
                TypefaceIconView icon = (TypefaceIconView) view;
                icon.setPattern(icon.getPattern() == getResources().getInteger(R.integer.h) ? getResources().getInteger(R.integer.j) : getResources().getInteger(R.integer.h));
                break;
            case R.id.l8:
                TypefaceIconView icon1 = (TypefaceIconView) view;
                icon1.setPattern(icon1.getPattern() == getResources().getInteger(R.integer.h) ? getResources().getInteger(R.integer.j) : getResources().getInteger(R.integer.h));
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 123 is handled here, and a grant opens the limit dialog.
        if (requestCode == 123) {
            if ((grantResults.length > 0)
                    && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                showAutoDownloadLimitDialog();
            } else if (permissions.length > 0) {
                // When the system would show no rationale, the first such denial only sets
                // rationaleShownFlag, and each later one calls showPermissionRationale.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                    if (rationaleShownFlag) {
                        showPermissionRationale();
                    }
                    rationaleShownFlag = true;
                }
            }
        }
    }


    /**
     * -1 stands for "no per-channel value" when channelSetting is null.
     */
    public final void showAutoDownloadLimitDialog() {
        int progress = channelSetting == null ? -1 : channelSetting.getAutoDownloadLimit();
        settingsDialogUtil.showAutoDownloadLimitDialog(this, channelId, progress, false);
    }

    /**
     * The preference is cleared at once, so the timed sequence runs only on the first call ever.
     * That sequence clears the highlight after 800 ms and restores it at 2000 ms, both measured
     * from posting, so 1200 ms apart. Every later call just sets the background.
     */
    public final void showFirstOpenHint() {
        boolean showHelpHint = prefs.getBoolean("first_open_channel_setting", true);
        if (showHelpHint) {
            prefs.setBoolean("first_open_channel_setting", false);

            autoDownloadView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    clearAutoDownloadHighlight();
                }
            }, 800L);
            autoDownloadView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showAutoDownloadHighlight();
                }
            }, 2000L);
        } else {
            autoDownloadView.setBackgroundResource(R.color.kh);
        }
    }

    /**
     * oldSet is the same object as subscribedCids, so the difference must be taken before
     * subscribedCids is cleared; computed afterwards, oldSet would be empty and the result would
     * reduce to newSet.
     */
    public void onSubscribedStatusChanged(SubscribedChannelStatus status) throws Exception {
        Set<String> oldSet = subscribedCids;
        Set<String> newSet = status.getCids();

        previousCids.clear();
        previousCids.addAll(AppUtils.symmetricDifference(newSet, oldSet));

        subscribedCids.clear();
        subscribedCids.addAll(newSet);

        // A subscribed channel gets two theme colors, one for titles and one for values and
        // summaries.
        if (status.getCids().contains(channelId)) {
            int titleDark = ContextCompat.getColor(this, AppUtils.getThemeResourceId(this, R.attr.ej));
            int valueDark = ContextCompat.getColor(this, AppUtils.getThemeResourceId(this, R.attr.eg));

            autoDownloadTitleView.setTextColor(titleDark);
            autoDownloadLimitView.setTextColor(valueDark);
            autoDownloadSummaryView.setTextColor(valueDark);

            pushTitleView.setTextColor(titleDark);
            pushStatusView.setTextColor(valueDark);

            autoDeleteTitleView.setTextColor(titleDark);
            autoDeleteStatusView.setTextColor(valueDark);
            autoDeleteSummaryView.setTextColor(valueDark);

            skipPlayedTitleView.setTextColor(titleDark);
            skipPlayedStatusView.setTextColor(valueDark);
            skipPlayedSummaryView.setTextColor(valueDark);

            mPlayEffectTitle.setTextColor(titleDark);
            mPlayEffectStatus.setTextColor(valueDark);
            skipFirstTitle.setTextColor(titleDark);
            skipFirstSummary.setTextColor(valueDark);
        } else {
            // An unsubscribed channel shows every title, value and summary in a single theme
            // color.
            int gray = ContextCompat.getColor(this, AppUtils.getThemeResourceId(this, R.attr.ek));

            autoDownloadTitleView.setTextColor(gray);
            autoDownloadLimitView.setTextColor(gray);
            autoDownloadSummaryView.setTextColor(gray);

            pushTitleView.setTextColor(gray);
            pushStatusView.setTextColor(gray);

            autoDeleteTitleView.setTextColor(gray);
            autoDeleteStatusView.setTextColor(gray);
            autoDeleteSummaryView.setTextColor(gray);

            skipPlayedTitleView.setTextColor(gray);
            skipPlayedStatusView.setTextColor(gray);
            skipPlayedSummaryView.setTextColor(gray);

            mPlayEffectTitle.setTextColor(gray);
            mPlayEffectStatus.setTextColor(gray);
            skipFirstTitle.setTextColor(gray);
            skipFirstSummary.setTextColor(gray);
        }
    }

    /**
     * Runs on every settings emission and rebuilds all summaries from the channel's entry, or from
     * -1 when there is none.
     */
    public void onChannelSettingsLoaded(ChannelSettings channelSettings) throws Exception {
        channelSetting = channelSettings.get(channelId);

        // Every play order other than 1, including a missing entry, shows R.string.zw.
        if (channelSetting == null || channelSetting.getPlayOrder() != 1) {
            mPlaybackSummary.setText(R.string.zw);
        } else {
            mPlaybackSummary.setText(R.string.a0g);
        }

        if (channelSetting != null) {
            int skipPlayed = channelSetting.getSkipPlayed();
            int autoDelete = channelSetting.getAutoDelete();
            // Each summary combines the channel's own value with the global default from
            // dbHelper.getSettings(), so SettingsDialogUtil can describe a per-channel override or
            // the fallback.
            skipPlayedStatusView.setText(settingsDialogUtil.getSettingSummary(this, skipPlayed, dbHelper.getSettings().getSkipPlayed()));
            autoDeleteStatusView.setText(settingsDialogUtil.getSettingSummary(this, autoDelete, dbHelper.getSettings().getAutoDelete()));
            pushStatusView.setText(settingsDialogUtil.getSettingSummary(this, channelSetting.getPushCount(), dbHelper.getSettings().getPushCount()));
            autoDownloadLimitView.setText(settingsDialogUtil.getAutoDownloadLimitSummary(this, channelSetting.getAutoDownloadLimit()));

            mPlayEffectStatus.setText(settingsDialogUtil.getPlayEffectSummary(this, channelSetting.isCustomForThisShow()));
            // Milliseconds become seconds before formatting: 125000 ms gives 125, which is shown
            // as 2 minutes 5 seconds.
            setDurationText(skipFirstSummary,  (int) (channelSetting.getSkipFirst() / 1000L));
        } else {
            skipPlayedStatusView.setText(settingsDialogUtil.getSettingSummary(this, -1, dbHelper.getSettings().getSkipPlayed()));
            autoDeleteStatusView.setText(settingsDialogUtil.getSettingSummary(this, -1, dbHelper.getSettings().getAutoDelete()));
            pushStatusView.setText(settingsDialogUtil.getSettingSummary(this, -1, dbHelper.getSettings().getPushCount()));
            autoDownloadLimitView.setText(settingsDialogUtil.getAutoDownloadLimitSummary(this, -1));

            mPlayEffectStatus.setText(settingsDialogUtil.getPlayEffectSummary(this, false));
            // With no channel entry, skip-first shows as 0 minutes 0 seconds.
            skipFirstSummary.setText(getString(R.string.acl, 0, 0));
        }

        // Set only on the first emission. Later emissions, including ones caused by edits on this
        // screen, leave it alone so that onDestroy can detect a change.
        if (originalAutoDownloadLimit == null) {
            originalAutoDownloadLimit = channelSetting != null ? channelSetting.getAutoDownloadLimit() : -1;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open tag-name editor fragment and consumes the press.
        EditChannelTagNameFragment fragment = (EditChannelTagNameFragment) getSupportFragmentManager().findFragmentByTag("edit_tag_fragment");
        if (fragment != null) {
            // commitAllowingStateLoss lets the removal commit even after the activity state has
            // been saved, without throwing.
            getSupportFragmentManager().beginTransaction().remove(fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE).commitAllowingStateLoss();
            return;
        }

        // The effective limit is the channel's own value, or the global save limit when the
        // channel has no entry. A positive limit asks for write permission before the activity
        // finishes; the returned result is not used.
        int lastValue = channelSetting == null ? dbHelper.getSettings().getAutoDownloadSaveLimit() : channelSetting.getAutoDownloadLimit();
        if (lastValue > 0) {
            requestWritePermission();
        }
        super.onBackPressed();
    }

    /**
     * Confirm runs onSubscribeDialogConfirmed, while the cancel button or a tap outside dismisses
     * the prompt; the new dialog replaces any earlier reference in materialDialog.
     */
    public final void showMessageDialog(String message) {
        materialDialog = new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR());
        materialDialog.title(Integer.valueOf(R.string.adk), (String) null);
        materialDialog.message((Integer) null, message, (Function1) null);
        materialDialog.positiveButton(R.string.adf, null, this::onSubscribeDialogConfirmed);
        materialDialog.negativeButton(Integer.valueOf(R.string.cx), null, ChannelSettingActivity::dismissDialog2);
        materialDialog.cancelOnTouchOutside(true);
        materialDialog.show();
    }

    /**
     * The dialog's Kotlin callbacks are Function1 values returning Unit, so this returns
     * Unit.INSTANCE.
     */
    public static Unit dismissDialog2(MaterialDialog m) {
        m.dismiss();
        return Unit.INSTANCE;
    }

    /**
     * Static bridge that the anonymous seek bar listener calls to reach setDurationText.
     */
    public static void updateDurationText(ChannelSettingActivity activity, TextView summary, int progress) {
        activity.setDurationText(summary, progress);
    }

    /**
     * Progress is in seconds: 125 gives minute 2 and second 5, formatted through R.string.acl.
     */
    public final void setDurationText(TextView summary, int progress) {
        int second = progress % 60;
        int minute = progress / 60;
        summary.setText(getString(R.string.acl, minute, second));
    }

    /**
     * Steps one second down and never goes below 0.
     */
    public void onDecreaseSkipFirst(View v) {
        int progress = skipFirstSeekBar.getProgress();
        skipFirstSeekBar.setProgress(Math.max(progress - 1, 0));
    }

    public void onIncreaseSkipFirst(View v) {
        // 180 * 10 = 1800 seconds (30 minutes) caps the plus button; setProgress also clamps to
        // the seek bar's own max.
        final int maxSkipFirstValue = 180 * 10;
        int progress = skipFirstSeekBar.getProgress();
        skipFirstSeekBar.setProgress(Math.min(progress + 1, maxSkipFirstValue));
    }

    public void onSaveSkipFirst(WelvilinMaterialDialog welvilinMaterialDialog) {
        int progress = skipFirstSeekBar.getProgress();
        // Converts seconds back to milliseconds; the int product stays in range (1800 becomes
        // 1800000) before widening to long.
        storeHelper.channelSettingsStore().putLong(channelId, (long) (progress * 1000));
    }

    public void onPlayOrderSelected(final int[] codes, WelvilinMaterialDialog materialDialog, int idx, CharSequence string) {
        // An index outside codes is ignored, so only positions 0 and 1 write a value.
        if (idx >= 0 && idx < codes.length) {
            int code = codes[idx];
            storeHelper.channelSettingsStore().putInt(channelId, code);
        }
    }

    /**
     * Returns false so the touch is not consumed and keeps reaching the views below.
     */
    public boolean onMainContentTouch(View view, MotionEvent motionEvent) {
        showFirstOpenHint();
        return false;
    }

    public Unit onSubscribeDialogConfirmed(MaterialDialog materialDialog) {
        // Subscribes by id with source "channel_setting" only if the limit check passes; the
        // status stream's next emission then decides whether the rows unlock and change color.
        if (channelTagHelper.checkSubscriptionLimit(this)) {
            channelTagHelper.onSubscribedById(channelId, "channel_setting");
        }
        return Unit.INSTANCE;
    }
}
