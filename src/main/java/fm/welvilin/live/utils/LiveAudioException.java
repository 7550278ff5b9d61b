/*
 * LiveException for audio errors, built from a message alone with null as the second argument.
 */
package fm.welvilin.live.utils;

public final class LiveAudioException extends LiveException {
    public LiveAudioException(String message) {
        super(message, null);
    }
}
