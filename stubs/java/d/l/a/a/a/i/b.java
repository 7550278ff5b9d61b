package d.l.a.a.a.i;

/**
 * Stand-in for R8's merged static holder {@code d.l.a.a.a.i.b} (names-other.md: R8 folded several
 * static-only classes into it). Only the member the built screens' hand-written injectors call is here,
 * and it is the library's own: {@code c(Object,String)} is Dagger's {@code Preconditions.checkNotNull}.
 */
public final class b {
    private b() {
    }

    public static <T> T c(T reference, String errorMessage) {
        return dagger.internal.Preconditions.checkNotNull(reference, errorMessage);
    }
}
