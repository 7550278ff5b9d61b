/*
 * Shows the episodes held by the player as a list. Tapping a row seeks, plays or pauses, and rows
 * can be reordered by dragging. The injected player, store, adapter and logger must be filled
 * before onCreate's body uses them. onCreate fills the adapter once from the player's list. It
 * then keeps the highlighted row in step in two ways: a subscription to the store's episode stream
 * that ends on the DESTROY event, and a player listener that onDestroy removes.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.tracklist;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;

import dagger.internal.Preconditions;

import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import fm.welvilin.audio.radio.podcast.ui.base.BaseSwipeActivity;
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.meditation.manager.MeditationManager;
import fm.welvilin.player.WelviLinPlayer;

import app.data.EpisodeDownloadController;
import app.core.events.EventLogger;
import app.core.ui.AppPreferences;
import app.config.remote.RemoteConfigRepository;
import app.store.reducers.MediaFocusSource;
import app.store.reducers.RootStore;
import app.data.prefs.SyncStore;
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent;
import app.di.component.AppComponentImpl.ActivityComponentImpl;
import k.a.a.a.a.a.n.tracklist.ErrorLogConsumer;
import k.a.a.a.a.a.n.tracklist.TracklistDragListener;
import k.a.a.a.a.a.n.tracklist.TracklistItemChangeListener;
import app.data.wallet.ThemeManager;
import app.playback.player.Episode2;
import app.playback.player.PlayerListener;

import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import javax.inject.Inject;

import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;

/**
 * Other screens open this activity by navigating to this path, and the caller may pass a "source"
 * string.
 */
@Route(path = "/app/tracklist")
public class TracklistActivity extends BaseSwipeActivity {

    /**
     * Filled from the "source" intent extra by TracklistActivity$$ARouter$$Autowired, and sent
     * with the open event in onCreate.
     */
    @Autowired(name = "source")
    public String source;

    @Inject
    public WelviLinPlayer tracklistPlayer;
    @Inject
    public RootStore rootStore;

    @Inject
    public TracklistAdapter adapter;

    @Inject
    public EventLogger tracklistLogger;

    public PlayerListener playerListener;

    @BindView(R.id.rc)
    public TextView mEpisodeCount;

    @BindView(R.id.aek)
    public RecyclerView mRecyclerView;

    public int selectedIndex = -1;
    public int previousIndex = -1;

