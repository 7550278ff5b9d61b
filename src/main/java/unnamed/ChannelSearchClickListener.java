/*
 * Handles clicks that open or close an inline search over a channel's episode list. Both kinds
 * hold the same three objects but in a different role order: kind 0 takes (fragment, header view,
 * search field) and kind 1 takes (fragment, search field, header view). Opening shows the header's
 * search_layout, hides its actionLayout and brings up the keyboard. Closing reverses the views
 * and, if a query was active, clears it on the fragment and reloads the episodes.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.channel.detail.PlaceholderCallback;
import app.deeplink.ViewUtils;
import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.audio.radio.podcast.ui.detail.ChannelDetailActivity$PlaceholderHandler;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.ChannelEpisodeFragment;

public final class ChannelSearchClickListener implements View.OnClickListener {
    // Selects whether this instance opens or closes the search; the header view
    // and the search field swap places between the two actions.
    public final int kind;
    public final Object fragment;
    public final Object firstView;
    public final Object secondView;

    public ChannelSearchClickListener(int i, Object obj, Object obj2, Object obj3) {
        this.kind = i;
        this.fragment = obj;
        this.firstView = obj2;
        this.secondView = obj3;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Any current episode selection is cleared before the search bar takes over the
                // header.
                ChannelEpisodeFragment.getEpisodeAdapter((ChannelEpisodeFragment) this.fragment).clearSelection();
                RelativeLayout relativeLayout = (RelativeLayout) ((View) this.firstView).findViewById(R$id.search_layout);
                p3.u.b.p.a((Object) relativeLayout, "headerView.search_layout");
                // Visibility 0 is View.VISIBLE and 8 is View.GONE, so the search bar replaces the
                // action row in the layout instead of leaving an empty gap beside it.
                relativeLayout.setVisibility(0);
                LinearLayout linearLayout = (LinearLayout) ((View) this.firstView).findViewById(R$id.actionLayout);
                p3.u.b.p.a((Object) linearLayout, "headerView.actionLayout");
                linearLayout.setVisibility(8);
                ((EditText) this.secondView).requestFocus();
                Context context = ((ChannelEpisodeFragment) this.fragment).getContext();
                // A fragment with no context, such as one that is not attached, takes the throwing
                // branch instead of showing the keyboard.
                if (context != null) {
                    ViewUtils.showSoftInput(context, (EditText) this.secondView);
                    return;
                } else {
                    p3.u.b.p.c();
                    throw null;
                }
            case 1:
                // The keyboard is hidden and the field emptied before the views swap back, so a
                // reopened search starts blank.
                ViewUtils.hideSoftInput((EditText) this.firstView);
                ((EditText) this.firstView).setText("");
                RelativeLayout relativeLayout2 = (RelativeLayout) ((View) this.secondView).findViewById(R$id.search_layout);
                p3.u.b.p.a((Object) relativeLayout2, "headerView.search_layout");
                relativeLayout2.setVisibility(8);
                LinearLayout linearLayout2 = (LinearLayout) ((View) this.secondView).findViewById(R$id.actionLayout);
                p3.u.b.p.a((Object) linearLayout2, "headerView.actionLayout");
                linearLayout2.setVisibility(0);
                ChannelEpisodeFragment channelEpisodeFragment = (ChannelEpisodeFragment) this.fragment;
                // Only an active query triggers the reload and the placeholder callback; closing a
                // search that was never applied changes only the views.
                if (channelEpisodeFragment.searchQuery != null) {
                    channelEpisodeFragment.searchQuery = null;
                    channelEpisodeFragment.refreshEpisodes(false);
                    PlaceholderCallback placeholderCallback = ((ChannelEpisodeFragment) this.fragment).placeholderCallback;
                    // The callback is optional; when none is set, the query is still cleared and
                    // the episodes reloaded.
                    if (placeholderCallback != null) {
                        ((ChannelDetailActivity$PlaceholderHandler) placeholderCallback).onSearchCleared();
                        return;
                    }
                    return;
                }
                return;
            default:
                throw null;
        }
    }
}
