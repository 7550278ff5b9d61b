/*
 * Shared RxJava mapping function that prints the stack trace of a Throwable and returns the empty
 * string in its place.
 */
package app.live.upload;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorToEmptyMapper<T, R> implements io.reactivex.functions.Function {
    public static final ErrorToEmptyMapper INSTANCE = new ErrorToEmptyMapper();

    @Override
    public final Object apply(Object o) {
        Throwable th = (Throwable) o;
        Intrinsics.checkParameterIsNotNull(th, "it");
        th.printStackTrace();
        return "";
    }
}
