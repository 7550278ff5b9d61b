/*
 * Lists the user's own channels and switches a MultiStateView between loading, content, empty and
 * error states. onEpisodeChanged fills the dependencies, and onViewCreated then wires the adapter
 * and its listeners. onViewCreated also subscribes to the store's channel stream and to
 * GenericMarker events, and starts a reload. New lists arrive through observeMyChannels and reach
 * showChannels, which diffs them into the adapter. refreshPending, shared by reloadChannels and
 * showChannels, stops the first empty list after a reload from switching the view to the empty
 * state.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.quaberia.mychannel;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.kennyc.view.MultiStateView;

import dagger.internal.Preconditions;

import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.base.BaseFragment;
import fm.welvilin.audio.radio.podcast.ui.util.diffutil.DiffChannelItemCallBack;
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;
import fm.welvilin.audiobook.radio.podcastz.R;

import java.util.List;

import javax.inject.Inject;

import app.core.audio.radio.podcast.data.GlobalStore;
import app.playback.event.GenericMarker;
import app.store.reducers.StoreState;
import app.channel.episodes.ChannelListFactory;
import app.di.component.AdapterSubcomponent;
import app.di.component.AppComponentImpl;
import app.deeplink.RouteLauncher;

import k.a.a.a.a.a.n.quaberia.mychannel.ChannelsResultConsumer;
import k.a.a.a.a.a.n.quaberia.mychannel.DefaultChannelsErrorHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class MyChannelsFragment extends BaseFragment {

    @BindView(R.id.aek)
    public RecyclerView recyclerView;

    @BindView(R.id.a7z)
    public MultiStateView multiStateView;

    @Inject
    public MyChannelAdapter channelAdapter;

    @Inject
    public DataManager dataManager;

    @Inject
    public StoreState channelManager;

    @Inject
    public RxEventBus eventBus;

    /**
     * Stays true until showChannels handles one list. It starts true and every reload sets it
     * again. If the first list after that is empty, the view keeps its current state, such as
     * loading; only a later empty list shows the empty state.
     */
    public boolean refreshPending;

    public MyChannelsFragment() {
        this.refreshPending = true;
    }

    // Injects the dependencies provided by the fragment component
    @Override
    public void onEpisodeChanged(AdapterSubcomponent adapterSubcomponent) {
        AppComponentImpl.AdapterSubcomponentImpl component = (AppComponentImpl.AdapterSubcomponentImpl) adapterSubcomponent;
        GlobalStore store = component.this$0.appComponent.globalStore();
        Preconditions.checkNotNull(store, "Cannot return null from a non-@Nullable component method");
        globalStore = store;
        ContentEventLogger logger = component.this$0.appComponent.contentEventLogger();
        Preconditions.checkNotNull(logger, "Cannot return null from a non-@Nullable component method");
        eventLogger = logger;
        // BaseFragment's page tracker, which onResume/onPause log to (the injector left it unset)
        pageTracker = component.this$0.appComponent.analyticsLogger();
        // baseDependency is only checked for null and is not stored.
        Preconditions.checkNotNull(component.this$0.appComponent.baseDependency(), "Cannot return null from a non-@Nullable component method");
        DataManager manager = component.this$0.appComponent.dataManager();
        Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable component method");
        this.dataManager = manager;
        StoreState state = component.this$0.appComponent.storeState();
        Preconditions.checkNotNull(state, "Cannot return null from a non-@Nullable component method");
        channelManager = state;
        channelAdapter = new MyChannelAdapter();
        RxEventBus bus = component.this$0.appComponent.rxEventBus();
        Preconditions.checkNotNull(bus, "Cannot return null from a non-@Nullable component method");
        eventBus = bus;
    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.gi;
    }

    @Override
    public boolean shouldTrackPage() {
        return true;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView.setLayoutManager(new WrapLinearLayoutManager(getContext()));
        recyclerView.setAdapter(channelAdapter);

        // Row clicks open the channel detail screen through logChannelClick. The delete listener
        // gives the adapter a path back to this fragment's dataManager and reloadChannels.
        channelAdapter.channelClickListener = (v, channel) -> logChannelClick(v, channel);
        channelAdapter.actionListener = new MyChannelsFragment$DeleteResultListener(this);

        // bindToLifecycle ends both subscriptions with the fragment's lifecycle. Results are
        // handled on the main thread because they update views.
        channelManager.observeMyChannels()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        channels -> showChannels(channels),
                        error -> showErrorState(error));

        eventBus.toObservable(GenericMarker.class)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ChannelsResultConsumer(this),
                        DefaultChannelsErrorHandler.INSTANCE);

        reloadChannels();
    }

    public void showErrorState(Throwable error) throws Exception {
        multiStateView.setViewState(MultiStateView.ViewState.ERROR);
    }

    public final void showChannels(List<Channel> channels) {
        // The swap comes before the diff because the dispatched updates rebind rows that read
        // adapter.channels. Example: old [A,B] and new [B,C] dispatch a removal of A and an
        // insertion of C. A null or empty list leaves adapter.channels unchanged behind the empty
        // state.
        if (channels != null && channels.size() > 0) {
            multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
            MyChannelAdapter adapter = channelAdapter;
            List<Channel> oldChannels = adapter.channels;
            adapter.channels = channels;

            DiffUtil.calculateDiff(new DiffChannelItemCallBack(oldChannels, channels), true).dispatchUpdatesTo(adapter);
        } else {
            if (!refreshPending) {
                multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
            }
        }
        refreshPending = false;
    }

    public final void reloadChannels() {
        // LOADING is shown only when the adapter is empty, so a refresh keeps the current rows
        // visible.
        if (channelAdapter.getItemCount() == 0) {
            multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        }
        // The returned stream is subscribed with no handlers and its result is not read here. The
        // screen updates through the observeMyChannels subscription.
        channelManager.transform(new ChannelListFactory.ChannelListSource(dataManager)).subscribe();

        refreshPending = true;
    }

    /**
     * The view is not used. The detail screen is opened with "quaberia" as the source.
     */
    public static void logChannelClick(View view, Channel channel) {
        RouteLauncher.openChannelDetail(channel, "", "", "quaberia");
    }

    public static void logLoadError(Throwable e) throws Exception {
        e.getMessage();
    }

    /**
     * Every GenericMarker event triggers a full reload, whatever the marker holds.
     */
    public void onChannelChanged(GenericMarker marker) throws Exception {
        reloadChannels();
    }

    /**
     * Static entry point that MyChannelsFragment$DeleteResultListener calls after a successful
     * delete.
     */
    public static void refreshFragment(MyChannelsFragment fragment) {
        fragment.reloadChannels();
    }
}
