/*
 * Title click handler for the downloaded tags fragment that opens the episode detail for the
 * tapped position through the fragment's detail helper, with source label drawer_download.
 */
package app.download.callbacks;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.base.episode.EpisodeAdapter;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.EpisodeDetailUtils;
import fm.welvilin.audio.radio.podcast.ui.download.DownloadedTagFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadedTagDetailListener implements EpisodeAdapter.OnEpisodeTitleClickListener
{
    public final DownloadedTagFragment fragment;

    public DownloadedTagDetailListener(final DownloadedTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEpisodeTitleClick(final View view, final List<Episode> list, final int n) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(list, "episodeList");
        // A late-set fragment field; reading it before it is set throws
        // UninitializedPropertyAccessException.
        final EpisodeDetailUtils mEpisodeDetailUtils = this.fragment.mEpisodeDetailUtils;
        if (mEpisodeDetailUtils == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mEpisodeDetailUtils");
            throw null;
        }
        // The child fragment manager is used, so the detail is hosted inside this fragment.
        final FragmentManager childFragmentManager = this.fragment.getChildFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(childFragmentManager, "childFragmentManager");
        // The list and index choose the episode; null fills the fifth argument.
        mEpisodeDetailUtils.showEpisodeDetail(childFragmentManager, view, list, n, null, "drawer_download");
    }
}
