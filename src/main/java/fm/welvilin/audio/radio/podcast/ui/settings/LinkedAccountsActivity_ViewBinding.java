/*
 * Sets the activity's six view fields to views found by id in the given root, and clears them
 * again on unbind. The constructor fails through Utils if a required view is missing or has the
 * wrong type, naming the field in the message. unbind works once; a second call throws
 * IllegalStateException.
 */
package fm.welvilin.audio.radio.podcast.ui.settings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity_ViewBinding;
import fm.welvilin.audiobook.radio.podcastz.R;

public class LinkedAccountsActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Kept only so unbind can reach the activity; null marks the bindings as cleared.
     */
    public LinkedAccountsActivity activity5;

    @UiThread
    public LinkedAccountsActivity_ViewBinding(LinkedAccountsActivity activity, View view) {
        super(activity, view);
        this.activity5 = activity;
        activity.mFacebookName = Utils.findRequiredViewAsType(view, R.id.a86, "field 'mFacebookName'", TextView.class);
        activity.mTwitterName = Utils.findRequiredViewAsType(view, R.id.a89, "field 'mTwitterName'", TextView.class);
        activity.mGoogleName = Utils.findRequiredViewAsType(view, R.id.a87, "field 'mGoogleName'", TextView.class);
        activity.mLineName = Utils.findRequiredViewAsType(view, R.id.a88, "field 'mLineName'", TextView.class);
        activity.mDeleteAccount = Utils.findRequiredViewAsType(view, R.id.o3, "field 'mDeleteAccount'", TextView.class);
        // Read as a plain View, as the activity only toggles its visibility.
        activity.mGoogleLoginView = Utils.findRequiredView(view, R.id.v7, "field 'mGoogleLoginView'");
    }

    @Override
    public void unbind() {
        LinkedAccountsActivity activity = this.activity5;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity5 = null;
            activity.mFacebookName = null;
            activity.mTwitterName = null;
            activity.mGoogleName = null;
            activity.mLineName = null;
            activity.mDeleteAccount = null;
            activity.mGoogleLoginView = null;
            // The base class clears its own bindings after this class's fields.
            super.unbind();
        }
    }
}
