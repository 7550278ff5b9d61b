package fm.welvilin.audio.radio.podcast.db;

import android.os.Parcelable;

import o3.b.i;

/**
 * Declares no methods of its own and combines Parcelable with i.
 */
public interface RecordDraft extends Parcelable, i {}
