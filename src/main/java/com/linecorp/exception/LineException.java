/*
 * Unchecked exception built from either a nullable message or a nullable wrapped cause.
 */
package com.linecorp.exception;

import androidx.annotation.Nullable;

public final class LineException extends RuntimeException {

    public LineException(@Nullable String s) {
        super(s);
    }

    public LineException(@Nullable Throwable throwable) {
        super(throwable);
    }
}
