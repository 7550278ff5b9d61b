/*
 * Binds a ChannelViewHolder's fields to the views in one list row and clears them again, following
 * ButterKnife's Unbinder contract. The constructor looks up each view by id inside the row's
 * source view and stores it in the holder. unbind nulls every field and drops the holder
 * reference. The calls must come in order: construct first, then unbind exactly once.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.quaberia.mychannel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fm.welvilin.audio.radio.podcast.ui.util.typeface.TypefaceIconView;
import fm.welvilin.audiobook.radio.podcastz.R;

public class MyChannelAdapter$ChannelViewHolder_ViewBinding implements Unbinder {
  public MyChannelAdapter.ChannelViewHolder target;

  @UiThread
  public MyChannelAdapter$ChannelViewHolder_ViewBinding(MyChannelAdapter.ChannelViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the row layout or the view has another
    // type. So a layout change that removes or retypes one of these views breaks row creation
    // instead of leaving a null field.
    target.itemView = Utils.findRequiredViewAsType(source, R.id.j3, "field 'itemView'", CardView.class);
    target.itemContentView = Utils.findRequiredView(source, R.id.a0n, "field 'itemContentView'");
    target.cover = Utils.findRequiredViewAsType(source, R.id.yt, "field 'cover'", ImageView.class);
    target.unpublished = Utils.findRequiredViewAsType(source, R.id.ap4, "field 'unpublished'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.ap2, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.aoc, "field 'description'", TextView.class);
    target.episodes = Utils.findRequiredViewAsType(source, R.id.aof, "field 'episodes'", TextView.class);
    target.subsrcibedCount = Utils.findRequiredViewAsType(source, R.id.aoz, "field 'subsrcibedCount'", TextView.class);
    target.operationView = Utils.findRequiredView(source, R.id.um, "field 'operationView'");
    target.operation = Utils.findRequiredViewAsType(source, R.id.z3, "field 'operation'", TypefaceIconView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyChannelAdapter.ChannelViewHolder target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemView = null;
    target.itemContentView = null;
    target.cover = null;
    target.unpublished = null;
    target.title = null;
    target.description = null;
    target.episodes = null;
    target.subsrcibedCount = null;
    target.operationView = null;
    target.operation = null;
  }
}
