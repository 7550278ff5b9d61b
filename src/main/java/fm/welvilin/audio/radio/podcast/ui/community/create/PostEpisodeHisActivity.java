package fm.welvilin.audio.radio.podcast.ui.community.create;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;

import dagger.internal.Preconditions;
import fm.welvilin.audio.radio.podcast.ui.iap.GooglePaymentHelper;

import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.data.model.player.EpisodeItem;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity;
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.SectionItemDecoration;
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.meditation.manager.MeditationManager;
import fm.welvilin.player.WelviLinPlayer;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import app.community.create.listeners.EpisodeHisBackListener;
import app.community.create.listeners.EpisodeSelectClickListener;
import app.community.create.listeners.EpisodesLoadedConsumer;
import app.community.create.listeners.HistoryItemsConsumer;
import app.community.create.listeners.SectionTitleProvider;
import app.data.AnalyticsLogger;
import app.data.EpisodeDownloadController;
import app.data.wallet.ThemeManager;
import app.data.prefs.SyncStore;
import app.core.ui.AppPreferences;
import app.config.remote.RemoteConfigRepository;
import app.deeplink.AppUtils;
import app.store.reducers.StateObservables;
import app.store.reducers.MediaFocusSource;
import app.store.reducers.RootStore;
import app.di.component.AppComponentImpl;
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.android.schedulers.AndroidSchedulers;

import unnamed.ErrorMessageConsumer;

@Metadata(d1 = "\0p\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010 \n\u0002\u0010\u000e\n\u0002\b\u0002\b\u0007\u0018\0 62\u00020\u0001:\u00016B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\"\u001a\u00020#H\u0016J\b\u0010$\u001a\u00020%H\u0003J\b\u0010&\u001a\u00020%H\u0002J\u0012\u0010'\u001a\u00020%2\b\u0010(\u001a\u0004\u0018\u00010)H\u0014J\b\u0010*\u001a\u00020+H\u0014J\u0012\u0010,\u001a\u00020%2\b\u0010-\u001a\u0004\u0018\u00010.H\u0014J\u0010\u0010/\u001a\u00020%2\u0006\u00100\u001a\u000201H\u0002J\u0016\u00102\u001a\u00020%2\f\u00103\u001a\b\u0012\u0004\u0012\u00020504H\u0002R\u001e\u0010\u0003\u001a\u00020\u00048\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0005\u0010\u0006\"\u0004\b\u0007\u0010\bR\u001e\u0010\t\u001a\u00020\n8\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000b\u0010\f\"\u0004\b\r\u0010\u000eR\"\u0010\u000f\u001a\n\u0012\u0004\u0012\u00020\u0011\u0018\u00010\u0010X\u0080\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0012\u0010\u0013\"\u0004\b\u0014\u0010\u0015R\u001e\u0010\u0016\u001a\u00020\u00178\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0018\u0010\u0019\"\u0004\b\u001a\u0010\u001bR\u001e\u0010\u001c\u001a\u00020\u001d8\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001e\u0010\u001f\"\u0004\b \u0010!\u00a8\u00067", d2 = {"Lfm/welvilin/audio/radio/podcast/ui/community/create/PostEpisodeHisActivity;",
        "Lfm/welvilin/audio/radio/podcast/ui/base/BaseActivity;", "()V", "dataManager",
        "Lfm/welvilin/audio/radio/podcast/data/DataManager;", "getDataManager",
        "()Lfm/welvilin/audio/radio/podcast/data/DataManager;", "setDataManager",
        "(Lfm/welvilin/audio/radio/podcast/data/DataManager;)V", "dataStore",
        "Lfm/welvilin/audio/radio/podcast/data/store/DataStore;", "getDataStore",
        "()Lfm/welvilin/audio/radio/podcast/data/store/DataStore;", "setDataStore",
        "(Lfm/welvilin/audio/radio/podcast/data/store/DataStore;)V", "mItemDecoration",
        "Lfm/welvilin/audio/radio/podcast/ui/views/recyclerview/SectionItemDecoration;",
        "Lfm/welvilin/audio/radio/podcast/data/model/player/EpisodeItem;", "getMItemDecoration$app_gpRelease",
        "()Lfm/welvilin/audio/radio/podcast/ui/views/recyclerview/SectionItemDecoration;",
        "setMItemDecoration$app_gpRelease",
        "(Lfm/welvilin/audio/radio/podcast/ui/views/recyclerview/SectionItemDecoration;)V", "postEpisodeHisAdapter",
        "Lfm/welvilin/audio/radio/podcast/ui/community/create/PostEpisodeHisAdapter;", "getPostEpisodeHisAdapter",
        "()Lfm/welvilin/audio/radio/podcast/ui/community/create/PostEpisodeHisAdapter;", "setPostEpisodeHisAdapter",
        "(Lfm/welvilin/audio/radio/podcast/ui/community/create/PostEpisodeHisAdapter;)V", "preferencesManager",
        "Lfm/welvilin/audio/radio/podcast/data/local/PreferencesManager;", "getPreferencesManager",
        "()Lfm/welvilin/audio/radio/podcast/data/local/PreferencesManager;", "setPreferencesManager",
        "(Lfm/welvilin/audio/radio/podcast/data/local/PreferencesManager;)V", "getMainScrollableView",
        "Landroid/view/View;", "initStore", "", "initView", "injectActivity", "component",
        "Lfm/welvilin/audio/radio/podcast/injection/component/ActivityComponent;", "layoutResId", "", "onCreate",
        "savedInstanceState", "Landroid/os/Bundle;", "onLoadedEpisodes", "loadedEpisodes",
        "Lfm/welvilin/audio/radio/podcast/data/store/episode/LoadedEpisodes;", "showHistoryList", "eids", "", "",
        "Companion", "app_gpRelease"}, mv = {1, 1, 16})
