/*
 * Connects MyChannelsFragment's multiStateView and recyclerView fields to views in the fragment's
 * layout by id, and nulls them again on unbind. A lookup throws if its view is missing or has
 * another type. A second unbind throws because target is already null.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.quaberia.mychannel;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;

import fm.welvilin.audiobook.radio.podcastz.R;

public class MyChannelsFragment_ViewBinding implements Unbinder {
  public MyChannelsFragment target;

  @UiThread
  public MyChannelsFragment_ViewBinding(MyChannelsFragment target, View source) {
    this.target = target;

    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.a7z, "field 'multiStateView'", MultiStateView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.aek, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyChannelsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiStateView = null;
    target.recyclerView = null;
  }
}
