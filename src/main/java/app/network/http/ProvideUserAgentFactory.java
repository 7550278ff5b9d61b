/*
 * Dagger factory that produces the User-Agent string. get() takes the Application from its
 * provider and reads the installed package's version name through PackageManager. It then joins
 * that version with a fixed app prefix, Android's release string and the ExoPlayer library tag.
 * The stored module is not read.
 */
package app.network.http;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class ProvideUserAgentFactory implements dagger.internal.Factory {
    public final NetworkModule module;
    public final Provider<Application> applicationProvider;

    public ProvideUserAgentFactory(NetworkModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Object get() {
        Context context = applicationProvider.get();
        Intrinsics.checkParameterIsNotNull(context, "application");
        // This stays "?" when the package lookup throws NameNotFoundException, so a header value
        // is still built. For example, version 1.2 on Android 10 yields a value containing "/1.2
        // (Linux;Android 10)".
        String versionName = "?";
        try {
            String packageName = context.getPackageName();
            versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {}
        String userAgent = "PodPlayer/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib/2.10.4";
        dagger.internal.Preconditions.checkNotNull(userAgent, "Cannot return null from a non-@Nullable @Provides method");
        return userAgent;
    }
}
