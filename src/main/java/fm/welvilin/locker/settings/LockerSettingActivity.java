/*
 * Shows the locker settings screen: a switch row that turns the locker flag on or off, and a
 * three-column grid of themes. Views are bound by the generated view binding, and dependencies are
 * injected before onCreate uses them. onCreate subscribes to theme results from the injected state
 * observables and rebuilds the adapter list with a default entry first. It then starts the load by
 * passing a theme source to transform. The adapter is refreshed again on every resume and redrawn
 * after configuration changes.
 */
package fm.welvilin.locker.settings;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;


import app.data.AnalyticsLogger;
import app.data.EpisodeDownloadController;
import app.config.remote.RemoteConfigRepository;
import app.core.ui.AppPreferences;
import app.store.reducers.MediaFocusSource;
import app.store.reducers.StateObservables;
import app.store.reducers.RootStore;
import app.cache.theme.ThemeRepository;
import app.cache.theme.ThemeRequest;
import app.data.prefs.SyncStore;
import app.locker.player.LockerPlayerLauncher;
import app.data.wallet.ThemeManager;
import app.util.CommonHelpers;

import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity;
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapGridLayoutManager;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.locker.model.Theme;
import fm.welvilin.locker.model.ThemeBundle;
import fm.welvilin.meditation.manager.MeditationManager;
import fm.welvilin.player.WelviLinPlayer;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.functions.Consumer;

@Route(path = "/app/locker/setting")
public class LockerSettingActivity extends BaseActivity {

    @Inject
    public StateObservables presenter;

    @Inject
    public LockerSettingAdapter adapter;

    @Inject
    public DataManager dataManager;

    @Inject
    public AppPreferences appPrefs;

    @Inject
    public LockerPlayerLauncher lockerManager;

    @BindView(R.id.aek)
    public RecyclerView mRecyclerView;

    @BindView(R.id.alh)
    public View mSwitchContainer;

    @BindView(R.id.ali)
    public Switch mSwitchNewSubs;

    @BindView(R.id.alj)
    public TextView mSwtichSummary;

    @BindView(R.id.alk)
    public TextView mSwitchTitle;

    @Override
    public void injectActivity(fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.bb;
    }

    @Override
    public View getBarView() {
        return null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Redraws every cell after a configuration change that the activity handles itself instead
        // of being recreated.
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.w_);
        mSwitchTitle.setText(R.string.w_);
        mSwtichSummary.setText(R.string.wa);
        // The switch takes the stored preference once, when the screen is created; it is not read
        // again on resume.
        mSwitchNewSubs.setChecked(appPrefs.isSlpEnabled());
        // Taps are handled on the whole row rather than on the switch. The new state is the
        // inverse of the current one and is saved under slp_enable. Only turning it on asks the
        // locker manager to launch if something is playing; turning it off launches nothing.
        mSwitchContainer.setOnClickListener(view -> {
            boolean checked;
            checked = !mSwitchNewSubs.isChecked();
            mSwitchNewSubs.setChecked(checked);
            appPrefs.setBoolean("slp_enable", checked);

            if (checked) {
                lockerManager.launchIfPlaying();
            }
        });
        WrapGridLayoutManager layoutManager = new WrapGridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);

        // Results arrive on the main thread, and the subscription ends with the activity
        // lifecycle. Requests without a state are ignored, and errors are only printed.
        presenter.observeTheme().compose(bindToLifecycle())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((Consumer<ThemeRequest>) themeRequest -> {
                    if (themeRequest != null && themeRequest.state != null) {
                        ThemeBundle bundle;
                        bundle = (ThemeBundle) themeRequest.state;
                        // Each emission replaces the whole list rather than appending to it, so
                        // repeated results do not duplicate themes.
                        List<Theme> themes = bundle.themes;
                        // The default entry always comes first
                        adapter.themes.clear();
                        adapter.themes.add(adapter.createDefaultTheme());
                        adapter.themes.addAll(themes);
                        adapter.refresh();
                    }
                }, (Consumer<Throwable>) Throwable::printStackTrace);

        // The observer above is attached before this call starts the load through transform. The
        // returned stream is subscribed with no handlers.
        ThemeRepository.ThemeSource source = new ThemeRepository.ThemeSource(dataManager, analyticsLogger);
        presenter.transform(source).subscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.refresh();
    }
}
