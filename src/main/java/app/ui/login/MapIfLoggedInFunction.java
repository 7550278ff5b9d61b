/*
 * Rx function that turns a Boolean into an Observable: true emits the stored HashMap once, and
 * false emits nothing and completes.
 */
package app.ui.login;

import java.util.HashMap;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.internal.operators.observable.ObservableEmpty;
import io.reactivex.Observable;

public final class MapIfLoggedInFunction<T, R> implements Function {
    public final HashMap map;

    public MapIfLoggedInFunction(HashMap hashMap) {
        this.map = hashMap;
    }

    @Override
    public Object apply(Object obj) {
        Boolean bool = (Boolean) obj;
        // A null Boolean fails here with an exception naming the parameter it, before the unboxing
        // below is reached.
        Intrinsics.checkParameterIsNotNull(bool, "it");
        // Only true wraps the map with Observable.d; false yields ObservableEmpty.a instead.
        return bool.booleanValue() ? Observable.just(this.map) : ObservableEmpty.INSTANCE;
    }
}
