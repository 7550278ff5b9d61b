package fm.welvilin.audio.radio.podcast.ui.community.episode;

import app.community.callback.EmptyPostActionCallback;
import fm.welvilin.audio.radio.podcast.data.model.post.Post;
import fm.welvilin.audio.radio.podcast.data.model.post.PostSummary;
import fm.welvilin.audio.radio.podcast.ui.community.PostSummaryAdapter;
import java.util.List;
import javax.inject.Inject;

/**
 * The posts of one episode (EpisodePostsActivity): the post rows of PostSummaryAdapter for the
 * episode {@link #eid}, logged under {@link #from}; a post's report goes to the page's
 * {@link #itemEventListener}.
 */
public class EpisodePostSummaryAdapter extends PostSummaryAdapter {
    public String from = "episode";
    public String eid;
    public PostSummaryAdapter.ItemEventListener itemEventListener;

    @Inject
    public EpisodePostSummaryAdapter() {
        super();
        listener = new EmptyPostActionCallback() {
            @Override
            public void onClickPostReport(Post post) {
                if (itemEventListener != null) {
                    itemEventListener.onReport(post);
                }
            }
        };
    }

    @Override
    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    /** The first page: replaces the rows. */
    public final void setPostSummaries(List<PostSummary> list) {
        setData(list);
    }

    /** A later page: appended. */
    public final void addPostSummaries(List<PostSummary> list) {
        updateData(list);
    }
}
