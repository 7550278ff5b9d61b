/*
 * Marker type for episode records, combining Parcelable with requery's Persistable.
 */
package fm.welvilin.audio.radio.podcast.db;

import android.os.Parcelable;

import io.requery.Persistable;

public interface Episode extends Parcelable, Persistable {
}
