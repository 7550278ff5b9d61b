/*
 * Kotlin callback that captures a path, an activity, two strings and a Uri. When invoked, it
 * passes them together with the String argument to ShareHelper.shareByName.
 */
package app.share;

import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.functions.Function1;

public final class ShareUriCallback implements Function1 {
    private final String path;
    private final AppCompatActivity activity;
    private final String title;
    private final String subtitle;
    private final Uri uri;

    public ShareUriCallback(String str, AppCompatActivity appCompatActivity, String str2, String str3, Uri uri) {
        this.path = str;
        this.activity = appCompatActivity;
        this.title = str2;
        this.subtitle = str3;
        this.uri = uri;
    }

    @Override
    public final Object invoke(Object obj) {
        ShareHelper.shareByName(this.path, this.activity, this.title, this.subtitle, this.uri, (String) obj);
        // Returns null instead of Unit.INSTANCE.
        return null;
    }
}
