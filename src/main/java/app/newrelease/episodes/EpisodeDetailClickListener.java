/*
 * Opens the episode detail view when an episode title is tapped in the tag fragment. It passes the
 * whole episode list and the tapped index, with no extra argument and the source tag
 * drawer_newrelease.
 */
package app.newrelease.episodes;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.base.episode.EpisodeAdapter;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.EpisodeDetailUtils;
import fm.welvilin.audio.radio.podcast.ui.personal.release.NewReleaseTagFragment;

import java.util.List;

public final class EpisodeDetailClickListener implements EpisodeAdapter.OnEpisodeTitleClickListener {
    public final  NewReleaseTagFragment    fragment;

    public EpisodeDetailClickListener(NewReleaseTagFragment fragment) {
        this.fragment = fragment;
    }

        @Override
        public void onEpisodeTitleClick(View view, List<Episode> episodeList, int i)
        {
            // Kotlin intrinsics throw right away if either argument is null, before any fragment
            // state is read.
            Intrinsics.checkParameterIsNotNull(view, "view");
            Intrinsics.checkParameterIsNotNull(episodeList, "episodeList");

            NewReleaseTagFragment fragment = this.fragment;
            EpisodeDetailUtils    episodeDetailUtils = fragment.episodeDetailUtils;
            // The helper is a late-initialised field on the fragment. If it has not been set, the
            // Kotlin uninitialised-property exception is thrown under the name
            // mEpisodeDetailUtils.
            if (episodeDetailUtils != null)
            {
                // The detail is shown through the fragment's child fragment manager rather than
                // the activity's, which ties it to this fragment.
                FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                Intrinsics.checkExpressionValueIsNotNull(childFragmentManager, "childFragmentManager");
                episodeDetailUtils.showEpisodeDetail(childFragmentManager, view, episodeList, i, null, "drawer_newrelease");
            }
            else
                Intrinsics.throwUninitializedPropertyAccessException("mEpisodeDetailUtils");

        }
}
