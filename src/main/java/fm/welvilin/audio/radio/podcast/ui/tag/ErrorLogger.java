/*
 * An RxJava error consumer whose int type picks a branch: the two shared instances, codes 0 and 1,
 * both log the throwable through Timber, and any other code throws instead.
 */
package fm.welvilin.audio.radio.podcast.ui.tag;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public final class ErrorLogger implements Consumer<Throwable> {
  public static final ErrorLogger ON_TAGS_ERROR = new ErrorLogger(0);
  public static final ErrorLogger ON_CHANNELS_ERROR = new ErrorLogger(1);
  public final int type;

  public ErrorLogger(int i) {
    this.type = i;
  }

  @Override
  public final void accept(Throwable throwable) {
    switch (this.type) {
      case 0:
        Timber.e(throwable);
        return;
      case 1:
        Timber.e(throwable);
        return;
      default:
        throw null;
    }
  }
}
