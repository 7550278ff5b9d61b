package fm.welvilin.audio.radio.podcast.data;

/**
 * The value of a transaction that has nothing to hand back.
 */
public class EmptyAction {
}
