/*
 * Updates the bottom fragment's playlist button from each Playlist emission. If the shown
 * episode's eid is in the playlist, the button gets one image, EpisodeAddClickListener for clicks
 * and long-press variant 0. Otherwise it gets another image, PlaylistAddClickListener and variant
 * 1. Both listeners are replaced on every emission where the episode and button exist, so they
 * follow the latest membership.
 */
package app.channel.episode.callbacks;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.model.player.Playlist;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.EpisodeDetailBottomFragment;
import fm.welvilin.audiobook.radio.podcastz.R;
import kotlin.jvm.internal.Intrinsics;
import unnamed.EpisodeLongClickListener;

import java.util.List;

public final class PlaylistImageConsumer<T> implements io.reactivex.functions.Consumer {
    public final EpisodeDetailBottomFragment fragment;

    public PlaylistImageConsumer(EpisodeDetailBottomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object t) {
        Playlist it = (Playlist) t;

        // The eids are copied into a list once per emission, and membership is then a linear
        // contains check on that list.
        List eids = kotlin.collections.CollectionsKt.toList(it.getAllEids());

        View rootView = this.fragment.rootView;
        if (rootView != null) {
            AppCompatImageView imgPlaylist = (AppCompatImageView) rootView.findViewById(R.id.drawer_image_playlist);

            Episode episode = this.fragment.episode;
            // A missing episode or button ends the handler without a change, while a missing root
            // view throws a NullPointerException.
            if (episode != null) {
                if (imgPlaylist != null) {
                    // Example: with playlist eids [a, b], an episode with eid b takes this branch
                    // and one with eid c takes the else branch.
                    if (eids.contains(episode.getEid())) {
                        imgPlaylist.setImageResource(R.drawable.a9z);

                        imgPlaylist.setOnLongClickListener((View.OnLongClickListener) (new EpisodeLongClickListener(0, this.fragment)));
                        imgPlaylist.setOnClickListener((View.OnClickListener)
                                (new EpisodeAddClickListener(this.fragment)));
                    } else {

                        imgPlaylist.setImageResource(R.drawable.a9y);

                        imgPlaylist.setOnClickListener((View.OnClickListener)
                                (new PlaylistAddClickListener(this.fragment)));
                        imgPlaylist.setOnLongClickListener((View.OnLongClickListener) (new EpisodeLongClickListener(1, this.fragment)));
                    }

                }
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
