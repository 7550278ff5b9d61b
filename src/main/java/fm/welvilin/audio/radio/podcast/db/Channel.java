/*
 * Read-only view of a channel row, persistable through requery and parcelable; it exposes the cid,
 * text fields, cover path and URLs, several counts and the auto-download flag.
 */
package fm.welvilin.audio.radio.podcast.db;

import android.os.Parcelable;

import io.requery.Persistable;

public interface Channel extends Parcelable, Persistable {
    String getAuthor();

    String getCid();

    String getCoverPath();

    String getBigCoverUrl();

    String getDescription();

    String getBoxDonate();

    int getEpisodeCount();

    boolean isAutoDownload();

    int getPlayCount();

    String getSmallCoverUrl();

    int getSubCount();

    String getTitle();
}
