package fm.welvilin.audio.radio.podcast.db;

import android.os.Parcelable;

import o3.b.i;

/**
 * Implemented by EpisodeHistoryEntity, and declares nothing beyond Parcelable and i.
 */
public interface EpisodeHistory extends Parcelable, i {
}
