/*
 * Marks recording drafts as both requery-persistable and Android-parcelable, adding no members.
 */
package fm.welvilin.audio.radio.podcast.db;

import android.os.Parcelable;

import io.requery.Persistable;

public interface RecordDraft extends Parcelable, Persistable {}
