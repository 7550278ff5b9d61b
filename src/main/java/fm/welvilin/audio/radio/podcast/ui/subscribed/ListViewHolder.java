package fm.welvilin.audio.radio.podcast.ui.subscribed;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * A row of SubscribedContentAdapter in its list display types; the adapter binds it by the
 * row's ids.
 */
public class ListViewHolder extends BaseViewHolder {

    public ListViewHolder(View view) {
        super(view);
    }
}
