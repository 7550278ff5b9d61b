/*
 * A bottom sheet that lets the user pick a sleep timer and applies that choice to the player.
 * setPresenter takes its dependencies from the app component. onCreate reads the bgColor and
 * isRadio arguments, loads the choices into SleepTimeAdapter, restores the saved selection and
 * subscribes to SleepTimeEvent on the event bus. setupView attaches the adapter and a
 * SleepTimeDismissListener. onSleepTimeEvent turns each event into a timer call on the player and
 * updates the countdown text, and onDestroy detaches the adapter and ends the subscription.
 */
package fm.welvilin.audio.radio.podcast.ui.play.sleeptime;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.AnalyticsLogger;
import app.data.store.EpisodePlayer;
import app.data.wallet.ThemeManager;
import app.di.component.AdapterSubcomponent;
import app.di.component.AppComponentImpl;
import app.prefs.AppPrefs;
import app.ui.sleeptime.SleepTimeDismissListener;
import app.ui.sleeptime.SleepTimeErrorConsumer;
import app.ui.sleeptime.SleepTimeEventConsumer;
import app.util2.TimeFormatter;

import butterknife.BindView;

import com.kennyc.view.MultiStateView;

import fm.welvilin.audio.radio.podcast.data.event.SleepTimeEvent;
import fm.welvilin.audio.radio.podcast.data.model.player.SleepTime;
import fm.welvilin.audio.radio.podcast.ui.base.BaseBottomSheetDialogFragment;
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.player.WelviLinPlayer;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

public class SleepTimeBottomSheetDialogFragment extends BaseBottomSheetDialogFragment {
    @Inject public WelviLinPlayer player;
    @Inject public RxEventBus eventBus;
    @Inject public SleepTimeAdapter sleepTimeAdapter;
    @Inject public AnalyticsLogger component;
    @BindView(R.id.aek) public RecyclerView recyclerView;
    @BindView(R.id.a7z) public MultiStateView multiStateView;
    @BindView(R.id.any) public TextView textSleepTime;
    @BindView(R.id.at9) public View headerView;
    /**
     * Subscription to SleepTimeEvent, kept so that onDestroy can end it and onCreate does not
     * subscribe twice.
     */
    public Disposable disposable;
    public int bgColor = 0xffaaaaaa;
    public boolean isRadio = false;

    public SleepTimeBottomSheetDialogFragment() { }

    @Override public int getLayoutId() {
        return R.layout.fg;
    }

