/*
 * Connects the episode-editing screen's view fields to views in its inflated layout, and later
 * releases them. The constructor lets the base binding fill inherited fields first, then looks up
 * each view by id and stores it on the target. unbind clears those fields and then hands off to
 * the base class. One binding instance serves one target, and unbind may run only once.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.quaberia.upload.episode;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity_ViewBinding;
import fm.welvilin.audiobook.radio.podcastz.R;

public class EpisodeUpdateActivity_ViewBinding extends BaseActivity_ViewBinding {
  public EpisodeUpdateActivity target;

  @UiThread
  public EpisodeUpdateActivity_ViewBinding(EpisodeUpdateActivity target, View source) {
    // The base binding runs first, so inherited fields are set before this class adds its own.
    super(target, source);

    this.target = target;

    // ButterKnife's findRequiredView throws IllegalStateException when the id is absent from
    // source, and the quoted field name goes into that message. The AsType variants also fail when
    // the view is not of the given class.
    target.actionBarViewBg = Utils.findRequiredView(source, R.id.at5, "field 'actionBarViewBg'");
    target.backView = Utils.findRequiredView(source, R.id.y3, "field 'backView'");
    target.actionBarTitle = Utils.findRequiredViewAsType(source, R.id.action_bar_title, "field 'actionBarTitle'", TextView.class);
    target.update = Utils.findRequiredView(source, R.id.i4, "field 'update'");
    target.imageHeaderView = Utils.findRequiredViewAsType(source, R.id.g_, "field 'imageHeaderView'", ImageView.class);
    target.imageHeaderViewColor = Utils.findRequiredView(source, R.id.ga, "field 'imageHeaderViewColor'");
    target.imageCover = Utils.findRequiredViewAsType(source, R.id.yc, "field 'imageCover'", ImageView.class);
    target.episodeTitleEdit = Utils.findRequiredViewAsType(source, R.id.s_, "field 'episodeTitleEdit'", EditText.class);
    target.episodeDesEdit = Utils.findRequiredViewAsType(source, R.id.ri, "field 'episodeDesEdit'", EditText.class);
    target.createChannelView = Utils.findRequiredView(source, R.id.nc, "field 'createChannelView'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.aek, "field 'recyclerView'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.a8n, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    EpisodeUpdateActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarViewBg = null;
    target.backView = null;
    target.actionBarTitle = null;
    target.update = null;
    target.imageHeaderView = null;
    target.imageHeaderViewColor = null;
    target.imageCover = null;
    target.episodeTitleEdit = null;
    target.episodeDesEdit = null;
    target.createChannelView = null;
    target.recyclerView = null;
    target.nestedScrollView = null;

    // Runs after this class's fields are cleared, so the base binding then releases its own views.
    super.unbind();
  }
}
