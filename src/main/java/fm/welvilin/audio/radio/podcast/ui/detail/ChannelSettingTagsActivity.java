/*
 * Lets the user edit the tags of one channel, whose id arrives as the "cid" extra in channelId.
 * injectComponent fills the injected fields from the app component and must run before onCreate.
 * onCreate then sets up the four bubble groups and subscribes to the store's subscribed-channel
 * status and ChannelRecord streams. Each ChannelRecord emission goes to refreshTagBubbles, which
 * shows the channel's own tags and then history, category and cms suggestions, each suggestion
 * group dropping the channel's tag names and the tags of the groups before it. Tag edits flow
 * through showEditTagFragment and addTag into storeHelper4, while the arrows re-enter
 * refreshTagBubbles and the message dialog leads to onDialogConfirm.
 */
package fm.welvilin.audio.radio.podcast.ui.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

import dagger.internal.Preconditions;

import app.data.AnalyticsLogger;
import app.data.EpisodeDownloadController;
import app.core.ui.AppPreferences;
import app.store.reducers.MediaFocusSource;
import app.store.reducers.RootStore;
import tag.RecentTags.RecentTagsAction;
import app.tags.store.ChannelRecord;
import app.data.prefs.SyncStore;
import app.di.component.Marker;
import app.di.component.AppComponentImpl;
import app.channel.detail.ErrorLogConsumer;
import app.channel.detail.TagsBubbleAddListener;
import app.channel.detail.TagsBubbleClearListener;
import app.subscribe.ChannelSubscriptionManager;
import app.data.wallet.ThemeManager;
import app.ui.bubble.BubbleString;
import app.util2.TagNamesKt;
import app.ui.Throttler;

import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import fm.welvilin.audio.radio.podcast.data.model.tag.TagList;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import fm.welvilin.audio.radio.podcast.data.store.subscribed.SubscribedChannelStatus;
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import fm.welvilin.audio.radio.podcast.ui.base.BaseSwipeActivity;
import fm.welvilin.audio.radio.podcast.ui.base.bubble.BubbleLayout;
import fm.welvilin.audio.radio.podcast.ui.tag.EditChannelTagNameFragment;
import fm.welvilin.audio.radio.podcast.ui.util.typeface.TypefaceIconView;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.meditation.manager.MeditationManager;
import fm.welvilin.player.WelviLinPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import io.reactivex.Observable;

import kotlin.Unit;

/**
 * ARouter opens this screen by this path; the caller passes the channel id as the "cid" extra,
 * which the ARouter Autowired injector copies into channelId.
 */
@Route(path = "/app/channel/settings/tags")
public class ChannelSettingTagsActivity extends BaseSwipeActivity {

    /**
     * Replaced by a new Throttler in injectComponent; onCreate sets its intervalMillis to 500.
     */
    @Inject
    public Throttler throttler;

    /**
     * The app preferences handed to each RecentTagsAction that addTag dispatches.
     */
    @Inject
    public AppPreferences contentLogger;

    /**
     * Built in injectComponent rather than taken from the component; onDialogConfirm uses it to
     * check the subscription limit and subscribe to channelId.
     */
    @Inject
    public ChannelSubscriptionManager subscribeHelper;

    /**
     * Every tag write on this screen (set, remove, rename) goes through this helper.
     */
    @Inject
    public StoreHelper storeHelper4;

    /**
     * Key for every per-channel read and write here; null if the launching intent had no "cid"
     * extra.
     */
    @Autowired(name = "cid")
    public String channelId;

    /**
     * Shows the channel's own tags; onCreate gives it a TagsBubbleClearListener.
     */
    @BindView(R.id.alz)
    public BubbleLayout tagBubbleTextView;
    /**
     * Suggestion group of known tags the channel lacks; hidden together with historyTagLayout when
     * that list is empty.
     */
    @BindView(R.id.wa)
    public BubbleLayout historyTagBubbleTextView;
    /**
     * Category suggestions; their maxLines and categoryArrow's visibility follow the arrow's
     * pattern.
     */
    @BindView(R.id.jk)
    public BubbleLayout categoriesTagBubbleTextView;
    @BindView(R.id.l9)
    public BubbleLayout cmsTagBubbleTextView;
    /**
     * These containers are set VISIBLE or GONE by refreshTagBubbles depending on whether their
     * group has any tags.
     */
    @BindView(R.id.wb)
    public ViewGroup historyTagLayout;
    @BindView(R.id.jp)
    public ViewGroup categoryTagLayout;
    @BindView(R.id.l_)
    public ViewGroup cmsTagLayout;
    /**
     * onClickArrow flips these between the R.integer.h and R.integer.j patterns; refreshTagBubbles
     * reads the pattern to set maxLines and arrow visibility.
     */
    @BindView(R.id.jo)
    public TypefaceIconView categoryArrow;
    @BindView(R.id.l8)
    public TypefaceIconView cmsArrow;

