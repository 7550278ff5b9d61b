/*
 * Resets the header's expand_collapse icon when a popup window closes. The icon gets the pattern
 * stored in an integer resource, read through the context given at construction.
 */
package app.channel.episode.callbacks;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import fm.welvilin.audio.radio.podcast.ui.util.typeface.TypefaceIconView;
import fm.welvilin.audiobook.radio.podcastz.R;

import kotlin.jvm.internal.Intrinsics;

public final class HeaderDismissListener implements PopupWindow.OnDismissListener {
    public final View headerView;
    public final Context context;

    public HeaderDismissListener(View headerView, Context context) {
        this.headerView = headerView;
        this.context = context;
    }

    @Override
    public final void onDismiss() {
        TypefaceIconView expandCollapse = (TypefaceIconView)this.headerView.findViewById(fm.welvilin.audio.radio.podcast.R.id.expand_collapse);
        // The header must contain this icon view. If the lookup returns null, the check throws
        // instead of setting the pattern.
        Intrinsics.checkExpressionValueIsNotNull(expandCollapse, "headerView.expand_collapse");
        expandCollapse.setPattern(this.context.getResources().getInteger(R.integer.h));
    }
}
