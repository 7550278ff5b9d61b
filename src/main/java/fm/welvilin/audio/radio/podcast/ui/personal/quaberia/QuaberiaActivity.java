/*
 * Shows MyChannelsFragment, LiveMyReplaysFragment (only when liveEnv.hasLive is true) and
 * DraftBoxFragment as tabs of a swipeable pager. Dependencies arrive through injectComponent, and
 * views and route extras through their generated helpers. onCreate then reads mToolbar,
 * mViewPager, liveEnv, eventBus and the jump flags, so all of them must be set before it reaches
 * them. The start tab comes from the extras, and a later StringHolder with non-empty text on the
 * event bus moves the pager to the drafts tab.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.quaberia;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import dagger.internal.Preconditions;

import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import fm.welvilin.audio.radio.podcast.ui.base.BaseSwipeActivity;
import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.draft.DraftBoxFragment;
import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.mychannel.MyChannelsFragment;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.live.ui.LiveEnv;
import fm.welvilin.live.ui.replays.LiveMyReplaysFragment;
import fm.welvilin.meditation.manager.MeditationManager;
import fm.welvilin.player.WelviLinPlayer;

import app.data.AnalyticsLogger;
import app.data.EpisodeDownloadController;
import app.data.wallet.ThemeManager;
import app.store.reducers.MediaFocusSource;
import app.store.reducers.StoreState;
import app.playback.event.StringHolder;
import app.config.remote.RemoteConfigRepository;
import app.core.ui.AppPreferences;
import app.data.prefs.SyncStore;
import app.deeplink.RouteLauncher;
import app.di.component.AppComponentImpl;
import app.di.component.Marker;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Screen with the quaberia tabs, opened by route. The jumpDraft and jumpReplays extras choose the
 * tab it starts on.
 */
@Route(path = "/app/quaberia")
public class QuaberiaActivity extends BaseSwipeActivity {

    /**
     * Read in onCreate and selectDefaultTab; hasLive decides whether the replays tab exists, which
     * moves the drafts tab from index 1 to index 2.
     */
    @Inject
    public LiveEnv liveEnv;

    /**
     * Filled from the boolean extra of the same name; when the extra is absent the field keeps its
     * default of false.
     */
    @Autowired(name = "jumpDraft")
    public boolean jumpDraft;

    /**
     * Has an effect only when liveEnv.hasLive is true, since without live there is no replays tab.
     */
    @Autowired(name = "jumpReplays")
    public boolean jumpReplays;

    /**
     * New instances are made on every onCreate and handed to the pager adapter, which serves them
     * by position.
     */
    public DraftBoxFragment draftBoxFragment;
    public LiveMyReplaysFragment replaysFragment;
    public MyChannelsFragment myChannelsFragment;

    @BindView(R.id.alp)
    public SmartTabLayout mViewPagerTabs;
    @BindView(R.id.ats)
    public ViewPager mViewPager;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    public CustomerPagerAdapter pagerAdapter;

