package fm.welvilin.locker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;

import d.l.a.a.a.i.b;

import app.core.ui.AppPreferences;
import app.config.remote.RemoteConfigRepository;
import app.data.AnalyticsLogger;
import app.data.EpisodeDownloadController;
import app.data.prefs.SyncStore;
import app.data.wallet.ThemeManager;
import app.di.component.AppComponentImpl;
import app.di.component.Marker;
import app.lifecycle.ComponentLocator;
import app.store.reducers.MediaFocusSource;
import app.store.reducers.StoreState;

import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.meditation.manager.MeditationManager;
import fm.welvilin.player.WelviLinPlayer;

import app.util.CommonHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Opened through this route path rather than by class name.
 */
@Route(path = "/app/locker/player")
public class LockerPlayerActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Assigned by LockerPlayerActivity_ViewBinding and set back to null when that binding is
     * unbound.
     */
    @BindView(R.id.atc)
    public ViewPager mViewPager;

    /** Injects the activity's dependencies from the component. */
    @Override
    public void setupComponent(Marker component) {
        AppComponentImpl.ActivityComponentImpl activityComponent = (AppComponentImpl.ActivityComponentImpl) component;
        AnalyticsLogger logger = activityComponent.this$0.appComponent.getLogger();
        b.c(logger, "Cannot return null from a non-@Nullable component method");
        analyticsLogger = logger;
        EpisodeDownloadController downloadController = activityComponent.this$0.appComponent.getEpisodeDownloadController();
        b.c(downloadController, "Cannot return null from a non-@Nullable component method");
        episodeDownloadController = downloadController;
        ContentEventLogger eventLogger = activityComponent.this$0.appComponent.getContentEventLogger();
        b.c(eventLogger, "Cannot return null from a non-@Nullable component method");
        contentEventLogger = eventLogger;
        ThemeManager manager = activityComponent.this$0.appComponent.getThemeManager();
        b.c(manager, "Cannot return null from a non-@Nullable component method");
        themeManager = manager;
        SyncStore store = activityComponent.this$0.appComponent.getSyncStore();
        b.c(store, "Cannot return null from a non-@Nullable component method");
        syncStore = store;
        StoreState state = activityComponent.this$0.appComponent.getStoreState();
        b.c(state, "Cannot return null from a non-@Nullable component method");
        storeState = state;
        StoreHelper helper = activityComponent.this$0.appComponent.getStoreHelper();
        b.c(helper, "Cannot return null from a non-@Nullable component method");
        storeHelper = helper;
        WelviLinPlayer welviLinPlayer = activityComponent.this$0.appComponent.getPlayer();
        b.c(welviLinPlayer, "Cannot return null from a non-@Nullable component method");
        player = welviLinPlayer;
        // The data manager result is passed along but not stored.
        b.c(activityComponent.this$0.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method");
        RemoteConfigRepository configRepository = activityComponent.this$0.appComponent.getRemoteConfigRepository();
        b.c(configRepository, "Cannot return null from a non-@Nullable component method");
        remoteConfigRepository = configRepository;
        EpisodeHelper episodeHelper1 = activityComponent.this$0.appComponent.getEpisodeHelper();
        b.c(episodeHelper1, "Cannot return null from a non-@Nullable component method");
        episodeHelper = episodeHelper1;
        ChannelHelper channelHelper1 = activityComponent.this$0.appComponent.getChannelHelper();
        b.c(channelHelper1, "Cannot return null from a non-@Nullable component method");
        channelHelper = channelHelper1;
        AppPreferences preferences = activityComponent.this$0.appComponent.getAppPreferences();
        b.c(preferences, "Cannot return null from a non-@Nullable component method");
        appPreferences = preferences;
        MediaFocusSource focusSource = activityComponent.this$0.appComponent.getMediaFocusSource();
        b.c(focusSource, "Cannot return null from a non-@Nullable component method");
        mediaFocusSource = focusSource;
        MeditationManager meditationManager1 = activityComponent.this$0.appComponent.getMeditationManager();
        b.c(meditationManager1, "Cannot return null from a non-@Nullable component method");
        meditationManager = meditationManager1;
        RxEventBus bus = activityComponent.this$0.appComponent.getRxEventBus();
        b.c(bus, "Cannot return null from a non-@Nullable component method");
        rxEventBus = bus;
        Activity activity = activityComponent.activityModule.activity;
        // Unlike the values above, the activity comes from the activity module, not from the app
        // component.
        activityDependency = CommonHelpers.checkAndProvide(activity, "Cannot return null from a non-@Nullable @Provides method", activity, activityComponent);
    }

    @Override
    public View getBarView() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ba;
    }


    /**
     * Fragments and titles are parallel lists, so index i of one always belongs to index i of the
     * other. Only addFragment appends, which keeps them aligned. Any other change to either list
     * would break getPageTitle.
     */
    public static class LockerAdapter extends FragmentPagerAdapter {

        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public LockerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String label) {
            fragments.add(fragment);
            titles.add(label);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // These two flags let the window show over the lock screen and dismiss a non-secure
        // keyguard. They are applied before super.onCreate runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        // Hides the navigation bar. With the sticky immersive flag, a user swipe shows the bar
        // only for a moment before it hides again.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        super.onCreate(savedInstanceState);
        // Transparent, so whatever lies behind the activity shows through wherever a page draws
        // nothing.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The page order matters. Index 0 is the blank page that onPageSelected treats as
        // "dismiss", and index 1 is the player.
        LockerAdapter lockerAdapter = new LockerAdapter(getSupportFragmentManager());
        LockerBlankFragment lockerBlankFragment = new LockerBlankFragment();
        lockerAdapter.addFragment(lockerBlankFragment, "");
        LockerPlayerFragment lockerPlayerFragment = new LockerPlayerFragment();
        lockerAdapter.addFragment(lockerPlayerFragment, "");
        mViewPager.setAdapter(lockerAdapter);
        // Opens on the player page. The listener is added only afterwards, so this first jump is
        // never reported to onPageSelected.
        mViewPager.setCurrentItem(1);
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The isFinishing check stops a second finish call if page 0 is selected again while the
        // activity is already closing.
        if (position == 0 && !isFinishing()){
            finish();
            // Turns off the exit animation, because the swipe has already moved the player off
            // screen.
            overridePendingTransition(0,0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * When the device is not interactive, this returns false and a resume does not trigger a sync.
     */
    @Override
    public boolean shouldSyncOnResume() {
        // True only while the screen is on.
        PowerManager powerManager = (PowerManager) ComponentLocator.app.getSystemService(Context.POWER_SERVICE);
        return powerManager.isInteractive();
    }

}
