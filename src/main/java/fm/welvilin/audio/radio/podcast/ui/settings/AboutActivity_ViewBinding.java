/*
 * Binds AboutActivity's three view fields to views in its layout by id and clears them on unbind.
 * Both steps defer to the base binding for the fields it owns.
 */
package fm.welvilin.audio.radio.podcast.ui.settings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity_ViewBinding;
import fm.welvilin.audiobook.radio.podcastz.R;

public class AboutActivity_ViewBinding extends BaseActivity_ViewBinding {
  public AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    super(target, source);

    this.target = target;

    target.versionText = Utils.findRequiredViewAsType(source, R.id.ao2, "field 'versionText'", TextView.class);
    target.gpChannelPart = Utils.findRequiredView(source, R.id.v8, "field 'gpChannelPart'");
    target.privacyView = Utils.findRequiredViewAsType(source, R.id.acr, "field 'privacyView'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versionText = null;
    target.gpChannelPart = null;
    target.privacyView = null;

    super.unbind();
  }
}