    /**
     * Casts the marker to the activity component, so any other component type throws
     * ClassCastException. Each dependency is fetched from the app component, checked with
     * Preconditions (which throws NullPointerException with the given message on null) and stored
     * in an inherited field, ending with liveEnv, the only one declared here.
     */
    @Override
    public void injectComponent(Marker component) {
        // Field injection from the activity component
        AppComponentImpl.ActivityComponentImpl componentImpl = (AppComponentImpl.ActivityComponentImpl) component;
        MediaFocusSource mediaFocusSource = componentImpl.this$0.appComponent.mediaFocusSource();
        Preconditions.checkNotNull(mediaFocusSource, "Cannot return null from a non-@Nullable component method");
        this.mediaFocusProvider = mediaFocusSource;
        StoreState storeState = componentImpl.this$0.appComponent.storeState();
        Preconditions.checkNotNull(storeState, "Cannot return null from a non-@Nullable component method");
        this.dbHelper = storeState;
        ContentEventLogger contentEventLogger = componentImpl.this$0.appComponent.contentEventLogger();
        Preconditions.checkNotNull(contentEventLogger, "Cannot return null from a non-@Nullable component method");
        this.contentEventLogger = contentEventLogger;
        RemoteConfigRepository remoteConfigRepository = componentImpl.this$0.appComponent.remoteConfigRepository();
        Preconditions.checkNotNull(remoteConfigRepository, "Cannot return null from a non-@Nullable component method");
        this.remoteConfig = remoteConfigRepository;
        ThemeManager themeManager = componentImpl.this$0.appComponent.themeManager();
        Preconditions.checkNotNull(themeManager, "Cannot return null from a non-@Nullable component method");
        this.themeHelper = themeManager;
        EpisodeDownloadController episodeDownloadController = componentImpl.this$0.appComponent.episodeDownloadController();
        Preconditions.checkNotNull(episodeDownloadController, "Cannot return null from a non-@Nullable component method");
        this.episodeManager = episodeDownloadController;
        StoreHelper storeHelper = componentImpl.this$0.appComponent.storeHelper();
        Preconditions.checkNotNull(storeHelper, "Cannot return null from a non-@Nullable component method");
        this.storeHelper = storeHelper;
        WelviLinPlayer welviLinPlayer = componentImpl.this$0.appComponent.welviLinPlayer();
        Preconditions.checkNotNull(welviLinPlayer, "Cannot return null from a non-@Nullable component method");
        this.player = welviLinPlayer;
        Preconditions.checkNotNull(componentImpl.this$0.appComponent.dataManager(), "Cannot return null from a non-@Nullable component method");
        AppPreferences appPreferences = componentImpl.this$0.appComponent.appPreferences();
        Preconditions.checkNotNull(appPreferences, "Cannot return null from a non-@Nullable component method");
        this.preferenceStore = appPreferences;
        EpisodeHelper episodeHelper = componentImpl.this$0.appComponent.episodeHelper();
        Preconditions.checkNotNull(episodeHelper, "Cannot return null from a non-@Nullable component method");
        this.episodeHelper = episodeHelper;
        ChannelHelper channelHelper = componentImpl.this$0.appComponent.channelHelper();
        Preconditions.checkNotNull(channelHelper, "Cannot return null from a non-@Nullable component method");
        this.channelHelper = channelHelper;
        SyncStore syncStore = componentImpl.this$0.appComponent.syncStore();
        Preconditions.checkNotNull(syncStore, "Cannot return null from a non-@Nullable component method");
        this.mediaHelper = syncStore;
        AnalyticsLogger welviLinEventLogger = componentImpl.this$0.appComponent.welviLinEventLogger();
        Preconditions.checkNotNull(welviLinEventLogger, "Cannot return null from a non-@Nullable component method");
        this.analyticsLogger = welviLinEventLogger;
        MeditationManager meditationManager = componentImpl.this$0.appComponent.meditationManager();
        Preconditions.checkNotNull(meditationManager, "Cannot return null from a non-@Nullable component method");
        this.meditationManager = meditationManager;
        RxEventBus rxEventBus = componentImpl.this$0.appComponent.rxEventBus();
        Preconditions.checkNotNull(rxEventBus, "Cannot return null from a non-@Nullable component method");
        this.eventBus = rxEventBus;
        Activity activity = componentImpl.activityModule.activity;
        // The swipe-back helper is built around the module's activity; a null activity fails the
        // check before construction.
        swipeHelper = new me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper(Preconditions.checkNotNull(activity, "Cannot return null from a non-@Nullable @Provides method"));
        Preconditions.checkNotNull(componentImpl.this$0.appComponent.episodeDownloadController(), "Cannot return null from a non-@Nullable component method");
        LiveEnv liveEnv = componentImpl.this$0.appComponent.liveEnv();
        Preconditions.checkNotNull(liveEnv, "Cannot return null from a non-@Nullable component method");
        this.liveEnv = liveEnv;
    }

    @Override
    public View getBarView() {
        return null;
    }

