/*
 * View binding for DeleteAccountActivity in the Butterknife style: the constructor looks up each
 * annotated view by id and stores it on the activity, and unbind clears those fields again.
 */
package fm.welvilin.audio.radio.podcast.ui.settings;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity_ViewBinding;
import fm.welvilin.audiobook.radio.podcastz.R;

public class DeleteAccountActivity_ViewBinding extends BaseActivity_ViewBinding {
    public DeleteAccountActivity target;

    @UiThread
    public DeleteAccountActivity_ViewBinding(DeleteAccountActivity target, View source) {
        super(target, source);

        this.target = target;

        target.scrollView = Utils.findRequiredViewAsType(source, R.id.agp, "field 'scrollView'", ScrollView.class);
        target.promptView = Utils.findRequiredViewAsType(source, R.id.o4, "field 'promptView'", TextView.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.q9, "field 'editText'", EditText.class);
        target.cancelView = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'cancelView'", TextView.class);
        target.confirmView = Utils.findRequiredViewAsType(source, R.id.m1, "field 'confirmView'", TextView.class);
    }

    @Override
    public void unbind() {
        DeleteAccountActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scrollView = null;
        target.promptView = null;
        target.editText = null;
        target.cancelView = null;
        target.confirmView = null;

        super.unbind();
    }
}
