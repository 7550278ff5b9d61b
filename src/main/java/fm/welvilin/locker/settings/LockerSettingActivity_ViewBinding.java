/*
 * Binds the five views of the locker settings activity by resource id into its public fields, and
 * clears them again on unbind. Each lookup is required, so a layout lacking one of the ids fails
 * during construction, with the quoted field name in the error message. unbind may run only once:
 * it nulls the target and the fields, then lets the base binding clear its own.
 */
package fm.welvilin.locker.settings;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity_ViewBinding;
import fm.welvilin.audiobook.radio.podcastz.R;

public class LockerSettingActivity_ViewBinding extends BaseActivity_ViewBinding {

    public LockerSettingActivity target;

    @UiThread
    public LockerSettingActivity_ViewBinding(LockerSettingActivity lockerSettingActivity, View view) {
        super(lockerSettingActivity, view);
        this.target = lockerSettingActivity;
        lockerSettingActivity.mSwtichSummary = Utils.findRequiredViewAsType(view, R.id.alj, "field 'mSwtichSummary'", TextView.class);
        lockerSettingActivity.mSwitchTitle = Utils.findRequiredViewAsType(view, R.id.alk, "field 'mSwitchTitle'", TextView.class);
        lockerSettingActivity.mSwitchContainer = Utils.findRequiredView(view, R.id.alh, "field 'mSwitchContainer'");
        lockerSettingActivity.mSwitchNewSubs = Utils.findRequiredViewAsType(view, R.id.ali, "field 'mSwitchNewSubs'", Switch.class);
        lockerSettingActivity.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.aek, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LockerSettingActivity lockerSettingActivity = this.target;
        if (lockerSettingActivity == null) {
            // A second unbind finds the target already null and throws instead of clearing again.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            lockerSettingActivity.mSwtichSummary = null;
            lockerSettingActivity.mSwitchTitle = null;
            lockerSettingActivity.mSwitchContainer = null;
            lockerSettingActivity.mSwitchNewSubs = null;
            lockerSettingActivity.mRecyclerView = null;
            super.unbind();
        }
    }
}
