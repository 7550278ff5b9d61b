/*
 * Consumer with two modes for EpisodeDetailBottomFragment. Mode 0 takes a string, labelled cid,
 * and dispatches a ChannelAction built from it and the fragment's ChannelHelper to the store held
 * in the fragment's mEpisodeStore. Mode 1 takes a JSON string, turns it into a List, and writes to
 * the fragment's deviceInList whether that list contains this device's Bluetooth name or its
 * model.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.os.Build;

import app.store.reducers.ReducerDependencies;
import app.main.media.core.feature.data.store.channel.action.ChannelAction;
import app.channel.episode.callbacks.StringListTypeToken;
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.EpisodeDetailBottomFragment;
import fm.welvilin.net.GsonUtil;
import o3.a.i0.Consumer;
import p3.u.b.Intrinsics;

import java.util.List;

public final class EpisodeDetailConsumer<T> implements Consumer {

    public final int mode;
    public final Object fragment;

    public EpisodeDetailConsumer(int mode, Object fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        switch (this.mode) {
            case 0: {
                String str = (String) o;
                // mEpisodeStore must be set before any value arrives; when it is null,
                // Intrinsics.b runs and null is thrown instead of a dispatch.
                ReducerDependencies reducerDependencies = ((EpisodeDetailBottomFragment) this.fragment).mEpisodeStore;
                if (reducerDependencies != null) {
                    n3.a.a.a.b store = reducerDependencies.store;
                    ChannelHelper channelHelper = reducerDependencies.channelHelper;
                    Intrinsics.d(store, "store");
                    Intrinsics.d(channelHelper, "helper");
                    Intrinsics.a((Object) str, "it");
                    Intrinsics.d(str, "cid");
                    Intrinsics.d(str, "cid");
                    store.a(new ChannelAction(channelHelper, str, false)).d();
                    // Returning here ends accept right after the dispatch, without reaching the
                    // mode 1 code.
                    return;
                }
                Intrinsics.b("mEpisodeStore");
                throw null;
            }
            case 1: {
                String str = (String) o;
                // The string and the type from StringListTypeToken are passed to GsonUtil's Gson,
                // and the result is cast to a List that the contains checks below search.
                List list = (List) GsonUtil.Companion.getGson().a(str, new StringListTypeToken().getType());
                BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                // A device without Bluetooth has no adapter; then only the model name is checked.
                if (defaultAdapter != null) {
                    // For a list [X1, Car Kit] and an adapter named Car Kit, deviceInList becomes
                    // true even when the model is not X1.
                    Intrinsics.a((Object) defaultAdapter, "BluetoothAdapter.getDefaultAdapter()");
                    // flag the device when its Bluetooth name or model is listed
                    ((EpisodeDetailBottomFragment) this.fragment).deviceInList = list.contains(defaultAdapter.getName()) || list.contains(Build.MODEL);
                } else {
                    ((EpisodeDetailBottomFragment) this.fragment).deviceInList = list.contains(Build.MODEL);
                }
                String str2 = Build.MODEL;
                boolean z = ((EpisodeDetailBottomFragment) this.fragment).debugEnabled;
                break;
            }
            default:
                // Any mode other than 0 or 1 throws NullPointerException.
                throw null;
        }
    }
}
