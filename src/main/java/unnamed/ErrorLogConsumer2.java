/*
 * Supplies six shared RxJava error consumers that report failures through Timber; accept picks a
 * fixed message prefix from errorKind.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public final class ErrorLogConsumer2<T> implements Consumer {
    public static final ErrorLogConsumer2 CHANNEL_LIST_ERROR = new ErrorLogConsumer2<>(0);
    /**
     * The constant names don't follow kind order: COMBINE_TAGS_ERROR is kind 5 and
     * THROWABLE_LOG_ERROR is kind 4.
     */
    public static final ErrorLogConsumer2 COMBINE_TAGS_ERROR = new ErrorLogConsumer2<>(5);
    public static final ErrorLogConsumer2 CURRENT_PLAYING_ERROR = new ErrorLogConsumer2<>(1);
    public static final ErrorLogConsumer2 DOWNLOAD_EPISODES_ERROR = new ErrorLogConsumer2<>(2);
    public static final ErrorLogConsumer2 EPISODE_LIST_OPTIONS_ERROR = new ErrorLogConsumer2<>(3);
    public static final ErrorLogConsumer2 THROWABLE_LOG_ERROR = new ErrorLogConsumer2<>(4);
    /**
     * Set once per instance; the if-chain in accept tests it from 0 upward.
     */
    public final int errorKind;

    public ErrorLogConsumer2(int kind) {
        this.errorKind = kind;
    }

    @Override
    public final void accept(Object obj) {
        // Kinds 0 to 3 and 5 pass only a prefixed message string to Timber.e. Kind 4 passes the
        // Throwable itself to Timber.e. Kinds outside 0 to 5 throw NullPointerException.
        if (this.errorKind != 0) {
            if (this.errorKind != 1) {
                if (this.errorKind != 2) {
                    if (this.errorKind != 3) {
                        if (this.errorKind != 4) {
                            if (this.errorKind != 5) {
                                throw null;
                            }
                            // getMessage may return null, in which case string concatenation
                            // appends the text "null". The message-only calls log no stack trace,
                            // and the empty Object[] supplies no format arguments.
                            Timber.e("combine tags and loadEpisode error : " + ((Throwable) obj).getMessage(), new Object[0]);
                            return;
                        }
                        // Because Timber receives the Throwable itself here, its stack trace is
                        // logged.
                        Timber.e((Throwable) obj);
                        return;
                    }
                    Timber.e("observe EpisodeListOptions error : " + ((Throwable) obj).getMessage(), new Object[0]);
                    return;
                }
                Timber.e("observeDownloadEpisodes error : " + ((Throwable) obj).getMessage(), new Object[0]);
                return;
            }
            Timber.e("observeCurrentPlayingEpisode error : " + ((Throwable) obj).getMessage(), new Object[0]);
            return;
        }
        Timber.e("load channel list error : " + ((Throwable) obj).getMessage(), new Object[0]);
    }
}