    /**
     * Fills the injected fields by hand: each getter result is checked for null, and a new
     * SleepTimeAdapter is built from the event bus, player, episode player and logger.
     */
    @Override public void setPresenter(AdapterSubcomponent component) {
        AppComponentImpl.AdapterSubcomponentImpl subcomponentImpl = (AppComponentImpl.AdapterSubcomponentImpl) component;

        AnalyticsLogger tracker = subcomponentImpl.appComponent.getAnalyticsLogger();
        dagger.internal.Preconditions.checkNotNull(tracker, "Cannot return null from a non-@Nullable component method");
        this.pageTracker = tracker;
        ThemeManager themeManager = subcomponentImpl.appComponent.getThemeManager();
        dagger.internal.Preconditions.checkNotNull(themeManager, "Cannot return null from a non-@Nullable component method");
        this.themeManager = themeManager;

        RxEventBus eventBus = subcomponentImpl.appComponent.getEventBus();
        dagger.internal.Preconditions.checkNotNull(eventBus, "Cannot return null from a non-@Nullable component method");
        WelviLinPlayer welviLinPlayer = subcomponentImpl.appComponent.getWelviLinPlayer();
        dagger.internal.Preconditions.checkNotNull(welviLinPlayer, "Cannot return null from a non-@Nullable component method");
        EpisodePlayer episodePlayer = subcomponentImpl.appComponent.getEpisodePlayer();
        dagger.internal.Preconditions.checkNotNull(episodePlayer, "Cannot return null from a non-@Nullable component method");
        AnalyticsLogger component1 = subcomponentImpl.appComponent.getAnalyticsLogger();
        dagger.internal.Preconditions.checkNotNull(component1, "Cannot return null from a non-@Nullable component method");

        // onCreate and setupView use sleepTimeAdapter directly, so it must be assigned before they
        // run.
        sleepTimeAdapter = new SleepTimeAdapter(eventBus, welviLinPlayer, episodePlayer, component1);

        // The bus, player and logger are fetched again for the fragment's own fields, while the
        // adapter keeps the instances fetched above.
        eventBus = subcomponentImpl.appComponent.getEventBus();
        dagger.internal.Preconditions.checkNotNull(eventBus, "Cannot return null from a non-@Nullable component method");
        this.eventBus = eventBus;
        welviLinPlayer = subcomponentImpl.appComponent.getWelviLinPlayer();
        dagger.internal.Preconditions.checkNotNull(welviLinPlayer, "Cannot return null from a non-@Nullable component method");
        this.player = welviLinPlayer;
        component1 = subcomponentImpl.appComponent.getAnalyticsLogger();
        dagger.internal.Preconditions.checkNotNull(component1, "Cannot return null from a non-@Nullable component method");
        this.component = component1;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must not be null; a missing key yields 0 or false.
        bgColor = getArguments().getInt("bgColor");
        isRadio = getArguments().getBoolean("isRadio");
        SleepTimeAdapter adapter = this.sleepTimeAdapter;
        // The list of choices is built for the mode given by isRadio.
        adapter.sleepTimes = adapter.sleepTimeManager.buildSleepTimes(isRadio);
        // Restore the saved selection, falling back to the first entry
        adapter.selectedPosition = AppPrefs.getSleepTimePosition();
        // For example, a saved index of 5 with only 4 choices falls back to row 0.
        if (adapter.selectedPosition >= adapter.sleepTimes.size()) {
            adapter.selectedPosition = 0;
        } else {
            SleepTime sleepTime = adapter.sleepTimes.get(adapter.selectedPosition);
            // A saved choice with id 99 stays selected only while the player still has its pause
            // flag set; otherwise row 0 is shown.
            if (sleepTime != null && sleepTime.getId() == 99 && !adapter.player.isPauseWhenCurrentEpisodeEnds()) {
                adapter.selectedPosition = 0;
            }
        }

        AnalyticsLogger logger = this.component;
        String radioFlag = isRadio ? "1" : "";
        // The third value is "1" when the sheet is opened for radio.
        logger.analytics.logEvent("user_action", "alarm_clk", radioFlag);

        // The subscription runs on the io scheduler and delivers on the main thread, because
        // onSleepTimeEvent touches views; errors go to SleepTimeErrorConsumer.
        if (this.disposable == null) {
            this.disposable = this.eventBus.toObservable(SleepTimeEvent.class).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SleepTimeEventConsumer(this), SleepTimeErrorConsumer.INSTANCE);
        }

    }

    @Override public void setupView(View view) {
        multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
        WrapLinearLayoutManager layoutManager = new WrapLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter filled in onCreate is attached here, so the list appears only after
        // setupView.
        recyclerView.setAdapter(sleepTimeAdapter);
        // After each tap is handled, the adapter notifies this listener, which holds the fragment.
        sleepTimeAdapter.listener = new SleepTimeDismissListener(this);
        if (this.headerView != null) {
            // bgColor comes from the arguments and tints the header.
            this.headerView.setBackgroundColor(bgColor);
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Detaching the adapter drops the RecyclerView's reference to it before the fragment goes
        // away.
        recyclerView.setAdapter(null);
        Disposable disposable = this.disposable;
        // Disposing stops further events from reaching onSleepTimeEvent once the fragment is
        // destroyed.
        if (disposable != null && !disposable.isDisposed()) {
            this.disposable.dispose();
        }
    }

    /**
     * Called on the main thread for each SleepTimeEvent. It sets the text's visibility and
     * duration first, then drives the player according to the state.
     */
    public void onSleepTimeEvent(SleepTimeEvent event) {

        SleepTimeEvent.SleepTimeState state = event.state;
        TextView textView = this.textSleepTime;
        // The text is shown for every state except DISABLE.
        int visibility = state != SleepTimeEvent.SleepTimeState.DISABLE ? View.VISIBLE : View.INVISIBLE;
        textView.setVisibility(visibility);
        // duration is unboxed here, so each event must carry a value.
        this.textSleepTime.setText(TimeFormatter.format(event.duration.longValue()));
        WelviLinPlayer player = this.player;
        // Without a player, only the text is updated.
        if (player == null) {
            return;
        } else {
            SleepTimeEvent.SleepTimeState currentState = event.state;
            if (currentState == SleepTimeEvent.SleepTimeState.ENABLE) {
                // ENABLE starts the player's timer with the chosen wait time and both boolean
                // options set to false.
                player.setSleepTimer(event.duration.longValue(), false, false);
            } else if (currentState == SleepTimeEvent.SleepTimeState.UPDATE) {
                // When an UPDATE reports 0 or less, the text is hidden and the selection returns
                // to row 0, which also logs the change and saves 0 through AppPrefs.
                if (event.duration <= 0L) {
                    this.textSleepTime.setVisibility(View.INVISIBLE);
                    this.sleepTimeAdapter.selectPosition(0);
                }
            } else {
                if (currentState == SleepTimeEvent.SleepTimeState.DISABLE) {
                    // DISABLE is what the adapter posts for row 0 and for id 99; it stops the
                    // player's timer.
                    player.disableSleepTimer();
                    this.textSleepTime.setVisibility(View.INVISIBLE);
                }

            }
        }
    }

    public static void logError(Throwable error) throws Exception {
        error.getMessage();
    }

}
