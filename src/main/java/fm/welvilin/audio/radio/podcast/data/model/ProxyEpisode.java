/*
 * Fills an Episode from plain values so that a station can be handled wherever an Episode is
 * expected. No methods are added; the class only supplies a constructor that sets the inherited
 * fields.
 */
package fm.welvilin.audio.radio.podcast.data.model;

import java.util.Date;
import java.util.List;

/**
 * A radio station dressed as an Episode, so that the player's proxy, which stores and reads
 * episodes, can take it.
 */
public class ProxyEpisode extends Episode {

    /**
     * Episode's no-argument constructor runs implicitly first, then each of the 25 inherited
     * fields is assigned in parameter order. The urls list, releaseDate and channel are stored as
     * the same references the caller passed, so later changes to them show through this episode.
     */
    public ProxyEpisode(String eid, String cid, String url, String author, List<String> urls, String activityId,
                        String title, String authorCover, String description, String coverUrl, String coverUrlSmall,
                        String coverUrlBig, long duration, long size, String website, String descUrl, Date releaseDate,
                        Channel channel, boolean explicit, int status, boolean liked, int commentCount, int likeCount,
                        int video, boolean updated) {
        this.eid = eid;
        this.cid = cid;
        this.url = url;
        this.author = author;
        this.urls = urls;
        this.activityId = activityId;
        this.title = title;
        this.authorCover = authorCover;
        this.description = description;
        this.coverUrl = coverUrl;
        this.coverUrlSmall = coverUrlSmall;
        this.coverUrlBig = coverUrlBig;
        this.duration = duration;
        this.size = size;
        this.website = website;
        this.descUrl = descUrl;
        this.releaseDate = releaseDate;
        this.channel = channel;
        this.explicit = explicit;
        this.status = status;
        this.liked = liked;
        this.commentCount = commentCount;
        this.likeCount = likeCount;
        this.video = video;
        this.updated = updated;
    }
}