    /**
     * Held so onDestroy can dismiss a dialog that is still showing; each showMessageDialog call
     * overwrites it.
     */
    public MaterialDialog tagDialog;
    /**
     * Replaced with the ids from each SubscribedChannelStatus emission; being a HashSet, repeated
     * ids collapse.
     */
    public HashSet<String> selectedTags = new HashSet<>();
    /** The root store, as this screen reads it (the base class holds the same store as dbHelper). */
    public RootStore rootStore;

    /**
     * The three static accessors return the same rootStore field, which is null until
     * injectComponent runs.
     */
    public static RootStore getRootStore(ChannelSettingTagsActivity activity) {
        return activity.rootStore;
    }

    public static RootStore getRootStoreForTags(ChannelSettingTagsActivity activity) {
        return activity.rootStore;
    }

    /** TagsBubbleAddListener's name for getRootStore. */
    public static RootStore getRootStoreCopy(ChannelSettingTagsActivity activity) {
        return activity.rootStore;
    }

    /**
     * These wrap a tag string unchanged in a BubbleString; the throws clause lets them serve as
     * RxJava map functions in refreshTagBubbles.
     */
    public static BubbleString toHistoryBubble(String tag) throws Exception {
        return new BubbleString(tag);
    }

    public static BubbleString toCategoryBubble(String tag) throws Exception {
        return new BubbleString(tag);
    }

    public static BubbleString toCmsBubble(String tag) throws Exception {
        return new BubbleString(tag);
    }

    // The bubble mappers and dismissDialog under the names ChannelTags{Label,Code,Name}Mapper and
    // ChannelSettingTagsDialogMapper call them.
    public static BubbleString newTagRequest(String tag) throws Exception {
        // Each of these three delegates to the matching to*Bubble method, so all produce an
        // equivalent BubbleString for the same tag.
        return toHistoryBubble(tag);
    }

    public static BubbleString newTagRequestCopy(String tag) throws Exception {
        return toCategoryBubble(tag);
    }

    public static BubbleString newTagRequestAlt(String tag) throws Exception {
        return toCmsBubble(tag);
    }

    /**
     * Forwards to dismissDialog and returns its Unit.INSTANCE.
     */
    public static Unit dismissDialog3(MaterialDialog d) {
        return dismissDialog(d);
    }

    // Adds des as a new tag when src is empty, otherwise renames src to des
    public Unit addTag(String src, String des) {
        // A blank des, or one rejected by TagNamesKt.isValidKey, changes nothing; src only chooses
        // between adding and renaming.
        if (!TextUtils.isEmpty(des) && TagNamesKt.isValidKey(des)) {
            if (TextUtils.isEmpty(src)) {
                // Adding: src "" and des "jazz" become storeHelper4.setChannelTags(channelId,
                // ["jazz"]).
                addTags(Arrays.asList(des));
                // Both branches record des as a recent tag by transforming the root store with a
                // RecentTagsAction and subscribing to the result.
                rootStore.transform(new RecentTagsAction(contentLogger, des)).subscribe();
            } else {
                // Renaming passes no channelId: src "rock" and des "indie" call
                // storeHelper4.renameTag("rock", "indie").
                storeHelper4.renameTag(src, des);
                rootStore.transform(new RecentTagsAction(contentLogger, des)).subscribe();
            }
        }
        return null;
    }

