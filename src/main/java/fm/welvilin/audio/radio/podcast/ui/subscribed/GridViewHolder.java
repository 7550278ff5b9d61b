package fm.welvilin.audio.radio.podcast.ui.subscribed;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * A row of SubscribedContentAdapter in its grid display types; the adapter binds it by the
 * row's ids.
 */
public class GridViewHolder extends BaseViewHolder {

    public GridViewHolder(View view) {
        super(view);
    }
}
