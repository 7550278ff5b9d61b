/*
 * Click listener bound to one row's view holder that toggles that row's checkbox when its view is
 * tapped.
 */
package app.playlist.consumer;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseViewHolder;

import fm.welvilin.audio.radio.podcast.R;

import kotlin.jvm.internal.Intrinsics;

public final class EpisodeCheckClickListener implements View.OnClickListener {
    public final BaseViewHolder holder;
    
    public EpisodeCheckClickListener(BaseViewHolder holder) {
        this.holder = holder;
    }
    
    @Override
    public final void onClick(View view) {
        // The checkbox is looked up under the holder's item view on every click, so it follows the
        // row the holder is bound to at that moment.
        View itemView = holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView, "helper.itemView");
        ((CheckBox) itemView.findViewById(R.id.checkbox)).toggle();
    }
}
