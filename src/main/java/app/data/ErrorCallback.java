/*
 * Action implementation whose constructor takes an error and an int mask.
 */
package app.data;

import n3.rx.flow.Action;

public final class ErrorCallback implements Action {

    public ErrorCallback(Throwable error, int mask) {
        int defaultMask = mask & 1;
    }
}