    // Seeks to the tapped episode unless it is the current one, then starts or pauses playback.
    public void onEpisodeItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        // The index is read before any seek, so the pause test below compares the tap with the
        // episode that was current when the tap arrived.
        int current = tracklistPlayer.getCurrentWindowIndex();
        if (current != position) {
            WelviLinPlayer appPlayer = tracklistPlayer;
            // When seeking is blocked, the tap does not move playback, but the play/pause step
            // below still runs.
            if (!appPlayer.isSeekBlocked()) {
                // Example: with current index 2, a tap on row 5 calls seekTo(5, -1L) and sends
                // player event 14 tagged "tkl". If the player is loaded, nothing else happens, so
                // switching rows never pauses.
                appPlayer.currentPlayer.seekTo(position, -1L);
                appPlayer.playerEvent(appPlayer.currentPlayer, 14, "tkl");
            }
        }
        // An unloaded player starts playing. A loaded player pauses only when the tapped row was
        // already current, for example tapping row 2 while on 2.
        if (!tracklistPlayer.isLoaded()) {
            tracklistPlayer.play("tkl");
        } else if (current == position) {
            tracklistPlayer.pause("tkl");
        }
    }

    // Fills the injected fields of this activity and of its base class.
    @Override
    public void injectActivity(ActivityComponent component) {
        // The cast assumes the concrete component type, so any other ActivityComponent
        // implementation throws ClassCastException here.
        ActivityComponentImpl impl = (ActivityComponentImpl) component;
        EventLogger logger = impl.parent.appComponent.eventLogger();
        // Each Preconditions.checkNotNull throws a NullPointerException with this message when the
        // component returns null, which stops injection at that step.
        Preconditions.checkNotNull(logger, "Cannot return null from a non-@Nullable component method");
        analyticsLogger = impl.parent.appComponent.analyticsLogger();
        EpisodeDownloadController controller = impl.parent.appComponent.episodeDownloadController();
        Preconditions.checkNotNull(controller, "Cannot return null from a non-@Nullable component method");
        episodeManager = controller;
        ContentEventLogger contentLogger = impl.parent.appComponent.contentEventLogger();
        Preconditions.checkNotNull(contentLogger, "Cannot return null from a non-@Nullable component method");
        contentEventLogger = contentLogger;
        AppPreferences appPreferences = impl.parent.appComponent.preferences();
        Preconditions.checkNotNull(appPreferences, "Cannot return null from a non-@Nullable component method");
        preferenceStore = appPreferences;
        SyncStore store = impl.parent.appComponent.syncStore();
        Preconditions.checkNotNull(store, "Cannot return null from a non-@Nullable component method");
        mediaHelper = store;
        RootStore root = impl.parent.appComponent.rootStore();
        Preconditions.checkNotNull(root, "Cannot return null from a non-@Nullable component method");
        dbHelper = root;
        StoreHelper helper = impl.parent.appComponent.storeHelper();
        Preconditions.checkNotNull(helper, "Cannot return null from a non-@Nullable component method");
        storeHelper = helper;
        WelviLinPlayer appPlayer = impl.parent.appComponent.player();
        Preconditions.checkNotNull(appPlayer, "Cannot return null from a non-@Nullable component method");
        player = appPlayer;
        Preconditions.checkNotNull(impl.parent.appComponent.dataManager(), "Cannot return null from a non-@Nullable component method");
        ThemeManager manager = impl.parent.appComponent.themeManager();
        Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable component method");
        themeHelper = manager;
        EpisodeHelper helper1 = impl.parent.appComponent.episodeHelper();
        Preconditions.checkNotNull(helper1, "Cannot return null from a non-@Nullable component method");
        episodeHelper = helper1;
        ChannelHelper helper2 = impl.parent.appComponent.channelHelper();
        Preconditions.checkNotNull(helper2, "Cannot return null from a non-@Nullable component method");
        channelHelper = helper2;
        RemoteConfigRepository config = impl.parent.appComponent.remoteConfigRepository();
        Preconditions.checkNotNull(config, "Cannot return null from a non-@Nullable component method");
        remoteConfig = config;
        MediaFocusSource focusSource = impl.parent.appComponent.mediaFocusSource();
        Preconditions.checkNotNull(focusSource, "Cannot return null from a non-@Nullable component method");
        mediaFocusProvider = focusSource;
        MeditationManager meditation = impl.parent.appComponent.meditationManager();
        Preconditions.checkNotNull(meditation, "Cannot return null from a non-@Nullable component method");
        meditationManager = meditation;
        RxEventBus bus = impl.parent.appComponent.eventBus();
        Preconditions.checkNotNull(bus, "Cannot return null from a non-@Nullable component method");
        eventBus = bus;
        // The activity from the activity module backs both the swipe-back helper and the payment
        // helper, which the component then injects further.
        Activity activity = impl.activityModule.activity;
        swipeHelper = new SwipeBackActivityHelper(Preconditions.checkNotNull(activity, "Cannot return null from a non-@Nullable @Provides method"));
        paymentHelper = impl.injectGooglePaymentHelper(new fm.welvilin.audio.radio.podcast.ui.iap.GooglePaymentHelper(activity));
        WelviLinPlayer player1 = impl.parent.appComponent.player();
        Preconditions.checkNotNull(player1, "Cannot return null from a non-@Nullable component method");
        tracklistPlayer = player1;
        RootStore root1 = impl.parent.appComponent.rootStore();
        Preconditions.checkNotNull(root1, "Cannot return null from a non-@Nullable component method");
        rootStore = root1;
        // The adapter is built by hand here and given its preferences and player directly.
        TracklistAdapter trackAdapter = new TracklistAdapter();
        AppPreferences preferences1 = impl.parent.appComponent.preferences();
        Preconditions.checkNotNull(preferences1, "Cannot return null from a non-@Nullable component method");
        trackAdapter.dataManager = preferences1;
        WelviLinPlayer adapterPlayer = impl.parent.appComponent.player();
        Preconditions.checkNotNull(adapterPlayer, "Cannot return null from a non-@Nullable component method");
        trackAdapter.player = adapterPlayer;
        adapter = trackAdapter;
        EventLogger logger1 = impl.parent.appComponent.eventLogger();
        Preconditions.checkNotNull(logger1, "Cannot return null from a non-@Nullable component method");
        tracklistLogger = logger1;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ca;
    }

    @Override
    public View getBarView() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // overridePendingTransition is called after finish so that it sets the closing transition
        // of this activity.
        finish();
        overridePendingTransition(R.anim.as, R.anim.a1);
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.z, R.anim.as);
        // The open event is counted with the source passed by the caller, which may be null.
        tracklistLogger.logCountedEvent("user_action", "nextup_clk", source);
        if (mToolbar != null) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                // The up-arrow drawable is picked by whether the stored theme is dark. With no
                // toolbar or no action bar, it is left unchanged.
                actionBar.setHomeAsUpIndicator(themeHelper.isDarkStoredTheme() ? R.drawable.a5h : R.drawable.a5j);
            }
        }
        WrapLinearLayoutManager linearLayoutManager = new WrapLinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Once the adapter is set, change animations are turned off, so the full rebinds from
        // updateEpisode redraw rows without a change animation.
        mRecyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // The callback passes touch-helper drag events to the adapter, and the same helper is
        // handed to enableDragItem below.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(mRecyclerView);

        TracklistDragListener listener = new TracklistDragListener(this);

        // Rows are dragged by the view R.id.pw inside each row, and the false argument leaves
        // long-press dragging off.
        adapter.enableDragItem(itemTouchHelper, R.id.pw, false);
        adapter.setOnItemDragListener(listener);

        // Keeps only the entries that are Episode instances, in player order. blockingGet builds
        // the list synchronously on this thread before the adapter is filled.
        List<Episode> episodes = Observable.fromIterable(tracklistPlayer.getEpisodeList())
                .filter(TracklistActivity::isEpisode)
                .map(TracklistActivity::asEpisode)
                .toList()
                .blockingGet();

        adapter.setNewData(episodes);
        // Example: three episodes select the plural form for 3 from R.plurals.h, with 3 as its
        // argument, and the text is shown inside parentheses.
        String episodeCount = getResources().getQuantityString(R.plurals.h, episodes.size(), episodes.size());
        mEpisodeCount.setText(String.format("(%s)", episodeCount));
        // onEpisodeItemClick treats the tapped row position as the player's window index.
        adapter.setOnItemClickListener(this::onEpisodeItemClick);

        // Row 0 is already at the top, so only a later current index needs a scroll.
        int i = player.getCurrentWindowIndex();
        if (i > 0) {
            mRecyclerView.getLayoutManager().scrollToPosition(i);
        }

        // takeUntil ends the subscription when lifecycleObservable emits DESTROY. observeOn moves
        // updateEpisode onto the main thread because it touches the adapter. Errors go to
        // ErrorLogConsumer.INSTANCE.
        rootStore.observeEpisodes()
                .takeUntil(lifecycleObservable())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateEpisode, ErrorLogConsumer.INSTANCE);

        // The listener is kept in a field so that onDestroy can remove the same instance from the
        // player.
        playerListener = new TracklistItemChangeListener(this);

        player.addPlayerListener(playerListener);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ag, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Declared with throws Exception to fit RxJava's Predicate and Function, which the stream in
     * onCreate uses as method references.
     */
    public static boolean isEpisode(Episode2 e) throws Exception {
        return e instanceof Episode;
    }

    public static Episode asEpisode(Episode2 e) throws Exception {
        return ((Episode) e);
    }

    /**
     * Rebinding every row lets convert move the highlight from the old current episode's row to
     * the new one.
     */
    public void updateEpisode(Episode episode) throws Exception {
        TracklistAdapter trackAdapter = adapter;
        trackAdapter.currentEpisode = episode;
        trackAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // The null check covers an activity destroyed before onCreate created the listener.
        if (playerListener != null) {
            player.removePlayerListener(playerListener);
        }
        super.onDestroy();
    }


    /** Fires when the screen is destroyed: the store's episode stream lives until then. */
    public Observable<ActivityEvent> lifecycleObservable() {
        // lifecycle() emits every activity event, and the filter lets through only DESTROY, the
        // one event takeUntil waits for.
        return lifecycle().filter(event -> event == ActivityEvent.DESTROY);
    }
}