    @Override
    public boolean shouldSyncOnResume() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.bt;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The toolbar serves as the action bar, and its navigation icon runs onBackClick2, which
        // delegates to onBackPressed.
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(this::onBackClick2);
        mToolbar.setTitle(getString(R.string.a3q));
        // The order of addFragment sets tab positions: with live, 0 is channels, 1 replays and 2
        // drafts; without live, 0 is channels and 1 drafts. The index choices below depend on this
        // order.
        pagerAdapter = new CustomerPagerAdapter(getSupportFragmentManager());
        draftBoxFragment = new DraftBoxFragment();
        replaysFragment = new LiveMyReplaysFragment();
        myChannelsFragment = new MyChannelsFragment();
        // MyChannelsFragment gets an empty argument bundle; no keys are put into it.
        Bundle bundle = new Bundle();
        myChannelsFragment.setArguments(bundle);
        // Titles are upper-cased with the default locale.
        pagerAdapter.addFragment(myChannelsFragment, getString(R.string.yz).toUpperCase());
        if (liveEnv.hasLive) {
            pagerAdapter.addFragment(replaysFragment, getString(R.string.sz).toUpperCase());
        }
        pagerAdapter.addFragment(draftBoxFragment, getString(R.string.lc).toUpperCase());
        // All tabs are added before the adapter is attached; addFragment does not notify the
        // adapter of later additions.
        mViewPager.setAdapter(pagerAdapter);

        // With live the drafts tab is index 2, without it 1; for example, hasLive false with
        // jumpDraft true opens tab 1.
        if (jumpDraft) {
            mViewPager.setCurrentItem(liveEnv.hasLive ? 2 : 1);
        }

        // Checked after jumpDraft, so when both flags are set and live is on, replays at index 1
        // wins. Without live this extra is ignored.
        if (jumpReplays && liveEnv.hasLive) {
            mViewPager.setCurrentItem(1);
        }

        // Tabs are linked only after the pager has its adapter, so the tab strip is built from the
        // full set of pages.
        if (mViewPagerTabs != null) {
            mViewPagerTabs.setViewPager(mViewPager);
            mViewPagerTabs.setVisibility(View.VISIBLE);
        }

        // bindToLifecycle ends the subscription with the activity lifecycle. Events are delivered
        // on the main thread because selectDefaultTab changes the pager, and errors go to
        // onEventError.
        eventBus.toObservable(StringHolder.class)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::selectDefaultTab, QuaberiaActivity::onEventError);
    }

    @OnClick(R.id.aeg)
    public void onFloatingActionButton(View view) {
        RouteLauncher.openAudioRecord();
    }

    public void onBackClick2(View view) {
        onBackPressed();
    }

    @Override
    public void onDestroy() {
        // The adapter is detached before the base teardown runs, so the pager no longer holds it
        // during destruction.
        mViewPager.setAdapter(null);
        super.onDestroy();
    }

    /**
     * Keeps fragments and titles in two parallel lists. addFragment appends to both, so index i of
     * each list belongs to the same tab and getCount is valid for both.
     */
    public class CustomerPagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public CustomerPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Positions outside 0 to getCount() minus 1 throw IndexOutOfBoundsException.
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A null holder, a null pager, or null or empty text leaves the tab as it is. Any other text
     * selects drafts; for example, with hasLive true the pager moves to index 2. Beyond emptiness,
     * the text itself is not read.
     */
    public void selectDefaultTab(StringHolder holder) throws Exception {
        if (holder != null) {
            if (mViewPager != null && !TextUtils.isEmpty(holder.text)) {
                mViewPager.setCurrentItem(liveEnv.hasLive ? 2 : 1);
            }
        }
    }

    // Error callback of the event subscription; only reads the message
    public static void onEventError(Throwable throwable) throws Exception {
        throwable.getMessage();
    }

    // QuaberiaErrorHandler's form of the event error callback
    public static void ignoreError(Throwable throwable) throws Exception {
        onEventError(throwable);
    }
}
