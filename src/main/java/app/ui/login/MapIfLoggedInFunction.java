package app.ui.login;

import java.util.HashMap;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import o3.a.j0.e.d.q;
import o3.a.s;

/**
 * Lets a Boolean flag decide whether the stored map moves further down the stream.
 */
public final class MapIfLoggedInFunction<T, R> implements Function {
    public final HashMap map;

    public MapIfLoggedInFunction(HashMap hashMap) {
        this.map = hashMap;
    }

    @Override
    public Object apply(Object obj) {
        Boolean bool = (Boolean) obj;
        Intrinsics.d(bool, "it");
        // Only true wraps the map with s.d; false yields q.a instead.
        return bool.booleanValue() ? s.d(this.map) : q.a;
    }
}
