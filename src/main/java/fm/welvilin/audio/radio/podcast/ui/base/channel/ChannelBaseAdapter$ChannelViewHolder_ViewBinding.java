/*
 * Binds each view field of a channel row holder to a view found by id under a source view, and
 * clears those fields again on unbind. The constructor stores the holder in target and fills each
 * field with a ButterKnife Utils lookup. A required lookup throws when its view is absent or has
 * the wrong type. The two cover mark images use optional lookups and may stay null. Call unbind at
 * most once after construction: it clears target before touching the views, so a second call
 * throws IllegalStateException.
 */
package fm.welvilin.audio.radio.podcast.ui.base.channel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import fm.welvilin.audio.radio.podcast.ui.util.typeface.TypefaceIconView;
import fm.welvilin.audiobook.radio.podcastz.R;

public class ChannelBaseAdapter$ChannelViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it becomes null after unbind, and that null is how a repeated unbind is
   * detected.
   */
  public ChannelBaseAdapter.ChannelViewHolder target;

  @UiThread
  public ChannelBaseAdapter$ChannelViewHolder_ViewBinding(ChannelBaseAdapter.ChannelViewHolder
      target, View source) {
    this.target = target;

    // The quoted text only feeds the error message ButterKnife builds when a required view cannot
    // be found.
    target.itemView = Utils.findRequiredView(source, R.id.j3, "field 'itemView'");
    target.channel_item_view = Utils.findRequiredView(source, R.id.kc, "field "
        + "'channel_item_view'");
    target.cover = Utils.findRequiredViewAsType(source, R.id.yt, "field 'cover'", ImageView
        .class);
    // Optional lookup: a layout without this id leaves coverMark null, which is why the adapter
    // checks it before use.
    target.coverMark = Utils.findOptionalViewAsType(source, R.id.yz, "field 'coverMark'", ImageView
        .class);
    target.title = Utils.findRequiredViewAsType(source, R.id.ap2, "field 'title'", TextView.class);
    target.subCount = Utils.findRequiredViewAsType(source, R.id.aov, "field "
        + "'subCount'", TextView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.ao3, "field 'author'", TextView
        .class);
    target.subscribeView = Utils.findRequiredView(source, R.id.um, "field 'subscribeView'");
    target.subscribe = Utils.findRequiredViewAsType(source, R.id.z6, "field "
        + "'subscribe'", LottieAnimationView.class);
    // Fields ending in 2 belong to the second row variant, which the adapter shows for channels
    // that have a latest episode.
    target.channel_item_view2 = Utils.findRequiredView(source, R.id.kd, "field "
        + "'channel_item_view2'");
    target.channel_item_conten_view2 = Utils.findRequiredView(source, R.id.kb, "field "
        + "'channel_item_conten_view2'");
    target.cover2 = Utils.findRequiredViewAsType(source, R.id.yu, "field 'cover2'", ImageView
        .class);
    target.coverMark2 = Utils.findOptionalViewAsType(source, R.id.z0, "field 'coverMark2'",
        ImageView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.ap3, "field "
        + "'title2'", TextView.class);
    target.subCount2 = Utils.findRequiredViewAsType(source, R.id.aow, "field "
        + "'subCount2'", TextView.class);
    target.author2 = Utils.findRequiredViewAsType(source, R.id.ao4, "field 'author2'", TextView
        .class);
    // Text-and-icon subscribe control of the second variant, separate from the Lottie subscribe
    // view of the first.
    target.subscribe_btn_view = Utils.findRequiredView(source, R.id.al1, "field "
        + "'subscribe_btn_view'");
    target.subscribe_btn_img = Utils.findRequiredViewAsType(source, R.id.al0, "field "
        + "'subscribe_btn_img'", ImageView.class);
    target.subscribe_btn = Utils.findRequiredViewAsType(source, R.id.akz, "field "
        + "'subscribe_btn'", TextView.class);
    // Episode section of the second variant: title, duration, release date, played percentage and
    // a play button.
    target.episodeView = Utils.findRequiredView(source, R.id.s6, "field 'episodeView'");
    target.episodeTitle = Utils.findRequiredViewAsType(source, R.id.s7, "field "
        + "'episodeTitle'", TextView.class);
    target.episodeDuration = Utils.findRequiredViewAsType(source, R.id.aod, "field "
        + "'episodeDuration'", TextView.class);
    target.episodeUpdate = Utils.findRequiredViewAsType(source, R.id.ap5, "field "
        + "'episodeUpdate'", TextView.class);
    target.episodePlayed = Utils.findRequiredViewAsType(source, R.id.aom, "field "
        + "'episodePlayed'", TextView.class);
    target.playpauseBtn = Utils.findRequiredViewAsType(source, R.id.s1, "field "
        + "'playpauseBtn'", TypefaceIconView.class);
    target.view_divider = Utils.findRequiredView(source, R.id.at7, "field 'view_divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and then clearing the field makes the method single-use before
    // any view is released.
    ChannelBaseAdapter.ChannelViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the holder outlive its views without keeping them in
    // memory.
    target.itemView = null;
    target.channel_item_view = null;
    target.cover = null;
    target.coverMark = null;
    target.title = null;
    target.subCount = null;
    target.author = null;
    target.subscribeView = null;
    target.subscribe = null;
    target.channel_item_view2 = null;
    target.channel_item_conten_view2 = null;
    target.cover2 = null;
    target.coverMark2 = null;
    target.title2 = null;
    target.subCount2 = null;
    target.author2 = null;
    target.subscribe_btn_view = null;
    target.subscribe_btn_img = null;
    target.subscribe_btn = null;
    target.episodeView = null;
    target.episodeTitle = null;
    target.episodeDuration = null;
    target.episodeUpdate = null;
    target.episodePlayed = null;
    target.playpauseBtn = null;
    target.view_divider = null;
  }
}