@Route(path = "/app/post/episode/history")
public final class PostEpisodeHisActivity extends BaseActivity {
    public HashMap _$_findViewCache;

    @Inject
    public PostEpisodeHisAdapter postEpisodeHisAdapter;
    @Inject
    public StateObservables dataStore;
    public SectionItemDecoration<EpisodeItem> mItemDecoration;

    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    public static final void access$onLoadedEpisodes(PostEpisodeHisActivity postEpisodeHisActivity, LoadedEpisodes loadedEpisodes) {
        if (loadedEpisodes.size() > 0) {
            RootStore storeState = postEpisodeHisActivity.getMRootStore();
            Intrinsics.checkExpressionValueIsNotNull(storeState, "mRootStore");
            List<String> downloadQueueIds = storeState.getEpisodeStatus().getEids();
            PostEpisodeHisAdapter postEpisodeHisAdapter2 = postEpisodeHisActivity.postEpisodeHisAdapter;
            if (postEpisodeHisAdapter2 != null) {
                postEpisodeHisAdapter2.updateEpisodes(downloadQueueIds, loadedEpisodes);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("postEpisodeHisAdapter");
                throw null;
            }
        }
    }

    @Override
    public View getMainScrollableView() {
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R$id.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull((Object) recyclerView, "recyclerView");
        return recyclerView;
    }

    @Override // fm.welvilin.audio.radio.podcast.ui.base.BaseActivity
    public int layoutResId() {
        return R.layout.bu;
    }

