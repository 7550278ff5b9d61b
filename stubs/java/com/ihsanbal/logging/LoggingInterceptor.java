package com.ihsanbal.logging;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for ihsanbal's LoggingInterceptor (JitPack only, not served): the members the app calls.
 * When loggable, it writes each request's method and URL under the request tag, and each response's
 * code, URL and time taken under the response tag, at the log priority given.
 */
public class LoggingInterceptor implements Interceptor {
    private final Builder builder;

    private LoggingInterceptor(Builder builder) {
        this.builder = builder;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!builder.loggable) {
            return chain.proceed(request);
        }
        Log.println(builder.type, builder.requestTag, request.method() + " " + request.url());
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        long took = (System.nanoTime() - start) / 1000000L;
        Log.println(builder.type, builder.responseTag, response.code() + " " + request.url() + " (" + took + " ms)");
        return response;
    }

    public static class Builder {
        boolean loggable;
        int type = Log.DEBUG;
        String requestTag = "Request";
        String responseTag = "Response";

        public Builder loggable(boolean loggable) {
            this.loggable = loggable;
            return this;
        }

        public Builder log(int type) {
            this.type = type;
            return this;
        }

        public Builder request(String tag) {
            this.requestTag = tag;
            return this;
        }

        public Builder response(String tag) {
            this.responseTag = tag;
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
