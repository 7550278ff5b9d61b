/*
 * RxJava Function that maps a StateData holding an Episode to one of that episode's id strings.
 * EID (mode 0) returns getEid and CID (mode 1) returns getCid.
 */
package unnamed;

import app.store.reducers.StateData;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class EpisodeIdMapper<T, R> implements Function<T, R> {

    public static final EpisodeIdMapper EID = new EpisodeIdMapper<>(0);
    public static final EpisodeIdMapper CID = new EpisodeIdMapper<>(1);

    public final int mode;

    public EpisodeIdMapper(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object apply(Object o) {
        String str;
        switch (this.mode) {
            case 0: {
                StateData it = (StateData) o;
                // A null StateData fails this check, and a null value fails the throwNpe check
                // below. In an Rx map either case ends the stream with an error instead of mapping
                // to null.
                Intrinsics.checkParameterIsNotNull(it, "it");
                Object episode = it.value;
                if (episode == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                str = ((Episode) episode).getEid();
                break;
            }
            case 1: {
                StateData it2 = (StateData) o;
                Intrinsics.checkParameterIsNotNull(it2, "it");
                Object episode2 = it2.value;
                if (episode2 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String cid = ((Episode) episode2).getCid();
                // Mode 1 returns straight away, while mode 0 stores its result in str and returns
                // after the switch; both return the chosen id.
                return cid;
            }
            default:
                // Any other mode throws NullPointerException.
                throw null;
        }
        return str;
    }
}
