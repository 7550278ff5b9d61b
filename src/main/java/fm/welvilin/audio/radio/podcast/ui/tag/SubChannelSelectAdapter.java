/*
 * Binds each Channel to a row with a cover, a title and a check box, and keeps the cids of the
 * checked rows in selectedCids. convert sets the box from selectedCids while its listener is
 * detached, then attaches a SubChannelCheckedChangeListener for the user's changes.
 * onSelectionChanged updates selectedCids and then writes the new count into countView.
 */
package fm.welvilin.audio.radio.podcast.ui.tag;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import javax.inject.Inject;

import app.channel.tag.SubChannelCheckClickListener;
import app.channel.tag.SubChannelCheckedChangeListener;
import app.image.glide.ImageLoader;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audiobook.radio.podcastz.R;

/**
 * The subscribed channels with a check box each; selectedCids holds the checked ones, and the
 * header's countView tells how many.
 */
public class SubChannelSelectAdapter extends BaseQuickAdapter<Channel, SubChannelSelectAdapter.SubChannelSelectViewHolder> {
    /**
     * Keeps the order in which cids were checked, with no duplicates, because onSelectionChanged
     * adds a cid only when it is absent.
     */
    public ArrayList<String> selectedCids = new ArrayList<>();
    public View headerView;
    public TextView countView;

    @Inject
    public SubChannelSelectAdapter() {
        super(R.layout.item_sub_channel_select);
    }

    @Override
    protected SubChannelSelectViewHolder createBaseViewHolder(View view) {
        return new SubChannelSelectViewHolder(view);
    }

    @Override
    protected void convert(SubChannelSelectViewHolder holder, Channel channel) {
        ImageLoader.INSTANCE.loadChannelThumb(holder.itemView.getContext(), channel, holder.coverView);
        holder.titleView.setText(channel.getTitle());
        // Detaching the listener first keeps setChecked below from calling onSelectionChanged for
        // the channel this recycled row showed before.
        holder.checkBox.setOnCheckedChangeListener(null);
        // The cid stored as the tag tells onSelectionChanged which channel the box belongs to.
        holder.checkBox.setTag(channel.getCid());
        holder.checkBox.setChecked(selectedCids.contains(channel.getCid()));
        holder.checkBox.setOnCheckedChangeListener(new SubChannelCheckedChangeListener(this));
        holder.itemView.setOnClickListener(new SubChannelCheckClickListener(holder));
    }

    public void onSelectionChanged(CompoundButton buttonView, boolean isChecked) {
        String cid = (String) buttonView.getTag();
        // For example, checking A and then B gives [A, B] and a count of 2. Unchecking A then
        // gives [B] and a count of 1. Removing a cid that is not in the list changes nothing.
        if (isChecked && !selectedCids.contains(cid)) {
            selectedCids.add(cid);
        } else if (!isChecked) {
            selectedCids.remove(cid);
        }
        updateCount();
    }

    public void updateCount() {
        // countView stays null until the host sets it, and until then no count is shown.
        if (countView != null) {
            countView.setText(String.valueOf(selectedCids.size()));
        }
    }

    public static class SubChannelSelectViewHolder extends BaseViewHolder {
        public final CheckBox checkBox;
        public final ImageView coverView;
        public final TextView titleView;

        public SubChannelSelectViewHolder(View view) {
            super(view);
            checkBox = view.findViewById(R.id.checkbox);
            coverView = view.findViewById(R.id.image);
            titleView = view.findViewById(R.id.title);
        }
    }
}
