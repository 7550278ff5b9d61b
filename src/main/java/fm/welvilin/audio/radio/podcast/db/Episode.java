package fm.welvilin.audio.radio.podcast.db;

import android.os.Parcelable;

import o3.b.i;

/**
 * Declares nothing of its own beyond Parcelable and i.
 */
public interface Episode extends Parcelable, i {
}
