/*
 * Stateless implementation of l that casts its argument to MaterialDialog and returns the result
 * of the static ChannelSettingActivity.dismissDialog2. It is shared as one instance.
 */
package app.channel.detail;

import com.afollestad.materialdialogs.MaterialDialog;

import fm.welvilin.audio.radio.podcast.ui.detail.ChannelSettingActivity;
import p3.u.a.l;

public final class ChannelSettingDialogMapper implements l {
    public static final ChannelSettingDialogMapper instance = new ChannelSettingDialogMapper();

    private ChannelSettingDialogMapper() {
    }

    @Override
    public Object invoke(Object obj) {
        return ChannelSettingActivity.dismissDialog2((MaterialDialog) obj);
    }
}
