/*
 * Shows a list of channels for picking, with position 0 as a header holding a select-all checkbox,
 * a remaining-slots message and a channel count, and positions 1..n showing channels[position-1].
 * The chosen channels live in selectedChannels, which row clicks, row check changes and header
 * changes update through the listener objects attached during binding. The header's first bind
 * presets the selection by comparing the locked ids plus all channels against the subscription
 * limit. Selection changes are reported to the optional OnSelectionChangedListener.
 */
package fm.welvilin.audio.radio.podcast.ui.settings.opml;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audiobook.radio.podcastz.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

import app.subscribe.ChannelSubscriptionManager;
import app.ui.settings.opml.adapter.ChannelCheckedListener;
import app.ui.settings.opml.adapter.ChannelClickListener;
import app.ui.settings.opml.adapter.HeaderCheckedListener;
import app.ui.settings.opml.adapter.HeaderClickListener;
import app.ui.empty.ColorPalette;
import app.deeplink.AppUtils;
import app.image.glide.ImageLoader;
import support.layout.view.common.helpers.ViewInflater;

public class OpmlSelectChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Its CardView itemView field hides the base ViewHolder's itemView, so holder.itemView in this
     * adapter is the bound card.
     */
    public static class ChannelViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.j3)
        public CardView itemView;

        @BindView(R.id.yt)
        public ImageView cover;

        @BindView(R.id.ap2)
        public TextView title;

        @BindView(R.id.aov)
        public TextView subCount;

        @BindView(R.id.ao3)
        public TextView author;

        @BindView(R.id.ks)
        public CheckBox checkBox;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class SelectChannelHeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ans)
        public TextView textSelectMsg;

        @BindView(R.id.amz)
        public TextView channelCount;

        @BindView(R.id.kr)
        public CheckBox selectAll;

        public SelectChannelHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * getItemViewType returns this for position 0 only; every other position is a channel row.
     */
    private static final int TYPE_HEADER_VIEW = 1;

    private static final int TYPE_CHANNEL_ITEM = 2;

    /**
     * Row colours are picked by position modulo length; with 5 colours, position 7 uses index 2.
     */
    public final int[] coverColors;

    @Inject
    public ChannelSubscriptionManager selectLimitProvider;

    /**
     * Collects row views whose channel has not reported an impression, each tagged with its
     * channel; the adapter only ever adds to this set.
     */
    public HashSet<View> reportedViews;

    // Guards against re-entrant check-change callbacks while a checkbox is updated programmatically
    public boolean updatingChecks = false;

    /**
     * Lets only the header's first bind choose the default selection and write the limit message.
     */
    public boolean firstBind = true;

    public List<Channel> channels = new ArrayList<>();

    /**
     * Only the size is read: each locked id uses one slot of the subscription limit.
     */
    public List<String> lockedIds = new ArrayList<>();

    public List<Channel> selectedChannels = new ArrayList<>();

    @Inject
    public OpmlSelectChannelAdapter() {
        coverColors = ColorPalette.getColors();
        reportedViews = new HashSet<>();
    }

    /**
     * Toggles membership and the checkbox together; if the state changes, setChecked also fires
     * the checked-change listener attached in onBindViewHolder.
     */
    public void onChannelClick(Channel channel, ChannelViewHolder holder, View v) {
        if (selectedChannels.contains(channel)) {
            selectedChannels.remove(channel);
            holder.checkBox.setChecked(false);
        } else {
            selectedChannels.add(channel);
            holder.checkBox.setChecked(true);
        }
    }

    public void onChannelChecked(ChannelViewHolder holder, Channel channel, CompoundButton buttonView, boolean isChecked) {
        // setChecked below fires the checkbox's listener again; this flag makes that nested call
        // return at once.
        if (updatingChecks) {
            return;
        }
        updatingChecks = true;
        holder.checkBox.setChecked(isChecked);
        updatingChecks = false;
        // The contains checks keep the list free of duplicates and make repeated callbacks with
        // the same state harmless.
        if (isChecked) {
            if (!selectedChannels.contains(channel)) {
                selectedChannels.add(channel);
            }
        } else {
            if (selectedChannels.contains(channel)) {
                selectedChannels.remove(channel);
            }
        }
        if (listener != null) {
            listener.onSelectionChanged();
        }
    }

    public void onSelectAllClick(SelectChannelHeaderViewHolder holder, View view) {
        // Reads the box's current state: if checked, everything is deselected; otherwise every
        // channel is selected.
        if (holder.selectAll.isChecked()) {
            selectedChannels.clear();
            holder.selectAll.setChecked(false);
        } else {
            selectedChannels.clear();
            selectedChannels.addAll(channels);
            holder.selectAll.setChecked(true);
        }
    }

    /**
     * Leaves selectedChannels as it is; the full rebind it posts makes rows and header redraw from
     * the current selection.
     */
    public void onSelectAllChecked(SelectChannelHeaderViewHolder holder, CompoundButton buttonView, boolean isChecked) {
        if (updatingChecks) {
            return;
        }
        updatingChecks = true;
        holder.selectAll.setChecked(isChecked);
        updatingChecks = false;
        // Posting defers the rebind until after this checked-change callback returns, instead of
        // rebinding views in the middle of it.
        buttonView.post(this::notifyDataSetChanged);
        if (listener != null) {
            listener.onSelectionChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER_VIEW) {
            View v = ViewInflater.inflate(parent, R.layout.hl, parent, false);
            return new SelectChannelHeaderViewHolder(v);
        } else {
            View v = ViewInflater.inflate(parent, R.layout.hk, parent, false);
            return new ChannelViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder rowHolder, int position) {
        if (rowHolder instanceof ChannelViewHolder) {
            ChannelViewHolder holder = (ChannelViewHolder) rowHolder;

            // Skips the header slot and any position past the last channel, since row position p
            // maps to channels[p - 1].
            if (this.channels == null || position < 1 || position >= channels.size() + 1) {
                return;
            }

            // The colour index uses the list position, so row 1 gets colour 1, not colour 0.
            int coverBgImageRes = coverColors[position % coverColors.length];

            final Channel channel = channels.get(position - 1);
            channel.setCoverBgImageRes(coverBgImageRes);

            holder.title.setText(channel.getTitle());
            holder.subCount.setText(AppUtils.formatCount(channel.getSubCount()));

            // INVISIBLE, unlike GONE, keeps the author line's space so rows keep the same layout.
            if (TextUtils.isEmpty(channel.getAuthor())) {
                holder.author.setVisibility(View.INVISIBLE);
            } else {
                holder.author.setVisibility(View.VISIBLE);
                holder.author.setText(channel.getAuthor());
            }

            ImageLoader.INSTANCE.loadChannelThumb(holder.itemView.getContext(), channel, holder.cover);
            // The listener is replaced before setChecked below, so a recycled holder reports to
            // this channel, not the one it showed before; that state matches selectedChannels, so
            // the callback changes nothing.
            holder.checkBox.setOnCheckedChangeListener(new ChannelCheckedListener(this, holder, channel));

            if (selectedChannels.contains(channel)) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }

            holder.itemView.setOnClickListener(new ChannelClickListener(this, channel, holder));

            View itemView = holder.itemView;
            if (!channel.isHasReportedImp()) {
                itemView.setTag(channel);
                reportedViews.add(itemView);
            }
        } else if (rowHolder instanceof SelectChannelHeaderViewHolder) {
            SelectChannelHeaderViewHolder holder = (SelectChannelHeaderViewHolder) rowHolder;
            // With a limit of 10 and 3 locked ids, 6 channels fit (9 ≤ 10): all are selected and
            // the message shows 1 slot left; 8 channels (11 > 10) start with none selected and 7
            // left.
            if (firstBind) {
                int limit = (int) selectLimitProvider.getSubscriptionLimit();
                int lockCount = lockedIds.size();
                if (lockCount + channels.size() <= limit) {
                    holder.selectAll.setChecked(true);
                    selectedChannels.clear();
                    selectedChannels.addAll(channels);
                } else {
                    holder.selectAll.setChecked(false);
                    selectedChannels.clear();
                }
                // The remaining slot count is computed after the preset selection, so it reflects
                // what is already selected.
                int max = limit - lockedIds.size() - selectedChannels.size();
                holder.textSelectMsg.setText(String.format(holder.textSelectMsg.getContext().getString(R.string.o1), max, limit));
                firstBind = false;
            } else {
                // Later binds derive the header box from the selection: it is checked only when
                // every channel is selected; an empty channel list also counts as all selected.
                if (selectedChannels.size() == channels.size()) {
                    holder.selectAll.setChecked(true);
                } else {
                    holder.selectAll.setChecked(false);
                }
            }
            // The plural form and the number both come from the channel count.
            holder.channelCount.setText(holder.channelCount.getContext().getResources().getQuantityString(R.plurals.c, channels.size(), channels.size()));
            // These are attached after the state above is set, so the first bind of a new holder
            // presets the box without reporting a change.
            holder.selectAll.setOnCheckedChangeListener(new HeaderCheckedListener(this, holder));
            holder.selectAll.setOnClickListener(new HeaderClickListener(this, holder));
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER_VIEW;
        } else {
            return TYPE_CHANNEL_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header; an empty channel list still shows the header alone.
        return channels.size() + 1;
    }

    /**
     * May be null; each caller checks it before notifying.
     */
    public OnSelectionChangedListener listener;

    public interface OnSelectionChangedListener {
        void onSelectionChanged();
    }

}
