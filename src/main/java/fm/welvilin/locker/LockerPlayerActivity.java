/*
 * Full-screen activity, reachable through its router path, that shows above the lock screen and
 * hosts a two-page pager: a blank page at index 0 and the player page at index 1. It opens on the
 * player page, and swiping back to the blank page finishes the activity with no transition, so the
 * swipe acts as a dismiss gesture. Whether data syncs on resume depends on whether the screen is
 * currently interactive.
 */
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
import app.store.reducers.RootStore;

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

@Route(path = "/app/locker/player")
public class LockerPlayerActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Set by LockerPlayerActivity_ViewBinding from the layout and cleared again by its unbind.
     */
    @BindView(R.id.atc)
    public ViewPager mViewPager;

    /** Injects the activity's dependencies from the component. */
    @Override
    public void injectComponent(Marker component) {
        ((fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent) component).inject(this);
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
     * Pager adapter over two parallel lists; addFragment is the only method here that grows them,
     * and it always adds to both, so a fragment and its title share an index and getItem and
     * getPageTitle stay in step.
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
        // These window flags let the activity show on top of the keyguard and dismiss a keyguard
        // that is not secure.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        // Hides the navigation bar and lays content out as if it were hidden; sticky immersive
        // mode hides the bar again after a swipe briefly reveals it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        super.onCreate(savedInstanceState);
        // With a transparent window background, whatever lies behind the activity shows wherever
        // the pages draw nothing.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LockerAdapter lockerAdapter = new LockerAdapter(getSupportFragmentManager());
        // Order matters: the blank page becomes index 0 and the player index 1, which
        // setCurrentItem and onPageSelected both rely on.
        LockerBlankFragment lockerBlankFragment = new LockerBlankFragment();
        lockerAdapter.addFragment(lockerBlankFragment, "");
        LockerPlayerFragment lockerPlayerFragment = new LockerPlayerFragment();
        lockerAdapter.addFragment(lockerPlayerFragment, "");
        mViewPager.setAdapter(lockerAdapter);
        // Start on the player page, so the blank page is reached only by swiping.
        mViewPager.setCurrentItem(1);
        // The listener is added after setCurrentItem, so the initial selection of page 1 is never
        // reported to onPageSelected.
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Index 0 is the blank page; the isFinishing check keeps finish from being called again if
        // page 0 is selected while the activity is already closing, and the zero transition
        // animations make the dismiss instant.
        if (position == 0 && !isFinishing()){
            finish();
            overridePendingTransition(0,0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean shouldSyncOnResume() {
        // True only while the screen is on.
        PowerManager powerManager = (PowerManager) ComponentLocator.app.getSystemService(Context.POWER_SERVICE);
        return powerManager.isInteractive();
    }

}
