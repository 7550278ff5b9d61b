/*
 * An Rx consumer bound to a player fragment that applies each list item style it receives through
 * applyListItemStyle.
 */
package app.welvilin.player.callbacks;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerFragment;

import k.a.a.a.a.b.a.player.ListItemStyle;
import io.reactivex.functions.Consumer;

public final class FragmentChannelConsumer implements Consumer {
    
    private final WelvilinNewPlayerFragment fragment;

    public FragmentChannelConsumer(WelvilinNewPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object object) throws Exception {
        // Elements must be ListItemStyle; other types fail the cast with ClassCastException.
        fragment.applyListItemStyle((ListItemStyle) object);
    }
}
