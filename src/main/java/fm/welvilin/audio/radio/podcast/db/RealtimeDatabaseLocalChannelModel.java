package fm.welvilin.audio.radio.podcast.db;

import android.os.Parcelable;

import o3.b.i;

/**
 * Declares no members of its own and only combines Parcelable and i.
 */
public interface RealtimeDatabaseLocalChannelModel extends Parcelable, i {
}
