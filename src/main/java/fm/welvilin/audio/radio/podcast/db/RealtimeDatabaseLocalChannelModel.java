/*
 * Empty interface that only combines Parcelable with requery's Persistable.
 */
package fm.welvilin.audio.radio.podcast.db;

import android.os.Parcelable;

import io.requery.Persistable;

public interface RealtimeDatabaseLocalChannelModel extends Parcelable, Persistable {
}
