/*
 * Connects the four views of SleepTimeBottomSheetDialogFragment to its fields and clears them
 * again. The constructor looks up each view under the source view and throws, citing the quoted
 * field description, when an id is missing. unbind nulls the target reference and all four fields,
 * so the fragment's view code must not use them after unbind.
 */
package fm.welvilin.audio.radio.podcast.ui.play.sleeptime;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;

import fm.welvilin.audiobook.radio.podcastz.R;

public class SleepTimeBottomSheetDialogFragment_ViewBinding implements Unbinder {
    public SleepTimeBottomSheetDialogFragment target;

    @UiThread
    public SleepTimeBottomSheetDialogFragment_ViewBinding(SleepTimeBottomSheetDialogFragment target, View source) {
        this.target = target;
        target.multiStateView = Utils.findRequiredViewAsType(source, R.id.a7z, "field 'multiStateView'", MultiStateView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.aek, "field 'recyclerView'", RecyclerView.class);
        // headerView is looked up without a type check, so any kind of View is accepted.
        target.headerView = Utils.findRequiredView(source, R.id.at9, "field 'headerView'");
        target.textSleepTime = Utils.findRequiredViewAsType(source, R.id.any, "field 'textSleepTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SleepTimeBottomSheetDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first means a repeated unbind finds it null and throws.
            this.target = null;
            target.multiStateView = null;
            target.recyclerView = null;
            target.headerView = null;
            target.textSleepTime = null;
        }
    }
}
