/*
 * Handles a resume-bar click: when the click is allowed, it reports it to the adapter's resume-bar
 * callback with the episode list and the resume episode's index, logs analytics, and hides the
 * bar.
 */
package app.quaberia.episode;

import android.view.View;
import android.widget.RelativeLayout;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.detail.quaberia.QuaberiaChannelEpisodeAdapter;
import fm.welvilin.audio.radio.podcast.ui.detail.quaberia.QuaberiaChannelEpisodeAdapter.OnEditChannelCallback;

import app.data.AnalyticsLogger;

import java.util.List;

public final class PlayResumeBarClickListener implements View.OnClickListener {

    public PlayResumeBarClickListener(QuaberiaChannelEpisodeAdapter adapter, RelativeLayout resumeBar) {
        this.adapter = adapter;
        this.layout = resumeBar;
    }

    @Override
    public final void onClick(View view) {
        // Throttled clicks, and clicks made while an action mode is active, return early and leave
        // the bar visible.
        if (!adapter.singleClickUtil.canClick()){
            return;
        }
        if (adapter.actionMode != null){
            return;
        }
        QuaberiaChannelEpisodeAdapter currentAdapter = adapter;
        QuaberiaChannelEpisodeAdapter.OnResumeBarCallBack callback = currentAdapter.getResumeBarCallBack();
        // Without a callback, the logging and hiding below still happen.
        if (callback != null){
            RelativeLayout resumeBar = layout;
            List<Episode> episodes = currentAdapter.getData();
            // indexOf yields -1 when the resume episode is absent; for example, list [A, B] with
            // resume episode C gives -1.
            callback.onResumeBarClick(resumeBar, episodes, adapter.getData().indexOf(adapter.getResumeEpisode()));
        }
        AnalyticsLogger eventLogger = adapter.welviLinEventLogger;
        eventLogger.trackDailyUsageLimit("play_resume_bar");
        String value = "play_resume_bar";
        eventLogger.analytics.logEvent(value,"play","");
        // 8 is View.GONE, so the clicked view stops taking layout space.
        view.setVisibility(8);
        adapter.setShouldShowResume(false);
    }

    public final QuaberiaChannelEpisodeAdapter adapter;
    public final RelativeLayout layout;
}
