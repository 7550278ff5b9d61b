package app.di.factory;

import java.io.IOException;

import app.core.ui.AppPreferences;
import app.deeplink.AppUtils;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The API client's channel interceptor (HelperProvider makes it): names the channel the app was
 * installed through, as the preferences hold it, on every request that does not name one yet.
 */
public final class ChannelHeaderInterceptor implements Interceptor {
    public static final String HEADER = "X-Channel";

    public final AppPreferences helper;

    public ChannelHeaderInterceptor(AppPreferences helper) {
        this.helper = helper;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (request.header(HEADER) != null) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().header(HEADER, AppUtils.getCampaignChannel(helper)).build());
    }
}
