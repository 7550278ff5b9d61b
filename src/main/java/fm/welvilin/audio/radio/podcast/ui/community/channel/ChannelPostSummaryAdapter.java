package fm.welvilin.audio.radio.podcast.ui.community.channel;

import app.data.AnalyticsLogger;
import fm.welvilin.player.WelviLinPlayer;
import fm.welvilin.audio.radio.podcast.data.model.post.PostSummary;
import fm.welvilin.audio.radio.podcast.ui.community.PostSummaryAdapter;
import java.util.List;

/**
 * The posts of one channel (ChannelPostsFragment): the post rows of PostSummaryAdapter, logged
 * under "channel"; a reply goes into its thread's count.
 */
public class ChannelPostSummaryAdapter extends PostSummaryAdapter {

    public WelviLinPlayer getPlayer() {
        return welviLinPlayer;
    }

    public void setPlayer(WelviLinPlayer player) {
        this.welviLinPlayer = player;
    }

    public AnalyticsLogger getPageTracker() {
        return eventLogger;
    }

    public void setPageTracker(AnalyticsLogger pageTracker) {
        this.eventLogger = pageTracker;
    }

    @Override
    public String getFrom() {
        return "channel";
    }

    /** The first page: replaces the rows. */
    public final void setSummaryList(List<PostSummary> list) {
        setData(list);
    }

    /** A later page: appended. */
    public final void addSummaryList(List<PostSummary> list) {
        updateData(list);
    }

    /** A new reply: its root post's reply count goes up by one. */
    public final void addReply(PostSummary reply) {
        updateReplyCount(reply);
    }
}
