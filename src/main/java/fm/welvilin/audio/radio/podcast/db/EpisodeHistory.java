/*
 * Marker type for episode history records; EpisodeHistoryEntity implements it.
 */
package fm.welvilin.audio.radio.podcast.db;

import android.os.Parcelable;

import io.requery.Persistable;

public interface EpisodeHistory extends Parcelable, Persistable {
}
