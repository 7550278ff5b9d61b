/*
 * OkHttp interceptor that resends a request while the response is unsuccessful, with at most three
 * extra attempts. Before each attempt it sleeps on the calling thread for 15 s, then 30 s, then 45
 * s, so the worst case blocks for 90 s. The status codes in the switch, or an interrupt during the
 * wait, stop the retries and return the current response.
 */
package app.network.http;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

public final class RetryInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkParameterIsNotNull(chain, "chain");
        Request request = chain.request();
        Response response = chain.proceed(request);
        int delay = 15000;
        int retryNum = 0;
        while ((!response.isSuccessful()) && (retryNum < 3)) {
            int code = response.code();
            // Codes that a retry will not fix end the loop
            boolean checkCode;
            switch (code) {
                case 400:
                case 404:
                case 403:
                case 405:
                case 500:
                case 501:
                case 505:
                    checkCode = true;
                    break;
                default:
                    checkCode = false;
            }

            if (checkCode) {
                break;
            }

            Object[] args = {Integer.valueOf(response.code()), Integer.valueOf(retryNum)};
            timber.log.Timber.w("player request error(%d)! prepare retry! current retryNum:%d", args);
            try {
                Thread.sleep(delay);
            } catch (InterruptedException localInterruptedException) {
                // The catch cleared the interrupt flag, so it is set again here. The unsuccessful
                // response is then returned still open, for the caller to close.
                Thread.currentThread().interrupt();
                break;
            }

            retryNum++;
            delay += 15000;
            if (delay > 60000) {
                delay = 60000;
            }
            // The previous response is closed before the next proceed so its body and connection
            // are released. Only the final response is returned open.
            response.close();
            response = chain.proceed(request);
        }
        return response;
    }
}
