/*
 * Takes the first MeditationCombination out of an emitted list, as an RxJava Function. Kinds 0 and
 * 1 behave the same. Both shared instances use this path, and any other kind throws
 * NullPointerException.
 */
package unnamed;

import fm.welvilin.audio.radio.podcast.data.model.MeditationCombination;

import java.util.List;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class MeditationCombinationMapper<T, R> implements Function<T, R> {
  public MeditationCombinationMapper(int kind) {
    this.kind = kind;
  }

  public static final MeditationCombinationMapper firstMapper =
      new MeditationCombinationMapper<>(
          0);
  public static final MeditationCombinationMapper firstMapperAlt =
      new MeditationCombinationMapper<>(
          1);
  public final int kind;

  @Override
  public final Object apply(Object it) {
    switch (kind){
      case 0:
      case 1:

        List it2 = (List) it;
        Intrinsics.checkParameterIsNotNull(it2, "it");
        // Only index 0 is read. An empty list throws IndexOutOfBoundsException, and a first
        // element of another type fails the cast.
        return (MeditationCombination) it2.get(0);
        default:
          throw null;
    }
  }
}
