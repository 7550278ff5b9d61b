/*
 * Binds a SearchChannelsFragment to its layout. The constructor finds the required root view and
 * RecyclerView in the source view and stores them in the fragment's fields, and a required view
 * that is missing stops the binding. unbind clears these fields and the target.
 */
package fm.welvilin.audio.radio.podcast.ui.search.channel;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fm.welvilin.audiobook.radio.podcastz.R;

public class SearchChannelsFragment_ViewBinding implements Unbinder {
    public SearchChannelsFragment target;

    @UiThread
    public SearchChannelsFragment_ViewBinding(SearchChannelsFragment target, View source) {
        this.target = target;

        target.mRootView = Utils.findRequiredView(source, R.id.ag9, "field 'mRootView'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.aek, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchChannelsFragment target = this.target;
        // Because the first unbind nulls target, a second call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootView = null;
        target.mRecyclerView = null;
    }
}
