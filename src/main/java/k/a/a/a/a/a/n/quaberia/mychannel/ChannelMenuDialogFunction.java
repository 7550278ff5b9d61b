/*
 * Kotlin Function1 that binds an adapter, a view and a channel, so that a callback receiving only
 * the MaterialDialog can still call confirmDelete with all three.
 */
package k.a.a.a.a.a.n.quaberia.mychannel;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.mychannel.MyChannelAdapter;

import kotlin.jvm.functions.Function1;

public final class ChannelMenuDialogFunction implements Function1 {
    private final Channel channel;
    private final View view;
    private final MyChannelAdapter adapter;

    public ChannelMenuDialogFunction(MyChannelAdapter myChannelAdapter, View view, Channel channel) {
        this.adapter = myChannelAdapter;
        this.view = view;
        this.channel = channel;
    }

    @Override
    public final Object invoke(Object obj) {
        // The result of confirmDelete is returned as is, and the argument must be a MaterialDialog
        // or the cast fails.
        return this.adapter.confirmDelete(this.view, this.channel, (MaterialDialog) obj);
    }
}
