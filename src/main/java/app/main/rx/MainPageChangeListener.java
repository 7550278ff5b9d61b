/*
 * Reacts to page changes on the main pager. It stores the selected tab in the activity, saves it
 * with a timestamp, and then does work specific to certain tabs. Leaving page 2 ends the
 * subscribed list's action mode, and selecting page 2 may fetch followed live rooms. Page 3
 * refreshes the personal fragment and clears its share dot. The subscribed fragment passed to the
 * constructor is used only to end action mode; the live fetch reads the fragment from the
 * activity's pager adapter instead.
 */
package app.main.rx;

import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import app.playback.event.FlagState;
import app.live.state.LiveMyFollowingStateReducer;
import app.meditation.ui.MeditationHelper;
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import fm.welvilin.audio.radio.podcast.ui.base.BaseFragment;
import fm.welvilin.audio.radio.podcast.ui.main.MainActivity;
import fm.welvilin.audio.radio.podcast.ui.personal.PersonalFragment;
import fm.welvilin.audio.radio.podcast.ui.subscribed.MainSubscribedFragmentNew;
import fm.welvilin.audio.radio.podcast.ui.subscribed.SubscribedContentAdapter;
import fm.welvilin.live.data.LiveDataManager;
import fm.welvilin.live.ui.LiveEnv;

public class MainPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final MainSubscribedFragmentNew subscribedFragment;
    public final MainActivity mainActivity;

    public MainPageChangeListener(MainActivity mainActivity,
                                  MainSubscribedFragmentNew subscribedFragment) {
        this.mainActivity = mainActivity;
        this.subscribedFragment = subscribedFragment;
    }

    @Override
    public void onPageSelected(int position) {
        this.mainActivity.setMCurrentTab(position);
        PreferencesManager pm = this.mainActivity.mPreferencesManager;
        Integer val = Integer.valueOf(position);
        // Saves the page index and the current time through the activity's PreferencesManager. The
        // in-memory tab is set first, and the checks below read it back.
        pm.setLastHomePage(val);
        this.mainActivity.mPreferencesManager.setLastChangeHomepageTime(System.currentTimeMillis());
        // Any page other than 2 ends the subscribed list's action mode. If the adapter is null,
        // there is nothing to end.
        if (position != 2) {
            SubscribedContentAdapter subscribedContentAdapter = this.subscribedFragment.subscribedContentHolder.mAdapter;
            if (subscribedContentAdapter != null) {
                subscribedContentAdapter.exitActionMode();
            }
        }
        MainActivity mainActivity = this.mainActivity;
        int pageIndex = mainActivity.getMCurrentTab();
        // Page 3 refreshes data only if the adapter holds a PersonalFragment at that index; any
        // other fragment type is skipped.
        if (pageIndex == 3) {
            BaseFragment baseFragment = mainActivity.getMPagerAdapter().fragments.get(pageIndex);
            if (baseFragment instanceof PersonalFragment) {
                ((PersonalFragment) baseFragment).refreshData();
            }
        }
        MainActivity mainActivity2 = this.mainActivity;
        int i = mainActivity2.getMCurrentTab();
        if (i == 2) {
            BaseFragment baseFragment2 = mainActivity2.getMPagerAdapter().fragments.get(i);
            if (baseFragment2 instanceof MainSubscribedFragmentNew) {
                MainSubscribedFragmentNew mainSubscribedFragmentNew = (MainSubscribedFragmentNew) baseFragment2;
                // The live fetch needs all of these: a root store, a live data manager, an account
                // that is not a device account, and live enabled in personal. A null liveEnv
                // throws UninitializedPropertyAccessException naming mLiveEnv.
                if (mainSubscribedFragmentNew.mRootStore != null && mainSubscribedFragmentNew.mLiveDataManager != null && !MeditationHelper.isDeviceAccount(mainSubscribedFragmentNew.mRootStore.getAccount())) {
                    LiveEnv liveEnv = mainSubscribedFragmentNew.liveEnv;
                    if (liveEnv == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mLiveEnv");
                        throw null;
                    } else if (liveEnv.isLiveEnableInPersonal()) {
                        n3.rx.flow.EventTransformer rootStore = mainSubscribedFragmentNew.mRootStore;
                        if (rootStore == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mRootStore");
                            throw null;
                        }
                        LiveDataManager liveDataManager = mainSubscribedFragmentNew.mLiveDataManager;
                        if (liveDataManager != null) {
                            // Sends a FetchAction built from the live data manager with arguments
                            // 0 and 3 through the root store. subscribe() takes no consumers, so
                            // the result is not read here.
                            rootStore.transform(new LiveMyFollowingStateReducer.FetchAction(liveDataManager, 0, 3)).subscribe();
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mLiveDataManager");
                            throw null;
                        }
                    }
                }
            }
        }
        // On page 3, unless the notification-dot preference is true, this stores false for the
        // share-dot key and posts FlagState(false) on the activity's event bus. FlagState is the
        // type that MainDotConsumer passes to onShareDotChanged.
        if (position == 3 && !this.mainActivity.mStoreHelper.getBoolean("pref_show_notification_dot", false)) {
            this.mainActivity.mStoreHelper.putBoolean("pref_show_personal_for_share_dot", false);
            this.mainActivity.eventBus.post(new FlagState(false));
            // The wallet red-dot count is incremented only when tab 3's tag is "wallet-reddot",
            // for example from 4 to 5. TextUtils.equals treats a null tag as no match.
            if (TextUtils.equals((String) this.mainActivity.mTabLayout.getTabAt(3).getTag(), "wallet-reddot")) {
                PreferencesManager preferencesManager = this.mainActivity.mPreferencesManager;
                Integer count = preferencesManager.getWalletRedDotCountOfPersonal().intValue() + 1;
                preferencesManager.setWalletRedDotCountOfPersonal(count);
            }
        }
    }
}
