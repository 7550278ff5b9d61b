/*
 * Settings screen reached through the route "/app/settings". Its two key fields, filled from
 * intent extras, are read in onCreate and passed as arguments to a new SettingsFragment, which
 * then fills the layout's container view. Activity results are handed on to that fragment, so it
 * receives the answers to whatever it starts.
 */
package fm.welvilin.audio.radio.podcast.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import app.data.EpisodeDownloadController;
import app.config.remote.RemoteConfigRepository;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent;
import app.di.component.AppComponentImpl;
import fm.welvilin.audio.radio.podcast.ui.base.BaseSwipeActivity;
import app.settings.listeners.SettingsFragment;
import app.data.wallet.ThemeManager;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;
import fm.welvilin.meditation.manager.MeditationManager;
import fm.welvilin.player.WelviLinPlayer;

@Route(path = "/app/settings")
public class SettingsActivity extends BaseSwipeActivity {
    /**
     * Item key from the "preferenceItemKey" extra; it may be null.
     */
    @Autowired
    public String itemKey;
    /**
     * Screen key from the extra of the same name; it may be null.
     */
    @Autowired
    public String preferenceScreenKey;
    /**
     * Set in onCreate, and onActivityResult relies on it being set.
     */
    public SettingsFragment settingsFragment;

    // Fills the screen's @Inject fields (BaseActivity's) from the app component.
    @Override
    public void injectActivity(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded for every request code, with no filtering.
        settingsFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle(getString(fm.welvilin.audiobook.radio.podcastz.R.string.abe));
        String screenKey = this.preferenceScreenKey;
        String preferenceItemKey = this.itemKey;
        SettingsFragment fragment = new SettingsFragment();
        Bundle arguments = new Bundle();
        // Null or empty keys are left out, so the fragment finds no argument rather than an empty
        // string.
        if (!TextUtils.isEmpty(screenKey)) {
            arguments.putString("preferenceScreenKey", screenKey);
        }
        if (!TextUtils.isEmpty(preferenceItemKey)) {
            arguments.putString("preferenceItemKey", preferenceItemKey);
        }
        fragment.setArguments(arguments);
        this.settingsFragment = fragment;
        // replace() removes any fragment already in the container, including one restored after
        // recreation, so the new one is the only one there. commit() applies the change later, not
        // at once.
        getFragmentManager().beginTransaction().replace(fm.welvilin.meditation.R.id.container, settingsFragment).commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int layoutResId() {
        return fm.welvilin.audiobook.radio.podcastz.R.layout.c3;
    }

    @Override
    public View getMainScrollableView() {
        // No scrollable view is reported.
        return null;
    }
}
