/*
 * Binds views from the screen's layout onto fields of a FullscreenLoginActivity, and clears them
 * again later. The constructor lets the base binding bind its own views first, then looks up each
 * required view by resource id and stores it on the target. unbind clears these fields and then
 * hands over to the base unbind. Both run on the UI thread, and unbind may run only once per
 * binding.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.login;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity_ViewBinding;
import fm.welvilin.audiobook.radio.podcastz.R;

public class FullscreenLoginActivity_ViewBinding extends BaseActivity_ViewBinding {

    public FullscreenLoginActivity target;

    @UiThread
    public FullscreenLoginActivity_ViewBinding(FullscreenLoginActivity target, View source) {
        super(target, source);
        this.target = target;

        // The quoted text names the field in the error Butterknife raises when the view is missing
        // from the source; the AsType variants also cast the view to the given class.
        target.imageBg = Utils.findRequiredViewAsType(source, R.id.y4, "field 'imageBg'", ImageView.class);
        target.contentBg = Utils.findRequiredView(source, R.id.md, "field 'contentBg'");
        target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
        target.contentLayout = Utils.findRequiredView(source, R.id.mh, "field 'contentLayout'");
        target.loginLater = Utils.findRequiredViewAsType(source, R.id.and, "field 'loginLater'", TextView.class);
        target.policyWarning = Utils.findRequiredViewAsType(source, R.id.anq, "field 'policyWarning'", TextView.class);
        target.mDynamicArea = Utils.findRequiredViewAsType(source, R.id.q4, "field 'mDynamicArea'", FrameLayout.class);
        target.appName = Utils.findRequiredViewAsType(source, R.id.ec, "field 'appName'", TextView.class);
        target.sloganText = Utils.findRequiredViewAsType(source, R.id.aj7, "field 'sloganText'", TextView.class);
        target.bottomView = Utils.findRequiredView(source, R.id.hb, "field 'bottomView'");
    }

    @Override
    public void unbind() {
        // Copied to a local so the target's fields can still be cleared after the binding drops
        // its own reference.
        FullscreenLoginActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the reference before clearing means a second unbind reaches the check above and
        // throws.
        this.target = null;

        target.imageBg = null;
        target.contentBg = null;
        target.content = null;
        target.contentLayout = null;
        target.loginLater = null;
        target.policyWarning = null;
        target.mDynamicArea = null;
        target.appName = null;
        target.sloganText = null;
        target.bottomView = null;

        // Base fields are cleared last, the reverse of the constructor's order.
        super.unbind();
    }
}
