package fm.welvilin.audio.radio.podcast.db;

import android.os.Parcelable;

import o3.b.i;

/**
 * Parcelable lets instances pass between Android components, and every implementation must also
 * satisfy i.
 */
public interface Channel extends Parcelable, i {
    String getAuthor();

    String getCid();

    String getCategoryName();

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
