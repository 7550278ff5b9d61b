/*
 * Turns a load failure into an UpdateAction holding the Throwable. LoadAsyncAction applies it in
 * onErrorReturn, so errors arrive as actions instead of ending the stream.
 */
package app.radio.episode.load;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorToUpdateAction implements Function<Throwable, EpisodeReducer.UpdateAction> {

    public static final ErrorToUpdateAction INSTANCE = new ErrorToUpdateAction();

    @Override
    public final EpisodeReducer.UpdateAction apply(Throwable error) {
        Intrinsics.checkParameterIsNotNull(error, "it");
        return new EpisodeReducer.UpdateAction(error);
    }
}
