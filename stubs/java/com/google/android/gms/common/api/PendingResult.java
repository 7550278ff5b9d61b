/* Stand-in for Google Play services' PendingResult (play-services-base): a result that hands itself to a callback. */
package com.google.android.gms.common.api;

public interface PendingResult<R> {
    void setResultCallback(ResultCallback<? super R> callback);
}
