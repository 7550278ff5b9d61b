package fm.welvilin.audio.radio.podcast.ui.settings;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Map;

import javax.inject.Inject;

import app.image.glide.ImageLoader;
import app.settings.listeners.ChannelItemClickListener;
import app.store.reducers.RootStore;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.store.settings.Settings;
import fm.welvilin.audio.radio.podcast.util.ui.SingleClickUtil;
import fm.welvilin.audiobook.radio.podcastz.R;

/**
 * The subscribed shows of SettingsSubChannelsActivity, one row a show with its own value of the page's setting
 * (mode, the page's "from": 1000 auto download, 1001 push, 1002 auto delete, 1003 skip played); counts holds the
 * shows' values (ChannelSettingsConsumer), a show without one follows the default. A row's click opens the
 * setting's dialog (ChannelItemClickListener). The header (layout kq) holds the default's switch, which the page
 * shows for every mode but 1000, and the reset row (AdapterClickListener).
 */
public class SettingsSubChannelsAdapter extends BaseQuickAdapter<Channel, BaseViewHolder> {
    public final SettingsDialogUtil dialogUtil;
    public final RootStore rootStore;
    public final SingleClickUtil clickThrottle;
    public int mode = 1000;
    public String channelId;
    public Map<String, Integer> counts;
    public View headerView;
    public SettingsDialogUtil.OnSettingDialogSelectListener dialogListener;

    @Inject
    public SettingsSubChannelsAdapter(SettingsDialogUtil dialogUtil, RootStore rootStore, SingleClickUtil clickThrottle) {
        super(R.layout.item_sub_channel_setting);
        this.dialogUtil = dialogUtil;
        this.rootStore = rootStore;
        this.clickThrottle = clickThrottle;
    }

    public int getFrom() {
        return mode;
    }

    public void setFrom(int from) {
        mode = from;
    }

    public SettingsDialogUtil.OnSettingDialogSelectListener getDialogCallback() {
        return dialogListener;
    }

    public void setDialogCallback(SettingsDialogUtil.OnSettingDialogSelectListener callback) {
        dialogListener = callback;
    }

    @Override
    protected void convert(BaseViewHolder holder, Channel channel) {
        Context context = holder.itemView.getContext();
        ImageLoader.loadChannelThumb(context, channel, (ImageView) holder.itemView.findViewById(R.id.image));
        ((TextView) holder.itemView.findViewById(R.id.title)).setText(channel.getTitle());
        Integer count = counts == null ? null : counts.get(channel.getCid());
        int value = count != null ? count : -1;
        ((TextView) holder.itemView.findViewById(R.id.summary)).setText(mode == 1001 || mode == 1002 || mode == 1003
                ? dialogUtil.getOffOnString(context, value, defaultValue())
                : dialogUtil.getAutoDownloadSelectText(context, value));
        holder.itemView.setOnClickListener(new ChannelItemClickListener(this, holder, channel));
    }

    /** The global value of the page's setting, which a show without its own follows. */
    public int defaultValue() {
        Settings settings = rootStore.getSettings();
        switch (mode) {
            case 1001:
                return settings.getPushCount();
            case 1002:
                return settings.getAutoDelete();
            case 1003:
                return settings.getSkipPlayed();
            default:
                return settings.getAutoDownloadSaveLimit();
        }
    }

    /** The default's switch shows the global value (1 is on). */
    public void attach(Activity activity) {
        ((Switch) headerView.findViewById(R.id.switch_new_subs)).setChecked(defaultValue() == 1);
    }

    /** The header's rows: 0 flips the default's switch and stores the global value, 1 asks before resetting every show to the default. */
    public void onHeaderClick(int row, Context context) {
        if (row == 0) {
            Switch toggle = headerView.findViewById(R.id.switch_new_subs);
            toggle.setChecked(!toggle.isChecked());
            Integer value = toggle.isChecked() ? 1 : 0;
            dialogUtil.getStoreHelper().globalSettings().update(mode == 1003 ? value : null, mode == 1002 ? value : null,
                    null, mode == 1001 ? value : null);
        } else {
            MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
            dialog.title(R.string.subchannels_reset, null);
            dialog.message(R.string.subchannels_reset_confirm, null, null);
            dialog.negativeButton(R.string.cx, null, null);
            dialog.positiveButton(R.string.a0d, null, new ResetDialogAction(dialogUtil, mode, dialogListener));
            dialog.show();
        }
    }
}
