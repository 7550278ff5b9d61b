/*
 * Handles two buttons of the new tag screen: mode 0 shows the tag edit fragment, and mode 1 opens
 * the channel selection route for a result.
 */
package unnamed;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

import fm.welvilin.audio.radio.podcast.ui.tag.NewTagActivity;

import java.util.ArrayList;

public final class NewTagClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public NewTagClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View it) {
        switch (mode) {
            case 0: {
                NewTagActivity.showEditTagFragment((NewTagActivity) target);
                return;
            }
            case 1: {
                NewTagActivity activity = (NewTagActivity) target;
                // The current selection is copied into a new list before being sent as the
                // selectList extra, and the result returns under the activity's requestCode.
                ArrayList list = new ArrayList<>(((NewTagActivity) target).lastSelectCidList);
                int requestCode = ((NewTagActivity) target).requestCode;
                ARouter.getInstance().build("/app/subChannels/select").withStringArrayList("selectList", list).navigation(activity, requestCode);
                return;
            }
            default: {
                throw null;
            }
        }
    }
}
