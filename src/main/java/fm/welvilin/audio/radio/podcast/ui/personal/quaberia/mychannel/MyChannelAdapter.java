/*
 * Shows the user's channels in a RecyclerView list and turns taps on rows and row menus into
 * selection, edit and delete actions. The owning fragment fills channels and sets the two listener
 * fields. onBindViewHolder draws each row from channels, and the click, popup and dialog helper
 * classes call back into the public methods here. A delete goes from a popup item, through a
 * confirmation dialog, to deleteChannel, which calls the API and passes the result to the action
 * listener. selectedChannel, operationVisible and expandedLayout are read on every bind, so a
 * change to them shows only after the affected rows are rebound.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.quaberia.mychannel;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.util.typeface.TypefaceIconView;
import fm.welvilin.audiobook.radio.podcastz.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.data.ResultHMapper;
import app.image.glide.GlideRequestBuilder;
import app.tracking.ChannelViewListener;
import app.ui.empty.ColorPalette;
import app.deeplink.AppUtils;

import k.a.a.a.a.a.n.quaberia.mychannel.ChannelClickListener;
import k.a.a.a.a.a.n.quaberia.mychannel.ChannelErrorConsumer;
import k.a.a.a.a.a.n.quaberia.mychannel.ChannelMenuDialogFunction;
import k.a.a.a.a.a.n.quaberia.mychannel.ChannelPopupMenuListener;
import k.a.a.a.a.a.n.quaberia.mychannel.ChannelViewClickListener;
import k.a.a.a.a.a.n.quaberia.mychannel.DeleteResultConsumer;
import k.a.a.a.a.a.n.quaberia.mychannel.DismissDialogFunction;

import kotlin.Unit;

public class MyChannelAdapter extends RecyclerView.Adapter {

    /**
     * Cover background resources, chosen per row by position modulo the array length.
     */
    public final int[] coverColors;

    /**
     * When a delete is confirmed this must be a MyChannelsFragment$DeleteResultListener, because
     * deleteChannel casts it to that type. When it is null, edit does nothing and a confirmed
     * delete only dismisses the dialog.
     */
    public ChannelActionListener actionListener;
    public ChannelViewListener channelClickListener;

    /**
     * The fragment's showChannels replaces this list as a whole. getItemCount and onBindViewHolder
     * accept a null list and then show no rows.
     */
    public List<Channel> channels;
    /**
     * Rows are matched against this by cid, not by reference. A fresh Channel object for the same
     * channel still counts as selected.
     */
    public Channel selectedChannel;
    /**
     * Defaults to false, so every row gets the popup click handler. When true, only the selected
     * row shows the operation icon.
     */
    public boolean operationVisible;
    /**
     * Defaults to true, which gives the taller row with a two-line description.
     */
    public boolean expandedLayout;


    @Inject
    public MyChannelAdapter() {
        coverColors = ColorPalette.getCoverBackgrounds();

        this.operationVisible = false;

        this.expandedLayout = true;

        channels = new ArrayList<>();
    }

    /**
     * Runs when the delete dialog is confirmed. The dialog is dismissed at once, before the
     * request finishes. The request runs on the io scheduler, and DeleteResultConsumer receives
     * its result later on the main thread. Returns Unit so the method can serve as the dialog's
     * Kotlin callback.
     */
    public Unit deleteChannel(View view, Channel channel, MaterialDialog dialog) {
        ChannelActionListener listener = actionListener;
        if (listener != null) {
            MyChannelsFragment$DeleteResultListener resultListener = (MyChannelsFragment$DeleteResultListener) listener;
            DataManager dataManager = resultListener.fragment.dataManager;
            String cid = channel.getCid();
            dataManager.apiService.deleteMyChannel(cid)
                    .map(ResultHMapper.INSTANCE)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new DeleteResultConsumer(resultListener), ChannelErrorConsumer.INSTANCE);
        }
        dialog.dismiss();
        return Unit.INSTANCE;
    }

    /**
     * Does nothing when no click listener is set. Otherwise it marks the channel private and makes
     * it the selection. It then notifies the listener and rebinds every row, so the operation icon
     * moves to the newly selected row.
     */
    public void onChannelClick(Channel channel, View view) {
        if (channelClickListener != null) {
            channel.setPrivate(true);
            selectedChannel = channel;
            channelClickListener.onChannelViewClick(view, channel);
            notifyDataSetChanged();
        }
    }

    public void showOperationMenu(ChannelViewHolder holder, Channel channel, View view) {
        View operation = holder.operation;
        // The popup is anchored to the operation icon. That icon, not the view argument, is the
        // view later passed back to onMenuItemClick.
        PopupMenu menu = new PopupMenu(operation.getContext(), operation);
        menu.inflate(R.menu.o);
        menu.setOnMenuItemClickListener(new ChannelPopupMenuListener(this, operation, channel));
        menu.show();
    }

    /**
     * Returns false for every item. Edit runs only when an action listener is set. Delete only
     * opens a confirmation dialog: its negative button just dismisses, and its positive button
     * leads to deleteChannel through confirmDelete.
     */
    public boolean onMenuItemClick(View view, Channel channel, MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.bt) {
            ChannelActionListener listener = actionListener;
            if (listener != null) {
                // Opens the channel editor for this channel
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/channel/update").withParcelable("data", channel)
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
            }
        } else if (itemId == R.id.bn) {
            // Asks for confirmation before deleting the channel
            MaterialDialog dialog = new MaterialDialog(view.getContext(), MaterialDialog.getDEFAULT_BEHAVIOR());
            dialog.title(R.string.ik, null);
            dialog.message(R.string.id, null, null);
            dialog.negativeButton(R.string.cx, null,
                    DismissDialogFunction.INSTANCE);
            dialog.positiveButton(R.string.a0d, null, new ChannelMenuDialogFunction(this, view, channel));
            dialog.show();
        }
        return false;
    }

    /** The row click (ChannelClickListener): selects the channel, as onChannelClick does. */
    public void setChannelPrivate(Channel channel, View view) {
        onChannelClick(channel, view);
    }

    /** The delete confirmation's positive button (ChannelMenuDialogFunction). */
    public Unit confirmDelete(View view, Channel channel, MaterialDialog dialog) {
        return deleteChannel(view, channel, dialog);
    }

    /** The operation popup's item click (ChannelPopupMenuListener). */
    public boolean onOperationItemSelected(View view, Channel channel, MenuItem item) {
        return onMenuItemClick(view, channel, item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.hh, parent, false);
        return new ChannelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChannelViewHolder viewHolder = (ChannelViewHolder) holder;
        // If the list is null or the position is out of range, the recycled holder keeps showing
        // whatever it held before.
        if (channels != null && position >= 0 && position < channels.size()) {
            // Example: with five colors, position 7 uses coverColors[2]. The chosen resource is
            // also stored on the channel through setCoverBgImageRes.
            int bgRes = coverColors[position % coverColors.length];
            Channel channel = channels.get(position);

            channel.getTitle();
            channel.getCid();
            // Visibility is set in both directions because holders are recycled. Otherwise a row
            // reused from an offline channel would keep the label.
            viewHolder.unpublished.setVisibility(channel.isOffline() ? View.VISIBLE : View.GONE);
            channel.setCoverBgImageRes(bgRes);
            viewHolder.title.setText(channel.getTitle());
            viewHolder.description.setText(channel.getDescription());
            // The episode count picks the plural form and also fills its placeholder. For example,
            // a count of 1 selects the singular text.
            viewHolder.episodes.setText(viewHolder.episodes.getContext().getResources().getQuantityString(R.plurals.h, channel.getEpisodeCount(), channel.getEpisodeCount()));
            viewHolder.subsrcibedCount.setText(String.format(viewHolder.episodes.getContext().getString(R.string.adg), channel.getSubCount()));

            GlideRequestBuilder<Drawable> requestBuilder = AppUtils.imageLoader(viewHolder.itemView.getContext()).load(channel.getBigCoverUrl());
            requestBuilder.applyDefaults(viewHolder.itemView.getContext());
            requestBuilder.applyCoverOptions().into(viewHolder.cover);

            // Both casts assume the parents are FrameLayouts. Sizes are reassigned on every bind
            // because a recycled row may come from the other mode. Expanded uses content height
            // f7, two description lines and a square cover of gw. Compact uses content height gw,
            // one line and a square cover of gl.
            FrameLayout.LayoutParams contentParams = (FrameLayout.LayoutParams)viewHolder.itemContentView.getLayoutParams();
            FrameLayout.LayoutParams coverParams = (FrameLayout.LayoutParams) viewHolder.cover.getLayoutParams();
            if (expandedLayout) {
                contentParams.height = viewHolder.title.getContext().getResources().getDimensionPixelSize(R.dimen.f7);
                viewHolder.itemContentView.setLayoutParams(contentParams);
                viewHolder.description.setLines(2);
                viewHolder.description.setMaxLines(2);

                coverParams.width = viewHolder.cover.getContext().getResources().getDimensionPixelSize(R.dimen.gw);
                coverParams.height = viewHolder.cover.getContext().getResources().getDimensionPixelSize(R.dimen.gw);
                viewHolder.cover.setLayoutParams(coverParams);
            } else {
                contentParams.height = viewHolder.title.getContext().getResources().getDimensionPixelSize(R.dimen.gw);
                viewHolder.itemContentView.setLayoutParams(contentParams);
                viewHolder.description.setLines(1);
                viewHolder.description.setMaxLines(1);

                coverParams.width = viewHolder.cover.getContext().getResources().getDimensionPixelSize(R.dimen.gl);
                coverParams.height = viewHolder.cover.getContext().getResources().getDimensionPixelSize(R.dimen.gl);
                viewHolder.cover.setLayoutParams(coverParams);
            }

            if (operationVisible) {
                viewHolder.operation.setPattern(viewHolder.operation.getContext().getResources().getInteger(R.integer.c5));
                viewHolder.operation.setPatternColor(ContextCompat.getColor(viewHolder.operation.getContext(), R.color.kb));
                // The comparison is by cid, so only the selected channel's row shows the icon.
                // Other rows hide the icon and use INVISIBLE on operationView, so it still takes
                // up its space.
                if (selectedChannel != null && channel.getCid().equals(selectedChannel.getCid())) {
                    viewHolder.operation.setVisibility(View.VISIBLE);
                    viewHolder.operationView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.operation.setVisibility(View.GONE);
                    viewHolder.operationView.setVisibility(View.INVISIBLE);
                }
            } else {
                viewHolder.operation.setPattern(viewHolder.operation.getContext().getResources().getInteger(R.integer.b3));
                int colorRes = AppUtils.getThemeResourceId(viewHolder.operation.getContext(), R.attr.ek);
                viewHolder.operation.setPatternColor(ContextCompat.getColor(viewHolder.operation.getContext(), colorRes));
                // A fresh listener, bound to this holder and channel, is set on every bind. This
                // way a recycled row acts on its current channel.
                viewHolder.operationView.setOnClickListener(new ChannelViewClickListener(this, viewHolder, channel));
            }

            // Also reset on every bind, so a row click reaches setChannelPrivate with the channel
            // now shown in the row.
            viewHolder.itemView.setOnClickListener(new ChannelClickListener(this, channel));
        }
    }

    @Override
    public int getItemCount() {
        // Zero when the list is null.
        return channels != null ? channels.size() : 0;
    }

    /**
     * The CardView field named itemView hides RecyclerView.ViewHolder.itemView. Through a
     * ChannelViewHolder reference, as in onBindViewHolder, itemView means the CardView found by id
     * j3, not the root view passed to the constructor.
     */
    public static class ChannelViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.j3)
        public CardView itemView;
        @BindView(R.id.a0n)
        public View itemContentView;
        @BindView(R.id.yt)
        public ImageView cover;
        @BindView(R.id.ap4)
        public TextView unpublished;
        @BindView(R.id.ap2)
        public TextView title;
        @BindView(R.id.aoc)
        public TextView description;
        @BindView(R.id.aof)
        public TextView episodes;
        @BindView(R.id.aoz)
        public TextView subsrcibedCount;
        @BindView(R.id.um)
        public View operationView;
        @BindView(R.id.z3)
        public TypefaceIconView operation;

        public ChannelViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through MyChannelAdapter$ChannelViewHolder_ViewBinding.
            // The returned Unbinder is not kept, so these fields are never cleared.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Has no methods. deleteChannel casts it to MyChannelsFragment$DeleteResultListener to reach
     * the fragment.
     */
    public interface ChannelActionListener {
    }
}
