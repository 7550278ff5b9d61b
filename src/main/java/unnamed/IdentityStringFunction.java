/*
 * Supplies two shared RxJava functions that cast their input to String and return it unchanged;
 * both kinds behave the same way.
 */
package unnamed;

import io.reactivex.functions.Function;

public final class IdentityStringFunction<T, R> implements Function {

    public static final IdentityStringFunction SECOND_STRING_IDENTITY = new IdentityStringFunction<>(1);
    public static final IdentityStringFunction FIRST_STRING_IDENTITY = new IdentityStringFunction<>(0);
    public final int functionKind;

    public IdentityStringFunction(int functionKind) {
        super();
        this.functionKind = functionKind;
    }

    @Override
    public final Object apply(Object object) {
        String string;
        // A non-String input throws ClassCastException and null passes through. A kind other than
        // 0 or 1 throws NullPointerException.
        switch (functionKind) {
            case 1:
                string = (String) object;
                return string;
            case 0:
                string = (String) object;
                return string;
            default:
                throw null;
        }
    }
}
