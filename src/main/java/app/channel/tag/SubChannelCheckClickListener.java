/*
 * Click handler for a whole sub-channel row that flips the row's check box, so a tap anywhere on
 * the row acts like a tap on the box.
 */
package app.channel.tag;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.tag.SubChannelSelectAdapter;

public final class SubChannelCheckClickListener implements View.OnClickListener {

    private final SubChannelSelectAdapter.SubChannelSelectViewHolder holder;

    public SubChannelCheckClickListener(SubChannelSelectAdapter.SubChannelSelectViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        holder.checkBox.toggle();
    }
}
