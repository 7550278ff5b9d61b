/*
 * Connects ChannelSettingActivity's fields to the rows and labels of its settings layout. After
 * the base binding runs, each field is looked up by id under the root view and stored on the
 * activity. unbind later sets those same fields back to null. Lookups that give a type cast the
 * view and fail when it is of another class; plain lookups accept any View. Any id missing from
 * the layout stops construction with an error naming the field. The binding can be released only
 * once.
 */
package fm.welvilin.audio.radio.podcast.ui.detail;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity_ViewBinding;
import fm.welvilin.audiobook.radio.podcastz.R;

public class ChannelSettingActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * The activity whose fields this binding fills; unbind sets it to null as its marker of having
     * run.
     */
    public ChannelSettingActivity target;

    @UiThread
    public ChannelSettingActivity_ViewBinding(ChannelSettingActivity channelSettingActivity, View view) {
        // The base class binds first, so its fields are already set when the lookups below run.
        super(channelSettingActivity, view);
        this.target = channelSettingActivity;
        // Whole-row views such as this one are stored as plain View, with no type check.
        channelSettingActivity.mainContentView = Utils.findRequiredView(view, R.id.a3u, "field 'mainContentView'");
        channelSettingActivity.autoDownloadView = Utils.findRequiredView(view, R.id.pe, "field 'autoDownloadView'");
        // Typed lookup: the view under this id must be a TextView or construction fails.
        channelSettingActivity.autoDownloadTitleView = Utils.findRequiredViewAsType(view, R.id.pd, "field 'autoDownloadTitleView'", TextView.class);
        channelSettingActivity.autoDownloadLimitView = Utils.findRequiredViewAsType(view, R.id.pb, "field 'autoDownloadLimitView'", TextView.class);
        channelSettingActivity.autoDownloadSummaryView = Utils.findRequiredViewAsType(view, R.id.pc, "field 'autoDownloadSummaryView'", TextView.class);
        channelSettingActivity.autoDeleteView = Utils.findRequiredView(view, R.id.fc, "field 'autoDeleteView'");
        channelSettingActivity.autoDeleteTitleView = Utils.findRequiredViewAsType(view, R.id.fa, "field 'autoDeleteTitleView'", TextView.class);
        channelSettingActivity.autoDeleteStatusView = Utils.findRequiredViewAsType(view, R.id.f2, "field 'autoDeleteStatusView'", TextView.class);
        channelSettingActivity.autoDeleteSummaryView = Utils.findRequiredViewAsType(view, R.id.f1, "field 'autoDeleteSummaryView'", TextView.class);
        channelSettingActivity.pushView = Utils.findRequiredView(view, R.id.adb, "field 'pushView'");
        channelSettingActivity.pushTitleView = Utils.findRequiredViewAsType(view, R.id.s4, "field 'pushTitleView'", TextView.class);
        channelSettingActivity.pushStatusView = Utils.findRequiredViewAsType(view, R.id.r4, "field 'pushStatusView'", TextView.class);
        channelSettingActivity.skipPlayedView = Utils.findRequiredView(view, R.id.aiw, "field 'skipPlayedView'");
        channelSettingActivity.skipPlayedTitleView = Utils.findRequiredViewAsType(view, R.id.aiv, "field 'skipPlayedTitleView'", TextView.class);
        channelSettingActivity.skipPlayedStatusView = Utils.findRequiredViewAsType(view, R.id.aix, "field 'skipPlayedStatusView'", TextView.class);
        channelSettingActivity.skipPlayedSummaryView = Utils.findRequiredViewAsType(view, R.id.aiu, "field 'skipPlayedSummaryView'", TextView.class);
        channelSettingActivity.mPlaybackSummary = Utils.findRequiredViewAsType(view, R.id.aba, "field 'mPlaybackSummary'", TextView.class);
        channelSettingActivity.mPlayEffectTitle = Utils.findRequiredViewAsType(view, R.id.aax, "field 'mPlayEffectTitle'", TextView.class);
        channelSettingActivity.mPlayEffectStatus = Utils.findRequiredViewAsType(view, R.id.aan, "field 'mPlayEffectStatus'", TextView.class);
        channelSettingActivity.skipFirstTitle = Utils.findRequiredViewAsType(view, R.id.aj1, "field 'skipFirstTitle'", TextView.class);
        channelSettingActivity.skipFirstSummary = Utils.findRequiredViewAsType(view, R.id.aj0, "field 'skipFirstSummary'", TextView.class);
        // The view under this id must be a CheckBox, not just any compound button, for the cast to
        // succeed.
        channelSettingActivity.mCheckBox = Utils.findRequiredViewAsType(view, R.id.e0, "field 'mCheckBox'", CheckBox.class);
        channelSettingActivity.mCheckBoxLayout = Utils.findRequiredView(view, R.id.kp, "field 'mCheckBoxLayout'");
    }

    @Override
    public void unbind() {
        // A local copy keeps the activity reachable while its fields are cleared after target is
        // dropped.
        ChannelSettingActivity channelSettingActivity = this.target;
        if (channelSettingActivity != null) {
            // Clearing target first means a repeated unbind finds null and throws instead of
            // clearing twice.
            this.target = null;
            channelSettingActivity.mainContentView = null;
            channelSettingActivity.autoDownloadView = null;
            channelSettingActivity.autoDownloadTitleView = null;
            channelSettingActivity.autoDownloadLimitView = null;
            channelSettingActivity.autoDownloadSummaryView = null;
            channelSettingActivity.autoDeleteView = null;
            channelSettingActivity.autoDeleteTitleView = null;
            channelSettingActivity.autoDeleteStatusView = null;
            channelSettingActivity.autoDeleteSummaryView = null;
            channelSettingActivity.pushView = null;
            channelSettingActivity.pushTitleView = null;
            channelSettingActivity.pushStatusView = null;
            channelSettingActivity.skipPlayedView = null;
            channelSettingActivity.skipPlayedTitleView = null;
            channelSettingActivity.skipPlayedStatusView = null;
            channelSettingActivity.skipPlayedSummaryView = null;
            channelSettingActivity.mPlaybackSummary = null;
            channelSettingActivity.mPlayEffectTitle = null;
            channelSettingActivity.mPlayEffectStatus = null;
            channelSettingActivity.skipFirstTitle = null;
            channelSettingActivity.skipFirstSummary = null;
            channelSettingActivity.mCheckBox = null;
            channelSettingActivity.mCheckBoxLayout = null;
            // The base class releases its own bindings only after this class's fields are cleared.
            super.unbind();
            return;
        }
        // Only a second unbind, after target was cleared, reaches this throw.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
