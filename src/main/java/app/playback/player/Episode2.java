/*
 * Read-only view of an episode: ids, URLs, titles, author, covers, duration, play time, status,
 * and video or radio flags; only the file URL can be set.
 */
package app.playback.player;

public interface Episode2 {
    String getCid();

    String getEid();

    void setFileUrl(String fileUrl);

    String getFileUrl();

    String getUrl();

    String getTitle();

    String getChannelTitle();

    String getAuthor();

    long getDuration();

    long getPlayTime();

    int getEpisodeStatus();

    String getCoverUrl();

    String getBigCoverUrl();

    String getSmallCoverUrl();

    boolean isVideo();

    boolean isRadio();

    String getDescription();
}