    @Override // fm.welvilin.audio.radio.podcast.ui.base.BaseActivity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setSupportActionBar((Toolbar) _$_findCachedViewById(R$id.toolbar));
        ((Toolbar) _$_findCachedViewById(R$id.toolbar)).setNavigationOnClickListener(new EpisodeHisBackListener(this));
        Toolbar toolbar = (Toolbar) _$_findCachedViewById(R$id.toolbar);
        Intrinsics.checkExpressionValueIsNotNull((Object) toolbar, "toolbar");
        toolbar.setTitle(getString(R.string.a45));
        int decorationBg = AppUtils.getThemeResourceId(this, R.attr.ed);
        int decorationText = AppUtils.getThemeResourceId(this, R.attr.eg);
        SectionItemDecoration.Config itemDecorationConfig = new SectionItemDecoration.Config<>();
        itemDecorationConfig.titleExtractor = new SectionTitleProvider<>(this);
        itemDecorationConfig.backgroundColor = ContextCompat.getColor(this, decorationBg);
        itemDecorationConfig.headerHeight = (int) getResources().getDimension(R.dimen.fr);
        itemDecorationConfig.textColor = ContextCompat.getColor(this, decorationText);
        itemDecorationConfig.textSize = (int) getResources().getDimension(R.dimen.ln);
        itemDecorationConfig.textMargin = (int) getResources().getDimension(R.dimen.gs);
        this.mItemDecoration = new SectionItemDecoration<>(itemDecorationConfig);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R$id.recyclerView);
        SectionItemDecoration<EpisodeItem> sectionItemDecoration = this.mItemDecoration;
        if (sectionItemDecoration != null) {
            recyclerView.addItemDecoration(sectionItemDecoration);
            WrapLinearLayoutManager linearLayoutManager = new WrapLinearLayoutManager(this);
            RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R$id.recyclerView);
            Intrinsics.checkExpressionValueIsNotNull((Object) recyclerView2, "recyclerView");
            recyclerView2.setLayoutManager(linearLayoutManager);
            RecyclerView recyclerView3 = (RecyclerView) _$_findCachedViewById(R$id.recyclerView);
            Intrinsics.checkExpressionValueIsNotNull((Object) recyclerView3, "recyclerView");
            PostEpisodeHisAdapter postEpisodeHisAdapter2 = this.postEpisodeHisAdapter;
            if (postEpisodeHisAdapter2 != null) {
                recyclerView3.setAdapter(postEpisodeHisAdapter2);
                PostEpisodeHisAdapter postEpisodeHisAdapter3 = this.postEpisodeHisAdapter;
                if (postEpisodeHisAdapter3 != null) {
                    postEpisodeHisAdapter3.setOnItemClickListener(new EpisodeSelectClickListener(this));
                    StateObservables dataStore2 = this.dataStore;
                    if (dataStore2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dataStore");
                        throw null;
                    }
                    dataStore2.observeLoadedEpisodes().compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new EpisodesLoadedConsumer(this), ErrorMessageConsumer.MESSAGE);
                    this.getMRootStore().observeEpisodeStatus().compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HistoryItemsConsumer(this), ErrorMessageConsumer.MESSAGE_WITH_TAG);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("postEpisodeHisAdapter");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("postEpisodeHisAdapter");
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    @Override // fm.welvilin.audio.radio.podcast.ui.base.BaseActivity
    public void injectActivity(ActivityComponent component) {
        if (component != null) {
            AppComponentImpl.FeatureInjector feature = (AppComponentImpl.FeatureInjector) component;
            AnalyticsLogger analyticsLogger = feature.appComponent.dependencies.getAnalyticsLogger();
            Preconditions.checkNotNull(analyticsLogger, "Cannot return null from a non-@Nullable component method");
            this.analyticsLogger = analyticsLogger;
            EpisodeDownloadController episodeDownloadController = feature.appComponent.dependencies.getEpisodeDownloadController();
            Preconditions.checkNotNull(episodeDownloadController, "Cannot return null from a non-@Nullable component method");
            this.episodeManager = episodeDownloadController;
            ContentEventLogger contentEventLogger = feature.appComponent.dependencies.getContentEventLogger();
            Preconditions.checkNotNull(contentEventLogger, "Cannot return null from a non-@Nullable component method");
            this.contentEventLogger = contentEventLogger;
            AppPreferences preferenceStore = feature.appComponent.dependencies.getAppPreferences();
            Preconditions.checkNotNull(preferenceStore, "Cannot return null from a non-@Nullable component method");
            this.preferenceStore = preferenceStore;
            RemoteConfigRepository remoteConfigRepository = feature.appComponent.dependencies.getRemoteConfig();
            Preconditions.checkNotNull(remoteConfigRepository, "Cannot return null from a non-@Nullable component method");
            this.remoteConfig = remoteConfigRepository;
            RootStore storeState = feature.appComponent.dependencies.getStoreState();
            Preconditions.checkNotNull(storeState, "Cannot return null from a non-@Nullable component method");
            this.dbHelper = storeState;
            StoreHelper storeHelper = feature.appComponent.dependencies.getStoreHelper();
            Preconditions.checkNotNull(storeHelper, "Cannot return null from a non-@Nullable component method");
            this.storeHelper = storeHelper;
            WelviLinPlayer player = feature.appComponent.dependencies.getPlayer();
            Preconditions.checkNotNull(player, "Cannot return null from a non-@Nullable component method");
            this.player = player;
            Preconditions.checkNotNull(feature.appComponent.dependencies.getEventTracker(), "Cannot return null from a non-@Nullable component method");
            ThemeManager themeManager = feature.appComponent.dependencies.getThemeManager();
            Preconditions.checkNotNull(themeManager, "Cannot return null from a non-@Nullable component method");
            this.themeHelper = themeManager;
            EpisodeHelper episodeHelper = feature.appComponent.dependencies.getEpisodeHelper();
            Preconditions.checkNotNull(episodeHelper, "Cannot return null from a non-@Nullable component method");
            this.episodeHelper = episodeHelper;
            ChannelHelper channelHelper = feature.appComponent.dependencies.getChannelHelper();
            Preconditions.checkNotNull(channelHelper, "Cannot return null from a non-@Nullable component method");
            this.channelHelper = channelHelper;
            SyncStore syncStore = feature.appComponent.dependencies.getSyncStore();
            Preconditions.checkNotNull(syncStore, "Cannot return null from a non-@Nullable component method");
            this.mediaHelper = syncStore;
            MediaFocusSource mediaFocusSource = feature.appComponent.dependencies.getMediaFocusSource();
            Preconditions.checkNotNull(mediaFocusSource, "Cannot return null from a non-@Nullable component method");
            this.mediaFocusProvider = mediaFocusSource;
            MeditationManager meditationManager = feature.appComponent.dependencies.getMeditationManager();
            Preconditions.checkNotNull(meditationManager, "Cannot return null from a non-@Nullable component method");
            this.meditationManager = meditationManager;
            RxEventBus rxEventBus = feature.appComponent.dependencies.getEventBus();
            Preconditions.checkNotNull(rxEventBus, "Cannot return null from a non-@Nullable component method");
            this.eventBus = rxEventBus;
            Activity activity = feature.module.activity;
            this.paymentHelper = feature.injectGooglePaymentHelper(new GooglePaymentHelper(Preconditions.checkNotNull(activity, "Cannot return null from a non-@Nullable @Provides method")));
            PostEpisodeHisAdapter postEpisodeHisAdapter2 = new PostEpisodeHisAdapter();
            RootStore storeState2 = feature.appComponent.dependencies.getStoreState();
            Preconditions.checkNotNull(storeState2, "Cannot return null from a non-@Nullable component method");
            postEpisodeHisAdapter2.mRootStore = storeState2;
            this.postEpisodeHisAdapter = postEpisodeHisAdapter2;
            Preconditions.checkNotNull(feature.appComponent.dependencies.getLocalCache(), "Cannot return null from a non-@Nullable component method");
            StateObservables dataStore2 = feature.appComponent.dependencies.getStateObservables();
            Preconditions.checkNotNull(dataStore2, "Cannot return null from a non-@Nullable component method");
            this.dataStore = dataStore2;
            Preconditions.checkNotNull(feature.appComponent.dependencies.getSettings(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /** The name EpisodesLoadedConsumer calls: shows the history episodes once they are loaded. */
    public static void onLoadedEpisodes(PostEpisodeHisActivity activity, LoadedEpisodes loadedEpisodes) {
        access$onLoadedEpisodes(activity, loadedEpisodes);
    }
}
