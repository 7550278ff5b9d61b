/*
 * Turns a long press into the episode actions of EpisodeDetailBottomFragment. The fragment's
 * current episode is wrapped in a new one-element list and passed to showEpisodeActions. Kinds 0
 * and 1 behave the same way.
 */
package unnamed;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.EpisodeDetailBottomFragment;

import java.util.ArrayList;

public final class EpisodeLongClickListener implements View.OnLongClickListener {

    public final Object fragment;
    /**
     * Picks the case in onLongClick; values other than 0 and 1 throw NullPointerException.
     */
    public final int actionType;

    public EpisodeLongClickListener(int actionType, Object fragment) {
        super();
        this.actionType = actionType;
        this.fragment = fragment;
    }

    @Override
    public final boolean onLongClick(View view) {

        switch (actionType) {
            case 1: {
                ArrayList arrayList = new ArrayList();
                EpisodeDetailBottomFragment fragment = (EpisodeDetailBottomFragment) this.fragment;
                Episode episode = fragment.episode;
                if (episode != null) {
                    arrayList.add(episode);
                    EpisodeDetailBottomFragment.showEpisodeActions(fragment, arrayList);
                    // Returning true marks the long press as consumed, so Android doesn't also
                    // deliver a click for it. A null episode throws NullPointerException instead.
                    return true;
                } else {
                    throw new NullPointerException();
                }
            }
            case 0: {
                ArrayList arrayList = new ArrayList();
                EpisodeDetailBottomFragment fragment = (EpisodeDetailBottomFragment) this.fragment;
                Episode episode = fragment.episode;
                if (episode != null) {
                    arrayList.add(episode);
                    EpisodeDetailBottomFragment.showEpisodeActions(fragment, arrayList);
                    return true;
                } else {
                    throw new NullPointerException();
                }
            }
            default:
                throw null;
        }
    }
}
