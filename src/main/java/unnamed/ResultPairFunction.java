/*
 * Maps each Result into an android.util.Pair with the owning SyncTask first, keeping the task and
 * its result together; kinds 0 and 1 behave the same way.
 */
package unnamed;

import android.util.Pair;

import data.sync.remote.task.SyncTask;
import fm.welvilin.audio.radio.podcast.data.model.Result;

import o3.a.i0.Function;

public final class ResultPairFunction<T, R> implements Function<T, R> {

    public final int functionKind;
    public final Object owner;

    public ResultPairFunction(int functionKind, Object owner) {
        super();
        this.functionKind = functionKind;
        // Cast to SyncTask on each apply call, so an owner of another type fails with
        // ClassCastException only when a value arrives.
        this.owner = owner;
    }

    @Override
    public final Object apply(Object obj) {
        Result result;
        switch (functionKind) {
            case 1:
                result = (Result) obj;
                return new Pair<>((SyncTask) owner, result);
            case 0:
                result = (Result) obj;
                return new Pair<>((SyncTask) owner, result);
            default:
                throw null;
        }
    }

}
