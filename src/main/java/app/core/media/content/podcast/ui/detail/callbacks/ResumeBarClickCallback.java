package app.core.media.content.podcast.ui.detail.callbacks;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.detail.quaberia.QuaberiaChannelEpisodeAdapter;
import fm.welvilin.audio.radio.podcast.ui.detail.quaberia.QuaberiaChannelEpisodeFragment;

import java.util.List;

/**
 * The quaberia episode tab's resume bar: a click plays the list from the resume episode, as a tap
 * on that episode's cover does.
 */
public class ResumeBarClickCallback implements QuaberiaChannelEpisodeAdapter.OnResumeBarCallBack {
    public final QuaberiaChannelEpisodeFragment fragment;

    public ResumeBarClickCallback(QuaberiaChannelEpisodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResumeBarClick(View view, List<? extends Episode> episodes, int position) {
        fragment.onEpisodeItemClick(view, (List<Episode>) episodes, position);
    }
}
