package app.store.reducers.recorddraft;

import android.text.TextUtils;

import app.download.journal.FileUtils;

import fm.welvilin.audio.radio.podcast.db.RecordDraftEntity;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps a record draft when its episode id is non-empty; otherwise keeps it only if the file at
 * its audio path exists. For example, an empty id with a missing file is dropped.
 */
public final class RecordDraftFilter<T> implements Predicate {
  public static final RecordDraftFilter INSTANCE = new RecordDraftFilter();

  @Override
  public boolean test(Object o) {
      RecordDraftEntity it = (RecordDraftEntity) o;
      Intrinsics.checkParameterIsNotNull(it, "it");
      String episodeId = it.getEpisodeId();
      return !TextUtils.isEmpty(episodeId) ? true : FileUtils.exists(it.getAudioPath());
  }
}
