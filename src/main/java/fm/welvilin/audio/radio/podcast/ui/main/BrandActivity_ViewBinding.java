/*
 * Binds BrandActivity's three views by looking up ids in the source view and assigning them to its
 * public fields, after the base class binds its own fields. unbind resets them to null and then
 * delegates to the base unbind.
 */
package fm.welvilin.audio.radio.podcast.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity_ViewBinding;
import fm.welvilin.audiobook.radio.podcastz.R;

public class BrandActivity_ViewBinding extends BaseActivity_ViewBinding {
    public BrandActivity target;

    @UiThread
    public BrandActivity_ViewBinding(BrandActivity target, View source) {
        super(target, source);

        this.target = target;

        // The required lookups go through Utils, and the quoted field name is passed as the label
        // for a missing view.
        target.mContentView = Utils.findRequiredView(source, R.id.uo, "field \'mContentView\'");
        target.policyWarning = Utils.findRequiredViewAsType(source, R.id.anq, "field \'policyWarning\'", TextView.class);
        target.bgImage = Utils.findRequiredViewAsType(source, R.id.gb, "field \'bgImage\'", ImageView.class);
    }

    @Override
    public void unbind() {
        BrandActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContentView = null;
        target.policyWarning = null;
        target.bgImage = null;

        super.unbind();
    }
}
