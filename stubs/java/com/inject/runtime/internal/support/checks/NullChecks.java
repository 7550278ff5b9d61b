/* Stand-in for com.inject.runtime (a renamed copy of Dagger's runtime checks, served by no registry): the null
   check a generated injector makes on each provided object, as Dagger's Preconditions.checkNotNull does it. */
package com.inject.runtime.internal.support.checks;

public final class NullChecks {
    private NullChecks() {
    }

    /** Returns the object, or throws NullPointerException with the message when it is null. */
    public static <T> T ensureNotNull(T reference, String errorMessage) {
        return dagger.internal.Preconditions.checkNotNull(reference, errorMessage);
    }
}
