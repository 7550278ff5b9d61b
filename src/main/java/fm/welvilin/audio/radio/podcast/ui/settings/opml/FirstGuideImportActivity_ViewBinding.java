/*
 * Butter Knife binding for FirstGuideImportActivity. After the base binding, the constructor looks
 * up the three views by id in the inflated source and assigns them to the activity's fields,
 * failing if any view is missing. unbind clears the fields before the base unbind.
 */
package fm.welvilin.audio.radio.podcast.ui.settings.opml;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity_ViewBinding;
import fm.welvilin.audiobook.radio.podcastz.R;

public class FirstGuideImportActivity_ViewBinding extends BaseActivity_ViewBinding {
  public FirstGuideImportActivity target;

  @UiThread
  public FirstGuideImportActivity_ViewBinding(FirstGuideImportActivity target, View source) {
    super(target, source);

    this.target = target;

    target.importFromWelvilin = Utils.findRequiredView(source, R.id.j0, "field 'importFromWelvilin'");
    target.importFromPodcastApp = Utils.findRequiredView(source, R.id.j1, "field 'importFromPodcastApp'");
    target.btnDone = Utils.findRequiredViewAsType(source, R.id.i4, "field 'btnDone'", TextView.class);
  }

  @Override
  public void unbind() {
    FirstGuideImportActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.importFromWelvilin = null;
    target.importFromPodcastApp = null;
    target.btnDone = null;

    super.unbind();
  }
}
