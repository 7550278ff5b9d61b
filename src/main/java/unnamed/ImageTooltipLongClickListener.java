/*
 * Long-click handler that shows a toast above an ImageView, with text taken from a string resource
 * through the fragment's context. Kind 0 and kind 1 pick one of two resources, and any other kind
 * throws NullPointerException. Both targets are stored as Object and cast on each click, so they
 * must be an EpisodeDetailBottomFragment and an ImageView.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import app.toast.ToastUtils;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.EpisodeDetailBottomFragment;
import fm.welvilin.audiobook.radio.podcastz.R;

public final class ImageTooltipLongClickListener implements View.OnLongClickListener {
    public ImageTooltipLongClickListener(int kind,Object fragment, Object imageView) {
        this.kind=kind;
        this.fragment=fragment;
        this.imageView=imageView;
    }

    public final Object fragment;
    public final Object imageView;
    public final int kind;

    @Override
    public final boolean onLongClick(View view) {

        switch (kind){

            case 0:

                // getContext() is read at click time, and a fragment that is no longer attached
                // returns null there, so the call fails.
                ToastUtils.showToastAboveView((ImageView)imageView, ((EpisodeDetailBottomFragment)fragment).getContext().getString(R.string.a9f));


                break;
            case 1:

                ToastUtils.showToastAboveView((ImageView)imageView, ((EpisodeDetailBottomFragment)fragment).getContext().getString(R.string.at));

                break;
            default:throw null;
        }
        // Returning true marks the long press as consumed.
        return true;
    }
}
