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

import d.l.a.a.a.i.b;

import app.data.WelviLinEventLogger;
import app.data.EpisodeDownloadController;
import app.config.remote.RemoteConfigRepository;
import app.core.ui.AppPreferences;
import app.store.reducers.MediaFocusSource;
import app.store.reducers.StateObservables;
import app.store.reducers.StoreState;
import app.cache.theme.ThemeRepository;
import app.cache.theme.ThemeRequest;
import app.data.prefs.SyncStore;
import app.di.component.ActivityComponent;
import app.di.component.impl.ActivityComponentImpl;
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
    public void setupComponent(ActivityComponent component) {
        ActivityComponentImpl impl = (ActivityComponentImpl) component;
        WelviLinEventLogger logger = impl.appComponent().eventLogger();
        b.c(logger, "Cannot return null from a non-@Nullable component method");
        eventLogger = logger;
        EpisodeDownloadController downloadController = impl.appComponent().episodeDownloadController();
        b.c(downloadController, "Cannot return null from a non-@Nullable component method");
        episodeDownloadController = downloadController;
        ContentEventLogger contentLogger = impl.appComponent().contentEventLogger();
        b.c(contentLogger, "Cannot return null from a non-@Nullable component method");
        contentEventLogger = contentLogger;
        AppPreferences prefs = impl.appComponent().appPreferences();
        b.c(prefs, "Cannot return null from a non-@Nullable component method");
        preferences = prefs;
        RemoteConfigRepository config = impl.appComponent().remoteConfig();
        b.c(config, "Cannot return null from a non-@Nullable component method");
        remoteConfig = config;
        StoreState state = impl.appComponent().storeState();
        b.c(state, "Cannot return null from a non-@Nullable component method");
        storeState = state;
        StoreHelper helper = impl.appComponent().storeHelper();
        b.c(helper, "Cannot return null from a non-@Nullable component method");
        storeHelper = helper;
        WelviLinPlayer welviLinPlayer = impl.appComponent().welviLinPlayer();
        b.c(welviLinPlayer, "Cannot return null from a non-@Nullable component method");
        player = welviLinPlayer;
        b.c(impl.appComponent().playbackHelper(), "Cannot return null from a non-@Nullable component method");
        ThemeManager manager = impl.appComponent().themeManager();
        b.c(manager, "Cannot return null from a non-@Nullable component method");
        themeManager = manager;
        EpisodeHelper helper1 = impl.appComponent().episodeHelper();
        b.c(helper1, "Cannot return null from a non-@Nullable component method");
        episodeHelper = helper1;
        ChannelHelper helper2 = impl.appComponent().channelHelper();
        b.c(helper2, "Cannot return null from a non-@Nullable component method");
        channelHelper = helper2;
        SyncStore store = impl.appComponent().syncStore();
        b.c(store, "Cannot return null from a non-@Nullable component method");
        syncStore = store;
        MediaFocusSource focusSource = impl.appComponent().mediaFocusSource();
        b.c(focusSource, "Cannot return null from a non-@Nullable component method");
        mediaFocusSource = focusSource;
        MeditationManager manager1 = impl.appComponent().meditationManager();
        b.c(manager1, "Cannot return null from a non-@Nullable component method");
        meditationManager = manager1;
        RxEventBus bus = impl.appComponent().rxEventBus();
        b.c(bus, "Cannot return null from a non-@Nullable component method");
        rxEventBus = bus;
        Activity activity = impl.activityModule.activity;
        activityDelegate = CommonHelpers.checkAndProvide(activity, "Cannot return null from a non-@Nullable @Provides method", activity, impl);
        StateObservables observables = impl.appComponent().stateObservables();
        b.c(observables, "Cannot return null from a non-@Nullable component method");
        presenter = observables;
        LockerSettingAdapter settingAdapter = new LockerSettingAdapter();
        AppPreferences prefs1 = impl.appComponent().appPreferences();
        b.c(prefs1, "Cannot return null from a non-@Nullable component method");
        settingAdapter.preferences = prefs1;
        b.c(impl.appComponent().lockerPlayerManager(), "Cannot return null from a non-@Nullable component method");
        WelviLinEventLogger logger1 = impl.appComponent().eventLogger();
        b.c(logger1, "Cannot return null from a non-@Nullable component method");
        settingAdapter.eventLogger = logger1;
        DataManager manager2 = impl.appComponent().dataManager();
        b.c(manager2, "Cannot return null from a non-@Nullable component method");
        settingAdapter.dataManager = manager2;
        adapter = settingAdapter;
        DataManager manager3 = impl.appComponent().dataManager();
        b.c(manager3, "Cannot return null from a non-@Nullable component method");
        dataManager = manager3;
        AppPreferences prefs2 = impl.appComponent().appPreferences();
        b.c(prefs2, "Cannot return null from a non-@Nullable component method");
        appPrefs = prefs2;
        LockerPlayerLauncher launcher = impl.appComponent().lockerPlayerManager();
        b.c(launcher, "Cannot return null from a non-@Nullable component method");
        lockerManager = launcher;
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

        adapter.notifyDataSetChanged();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.w_);
        mSwitchTitle.setText(R.string.w_);
        mSwtichSummary.setText(R.string.wa);
        mSwitchNewSubs.setChecked(appPrefs.isSlpEnabled());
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

        presenter.observeThemes().a(c())
                .a(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .b((Consumer<ThemeRequest>) themeRequest -> {
                    if (themeRequest != null && themeRequest.data != null) {
                        ThemeBundle bundle;
                        bundle = (ThemeBundle) themeRequest.data;
                        List<Theme> themes = bundle.themes;
                        // The default entry always comes first
                        adapter.themes.clear();
                        adapter.themes.add(adapter.createDefaultTheme());
                        adapter.themes.addAll(themes);
                        adapter.refresh();
                    }
                }, (Consumer<Throwable>) Throwable::printStackTrace);

        ThemeRepository.ThemeSource source = new ThemeRepository.ThemeSource(dataManager, eventLogger);
        presenter.dispatch(source).d();
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.refresh();
    }
}
