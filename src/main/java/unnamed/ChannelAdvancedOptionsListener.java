/*
 * Reacts to a switch toggle on the channel advanced-options screen, and kind picks which setting
 * the new checked state is written to. Each branch first checks that the activity's channelId is
 * non-empty. It then wraps the activity's channel settings store in a new Editor and writes one
 * value keyed by that id. Kind 0 also swaps visibility between the tip text and the options
 * layout, and does this even when channelId is empty. Kinds 1 and 2 only save the value, and any
 * other kind throws a NullPointerException through throw null.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.modules.podcast.shared.common.data.store.channel.settings.Editor;
import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.audio.radio.podcast.ui.detail.ChannelAdvancedOptionsActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelAdvancedOptionsListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Selects the branch in onCheckedChanged: 0, 1 or 2 are handled, and any other value makes the
     * handler throw.
     */
    public final int kind;
    /**
     * Cast to ChannelAdvancedOptionsActivity on every branch, so it must be that activity or the
     * cast fails with ClassCastException.
     */
    public final Object target;

    public ChannelAdvancedOptionsListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        if (this.kind != 0) {
            Editor editor;
            if (this.kind != 1) {
                if (this.kind != 2) {
                    throw null;
                } else if (!TextUtils.isEmpty(((ChannelAdvancedOptionsActivity) this.target).channelId)) {
                    editor = new Editor(((ChannelAdvancedOptionsActivity) this.target).storeHelper.channelSettingsStore());
                    String str = ((ChannelAdvancedOptionsActivity) this.target).channelId;
                    if (str != null) {
                        editor.setOptionFlag(str, z);
                    } else {
                        // isEmpty already rejected null, so this is reached only if the field
                        // changes between the check and this read.
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    return;
                }
            } else if (!TextUtils.isEmpty(((ChannelAdvancedOptionsActivity) this.target).channelId)) {
                editor = new Editor(((ChannelAdvancedOptionsActivity) this.target).storeHelper.channelSettingsStore());
                String str2 = ((ChannelAdvancedOptionsActivity) this.target).channelId;
                if (str2 != null) {
                    // The boolean is stored as a float: checked gives 1.0f and unchecked gives
                    // 0.0f.
                    editor.setOptionValue(str2, z ? 1.0f : 0.0f);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                return;
            }
            return;
        }
        // Unlike kinds 1 and 2, the visibility update below still runs when channelId is empty;
        // only the save is skipped.
        if (!TextUtils.isEmpty(((ChannelAdvancedOptionsActivity) this.target).channelId)) {
            Editor editor2 = new Editor(((ChannelAdvancedOptionsActivity) this.target).storeHelper.channelSettingsStore());
            String str3 = ((ChannelAdvancedOptionsActivity) this.target).channelId;
            if (str3 != null) {
                editor2.setAdvancedOptionsEnabled(str3, z);
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        // Enabled: hide the tip and show the options; disabled: the reverse.
        if (z) {
            TextView textView = (TextView) ((ChannelAdvancedOptionsActivity) this.target).findCachedView(R$id.advanced_options_tip);
            Intrinsics.checkExpressionValueIsNotNull(textView, "advanced_options_tip");
            // Visibility 8 is View.GONE, so the tip takes no layout space; 0 below is
            // View.VISIBLE.
            textView.setVisibility(8);
            LinearLayout linearLayout = (LinearLayout) ((ChannelAdvancedOptionsActivity) this.target).findCachedView(R$id.option_layout);
            Intrinsics.checkExpressionValueIsNotNull(linearLayout, "option_layout");
            linearLayout.setVisibility(0);
            return;
        }
        LinearLayout linearLayout2 = (LinearLayout) ((ChannelAdvancedOptionsActivity) this.target).findCachedView(R$id.option_layout);
        Intrinsics.checkExpressionValueIsNotNull(linearLayout2, "option_layout");
        linearLayout2.setVisibility(8);
        TextView textView2 = (TextView) ((ChannelAdvancedOptionsActivity) this.target).findCachedView(R$id.advanced_options_tip);
        Intrinsics.checkExpressionValueIsNotNull(textView2, "advanced_options_tip");
        textView2.setVisibility(0);
    }
}