    // Injects the base and activity dependencies from the component
    @Override
    public void injectComponent(Marker marker) {
        // The activity component reaches the app-wide providers through this$0.appComponent; each
        // value is checked with Preconditions.checkNotNull, which throws NullPointerException on
        // null and stops injection at that point.
        AppComponentImpl.ActivityComponentImpl component = (AppComponentImpl.ActivityComponentImpl) marker;
        AnalyticsLogger logger = component.this$0.appComponent.analyticsLogger();
        Preconditions.checkNotNull(logger, "Cannot return null from a non-@Nullable component method");
        analyticsLogger = logger;
        EpisodeDownloadController controller = component.this$0.appComponent.episodeDownloadController();
        Preconditions.checkNotNull(controller, "Cannot return null from a non-@Nullable component method");
        episodeManager = controller;
        ContentEventLogger eventLogger = component.this$0.appComponent.contentEventLogger();
        Preconditions.checkNotNull(eventLogger, "Cannot return null from a non-@Nullable component method");
        contentEventLogger = eventLogger;
        AppPreferences preferences = component.this$0.appComponent.appPreferences();
        Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable component method");
        preferenceStore = preferences;
        SyncStore store = component.this$0.appComponent.syncStore();
        Preconditions.checkNotNull(store, "Cannot return null from a non-@Nullable component method");
        mediaHelper = store;
        RootStore root = component.this$0.appComponent.rootStore();
        Preconditions.checkNotNull(root, "Cannot return null from a non-@Nullable component method");
        // rootStore must be set here: onCreate subscribes to it, and refreshTagBubbles,
        // showEditTagFragment and onClickArrow read from it.
        rootStore = root;
        dbHelper = root;
        StoreHelper helper = component.this$0.appComponent.storeHelper();
        Preconditions.checkNotNull(helper, "Cannot return null from a non-@Nullable component method");
        storeHelper = helper;
        WelviLinPlayer welviLinPlayer = component.this$0.appComponent.player();
        Preconditions.checkNotNull(welviLinPlayer, "Cannot return null from a non-@Nullable component method");
        player = welviLinPlayer;
        // Fetched only to be null-checked; the result is not stored.
        Preconditions.checkNotNull(component.this$0.appComponent.dataManager(), "Cannot return null from a non-@Nullable component method");
        ThemeManager theme = component.this$0.appComponent.themeManager();
        Preconditions.checkNotNull(theme, "Cannot return null from a non-@Nullable component method");
        themeHelper = theme;
        EpisodeHelper helper1 = component.this$0.appComponent.episodeHelper();
        Preconditions.checkNotNull(helper1, "Cannot return null from a non-@Nullable component method");
        episodeHelper = helper1;
        ChannelHelper helper2 = component.this$0.appComponent.channelHelper();
        Preconditions.checkNotNull(helper2, "Cannot return null from a non-@Nullable component method");
        channelHelper = helper2;
        // db is checked but not assigned to any field.
        SyncStore db = component.this$0.appComponent.database();
        Preconditions.checkNotNull(db, "Cannot return null from a non-@Nullable component method");
        MediaFocusSource source = component.this$0.appComponent.mediaFocusSource();
        Preconditions.checkNotNull(source, "Cannot return null from a non-@Nullable component method");
        mediaFocusProvider = source;
        MeditationManager manager = component.this$0.appComponent.meditationManager();
        Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable component method");
        meditationManager = manager;
        RxEventBus bus = component.this$0.appComponent.eventBus();
        Preconditions.checkNotNull(bus, "Cannot return null from a non-@Nullable component method");
        eventBus = bus;
        Activity activity = component.activityModule.activity;
        // The swipe helper wraps the Activity from activityModule, which must be non-null.
        swipeHelper = new me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper(Preconditions.checkNotNull(activity, "Cannot return null from a non-@Nullable @Provides method"));
        // A fresh Throttler per activity, not one taken from the app component.
        throttler = new Throttler();
        AppPreferences preferences1 = component.this$0.appComponent.appPreferences();
        Preconditions.checkNotNull(preferences1, "Cannot return null from a non-@Nullable component method");
        contentLogger = preferences1;
        RootStore root1 = component.this$0.appComponent.rootStore();
        Preconditions.checkNotNull(root1, "Cannot return null from a non-@Nullable component method");
        AnalyticsLogger logger1 = component.this$0.appComponent.analyticsLogger();
        Preconditions.checkNotNull(logger1, "Cannot return null from a non-@Nullable component method");
        SyncStore db1 = component.this$0.appComponent.database();
        Preconditions.checkNotNull(db1, "Cannot return null from a non-@Nullable component method");
        SyncStore store1 = component.this$0.appComponent.syncStore();
        Preconditions.checkNotNull(store1, "Cannot return null from a non-@Nullable component method");
        PreferencesManager preferencesManager = component.this$0.appComponent.preferencesManager();
        Preconditions.checkNotNull(preferencesManager, "Cannot return null from a non-@Nullable component method");
        StoreHelper helper3 = component.this$0.appComponent.storeHelper();
        Preconditions.checkNotNull(helper3, "Cannot return null from a non-@Nullable component method");
        // The subscription manager is built from the root store, logger, database, remote config,
        // preferences manager and store helper; remoteConfigRepository is the one argument passed
        // without a null check.
        subscribeHelper = new ChannelSubscriptionManager(root1, logger1, db1, component.this$0.appComponent.remoteConfigRepository(), preferencesManager, helper3);
        StoreHelper helper4 = component.this$0.appComponent.storeHelper();
        Preconditions.checkNotNull(helper4, "Cannot return null from a non-@Nullable component method");
        storeHelper4 = helper4;
        // These trailing checks throw NullPointerException if any of these four providers returns
        // null.
        Preconditions.checkNotNull(component.this$0.appComponent.rootStore(), "Cannot return null from a non-@Nullable component method");
        Preconditions.checkNotNull(component.this$0.appComponent.storeHelper(), "Cannot return null from a non-@Nullable component method");
        Preconditions.checkNotNull(component.this$0.appComponent.database(), "Cannot return null from a non-@Nullable component method");
        Preconditions.checkNotNull(component.this$0.appComponent.analyticsLogger(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public void onBackPressed() {
        // Back first closes the tag editor that showEditTagFragment added under
        // "edit_tag_fragment"; only when none is present does the activity handle back normally.
        EditChannelTagNameFragment f = (EditChannelTagNameFragment) getSupportFragmentManager().findFragmentByTag("edit_tag_fragment");
        if (f != null) {
            // commitAllowingStateLoss lets the removal go through even after the activity's state
            // has been saved, where commit would throw.
            getSupportFragmentManager()
                    .beginTransaction()
                    .remove(f)
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                    .commitAllowingStateLoss();
        } else {
            super.onBackPressed();
        }


    }

    public void updateSubscribedCids(SubscribedChannelStatus status) throws Exception {
        // Clearing before adding makes the set mirror only the latest status: ids {a, b} followed
        // by {b, c} leave {b, c}.
        Set<String> cids = status.getCids();
        selectedTags.clear();
        selectedTags.addAll(cids);

    }

    public void addTags(List<String> tags) {
        // Passes the whole list to one setChannelTags call for channelId; addTag calls this with a
        // single-element list.
        storeHelper4.setChannelTags(channelId, tags);
    }

    public void removeTags(List<String> tags) {
        // A null or empty list does nothing; otherwise each tag gets its own removeChannelTag
        // call, so a duplicate tag repeats the call.
        if (tags != null && tags.size() > 0) {
            for (String tag : tags) {
                storeHelper4.removeChannelTag(channelId, tag);
            }
        }

    }

    @SuppressLint("CheckResult")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // throttler, the bubble views and rootStore must all be set once super.onCreate returns,
        // since the lines below dereference them.
        super.onCreate(savedInstanceState);

        throttler.intervalMillis = 500;
        tagBubbleTextView.setFlags(18);
        // Spacing between the channel's own bubbles comes from dimension resources, converted to
        // whole pixels.
        tagBubbleTextView.horizontalSpacing = getResources().getDimensionPixelOffset(R.dimen.f6);
        tagBubbleTextView.verticalSpacing = getResources().getDimensionPixelOffset(R.dimen.gs);

        tagBubbleTextView.listener = new TagsBubbleClearListener(this);

        // One TagsBubbleAddListener instance serves all three suggestion groups.
        TagsBubbleAddListener addListener = new TagsBubbleAddListener(this);
        historyTagBubbleTextView.listener = addListener;
        categoriesTagBubbleTextView.listener = addListener;
        cmsTagBubbleTextView.listener = addListener;


        // Both subscriptions are bound to the activity lifecycle through bindToLifecycle, deliver
        // on the main thread and pass errors to ErrorLogConsumer.
        rootStore.observeSubscribedChannelStatus()
                .compose(bindToLifecycle())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(status -> updateSubscribedCids(status), ErrorLogConsumer.INSTANCE);


        // Every ChannelRecord emission rebuilds all four bubble groups through refreshTagBubbles.
        rootStore.observeChannelRecord().compose(bindToLifecycle()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(r -> refreshTagBubbles(r), ErrorLogConsumer.INSTANCE);


    }

    public final void refreshTagBubbles(ChannelRecord channelRecord) {
        // curTags are the channel's tag names, used for filtering; the channel's own group is
        // filled from getItemsForCid instead.
        List<String> curTags = channelRecord.getTagNamesForCid(channelId);
        tagBubbleTextView.populate(channelRecord.getItemsForCid(channelId));

        List<String> historyTags = channelRecord.getTags();
        // History is all known tags minus the channel's: getTags [a, b, c] with curTags [b] gives
        // [a, c]; removeAll edits the list that getTags returned.
        historyTags.removeAll(curTags);
        if (historyTags.size() > 0) {
            historyTagLayout.setVisibility(View.VISIBLE);
            // No scheduler is involved, so blockingGet maps the tags synchronously on the calling
            // thread.
            List<BubbleString> histories = io.reactivex.Observable.fromIterable(historyTags).map(ChannelSettingTagsActivity::toHistoryBubble).toList().blockingGet();
            historyTagBubbleTextView.populate(histories);

        } else {
            historyTagLayout.setVisibility(View.GONE);
        }


        // Categories are the feed state's TagList categories minus curTags and history: category
        // [a, d, e] with curTags [b] and history [a, c] gives [d, e]. With no feed state value the
        // list stays empty and the group is hidden.
        ArrayList<String> categories = new ArrayList<>();
        if (rootStore.getFeedState().state != null) {
            categories.addAll(((TagList) rootStore.getFeedState().state).getCategory());
            categories.removeAll(curTags);
            categories.removeAll(historyTags);
        }
        if (categories.size() > 0) {
            categoryTagLayout.setVisibility(View.VISIBLE);

            // maxLines becomes 2 while the arrow shows pattern R.integer.h and -1 otherwise.
            if (categoryArrow.getPattern() == getResources().getInteger(R.integer.h)) {
                categoriesTagBubbleTextView.maxLines = 2;
            } else {
                categoriesTagBubbleTextView.maxLines = -1;
            }

            List<BubbleString> labels = io.reactivex.Observable.fromIterable(categories).map(ChannelSettingTagsActivity::toCategoryBubble).toList().blockingGet();
            categoriesTagBubbleTextView.populate(labels);
            // The arrow test waits for layout so child and line counts reflect the measured
            // bubbles; the listener removes itself on its first call, so each refresh adds exactly
            // one check.
            categoriesTagBubbleTextView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    categoriesTagBubbleTextView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // The arrow hides when pattern h already holds every category as a child, or
                    // pattern j needs at most 2 lines; pattern h with 5 categories but 3 laid-out
                    // children keeps it visible.
                    if (categoryArrow.getPattern() == getResources().getInteger(R.integer.h)
                            && categoriesTagBubbleTextView.getChildCount() == categories.size()) {
                        categoryArrow.setVisibility(View.GONE);
                    } else if (categoryArrow.getPattern() == getResources().getInteger(R.integer.j)
                            && categoriesTagBubbleTextView.getLineCount() <= 2) {
                        categoryArrow.setVisibility(View.GONE);
                    } else {
                        categoryArrow.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            categoryTagLayout.setVisibility(View.GONE);
        }

        // Cms suggestions drop curTags, historyTags and categories, so none of the earlier
        // suggestion groups' tags reappear here.
        ArrayList<String> cms = new ArrayList<>();
        if (rootStore.getFeedState() != null && rootStore.getFeedState().state != null) {
            cms.addAll(((TagList) rootStore.getFeedState().state).getCms());
            cms.removeAll(curTags);
            cms.removeAll(historyTags);
            cms.removeAll(categories);
        }
        if (cms.size() > 0) {
            cmsTagLayout.setVisibility(View.VISIBLE);

            if (cmsArrow.getPattern() == getResources().getInteger(R.integer.h)) {
                cmsTagBubbleTextView.maxLines = 2;
            } else {
                cmsTagBubbleTextView.maxLines = -1;
            }

            List<BubbleString> labels = io.reactivex.Observable.fromIterable(cms).map(ChannelSettingTagsActivity::toCmsBubble).toList().blockingGet();
            cmsTagBubbleTextView.populate(labels);
            cmsTagBubbleTextView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    cmsTagBubbleTextView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // Same rule as the category arrow, with cms.size() as the child count to
                    // match.
                    if (cmsArrow.getPattern() == getResources().getInteger(R.integer.h)
                            && cmsTagBubbleTextView.getChildCount() == cms.size()) {
                        cmsArrow.setVisibility(View.GONE);
                    } else if (cmsArrow.getPattern() == getResources().getInteger(R.integer.j)
                            && cmsTagBubbleTextView.getLineCount() <= 2) {
                        cmsArrow.setVisibility(View.GONE);
                    } else {
                        cmsArrow.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            cmsTagLayout.setVisibility(View.GONE);
        }
    }

    public static void showMessageDialog(ChannelSettingTagsActivity activity, String message) {
        // The dialog is stored on the activity before showing so onDestroy can dismiss it.
        activity.tagDialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
        activity.tagDialog.title(Integer.valueOf(R.string.adk), null);
        activity.tagDialog.message(null, message, null);

        // Confirm goes to onDialogConfirm and cancel to dismissDialog; cancelable(true) also lets
        // it close without either button.
        activity.tagDialog.positiveButton(R.string.adf, null, s -> activity.onDialogConfirm(s));
        activity.tagDialog.negativeButton(Integer.valueOf(R.string.cx), null, d -> dismissDialog(d));
        activity.tagDialog.cancelable(true);
        activity.tagDialog.show();
    }

    /**
     * Returns Unit.INSTANCE so it fits the Kotlin function type that MaterialDialog callbacks
     * take.
     */
    public static Unit dismissDialog(MaterialDialog d) {
        d.dismiss();
        return Unit.INSTANCE;
    }

    public Unit onDialogConfirm(MaterialDialog d) {
        // Subscribes to channelId with source "channel_setting" only when checkSubscriptionLimit
        // returns true.
        if (subscribeHelper.checkSubscriptionLimit(ChannelSettingTagsActivity.this)) {
            subscribeHelper.onSubscribedById(channelId, "channel_setting");
        }
        return Unit.INSTANCE;
    }

    public static void showEditTagFragment(ChannelSettingTagsActivity activity, String src) {
        EditChannelTagNameFragment editTagFragment = new EditChannelTagNameFragment();
        // The editor gets the current record state and the tag to start from; a null or empty src
        // turns its result into an added tag, anything else into a rename of src.
        editTagFragment.channelRecord = activity.rootStore.getRecordState();
        editTagFragment.initialTag = src;
        editTagFragment.mergeFunction = des -> activity.addTag(src, des);

        // Adding it under "edit_tag_fragment" is what lets onBackPressed find and remove it.
        activity.getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.q8, editTagFragment, "edit_tag_fragment")
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .commitAllowingStateLoss();
    }


    @Override
    public int getLayoutResId() {
        return R.layout.ab;
    }

    @Override
    public View getBarView() {
        return null;
    }

    public void onClickArrow(View view) {
        // Only the two arrow ids react; any other view is ignored.
        switch (view.getId()) {
            case R.id.jo:
                TypefaceIconView categoryArrow = (TypefaceIconView) view;
                int curPattern = categoryArrow.getPattern();
                // Any pattern other than R.integer.h switches to h, so the arrow alternates
                // between h and j.
                if (curPattern == getResources().getInteger(R.integer.h)) {
                    categoryArrow.setPattern(getResources().getInteger(R.integer.j));
                } else {
                    categoryArrow.setPattern(getResources().getInteger(R.integer.h));
                }
                // Rebuilding from the current record state recomputes maxLines and arrow
                // visibility for the new pattern.
                refreshTagBubbles(rootStore.getRecordState());
                break;
            case R.id.l8:
                TypefaceIconView cmsArrow = (TypefaceIconView) view;
                int curPattern2 = cmsArrow.getPattern();
                if (curPattern2 == getResources().getInteger(R.integer.h)) {
                    cmsArrow.setPattern(getResources().getInteger(R.integer.j));
                } else {
                    cmsArrow.setPattern(getResources().getInteger(R.integer.h));
                }
                refreshTagBubbles(rootStore.getRecordState());
                break;
        }
    }

    @Override
    public void onDestroy() {
        // A dialog still showing is dismissed and its reference dropped before the activity goes
        // away; one already closed is left as is.
        if (tagDialog != null && tagDialog.isShowing()) {
            tagDialog.dismiss();
            tagDialog = null;
        }
        super.onDestroy();
    }
}
