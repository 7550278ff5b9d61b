/*
 * Popup menu listener for one channel row that passes each selected menu item, together with the
 * stored view and channel, to the adapter's onOperationItemSelected.
 */
package k.a.a.a.a.a.n.quaberia.mychannel;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.mychannel.MyChannelAdapter;

public final class ChannelPopupMenuListener implements PopupMenu.OnMenuItemClickListener {
    private final MyChannelAdapter adapter;
    private final Channel channel;
    private final View view;

    public ChannelPopupMenuListener(MyChannelAdapter myChannelAdapter, View view, Channel channel) {
        this.adapter = myChannelAdapter;
        this.view = view;
        this.channel = channel;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // The adapter's boolean is returned unchanged, and under the PopupMenu contract a true
        // value marks the click as handled.
        return this.adapter.onOperationItemSelected(this.view, this.channel, menuItem);
    }
}
