/*
 * Title click handler for the downloaded-channel screen that opens the episode detail for the
 * tapped position, using the activity's detail helper, its support fragment manager and the source
 * label drawer_download.
 */
package app.download.callbacks;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.base.episode.EpisodeAdapter;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.EpisodeDetailUtils;
import fm.welvilin.audio.radio.podcast.ui.download.DownloadedChannelActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadedChannelDetailListener implements EpisodeAdapter.OnEpisodeTitleClickListener
{
    public final DownloadedChannelActivity activity;

    public DownloadedChannelDetailListener(final DownloadedChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEpisodeTitleClick(final View view, final List<Episode> list, final int n) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(list, "episodeList");
        // The helper is a late-set activity field; a tap before it is set throws
        // UninitializedPropertyAccessException, and the throw null after it only ends the branch
        // for the compiler.
        final EpisodeDetailUtils mEpisodeDetailUtils = this.activity.mEpisodeDetailUtils;
        if (mEpisodeDetailUtils == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mEpisodeDetailUtils");
            throw null;
        }
        // The activity's own support manager hosts the detail here.
        final FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "supportFragmentManager");
        // The list and index pick the episode; null fills the fifth argument, and the last
        // argument is the source label.
        mEpisodeDetailUtils.showEpisodeDetail(supportFragmentManager, view, list, n, null, "drawer_download");
    }
}
