/*
 * Kotlin callback that captures an activity, a Uri, two strings and a Post. When invoked with a
 * String, it forwards all of them to ShareHelper.sharePost.
 */
package app.share;

import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import fm.welvilin.audio.radio.podcast.data.model.post.Post;

import kotlin.jvm.functions.Function1;

public final class ShareCallback implements Function1 {
    private final AppCompatActivity activity;
    private final Uri uri;
    private final String title;
    private final String subtitle;
    private final Post post;

    public ShareCallback(AppCompatActivity appCompatActivity, Uri uri, String str, String str2, Post post) {
        this.activity = appCompatActivity;
        this.uri = uri;
        this.title = str;
        this.subtitle = str2;
        this.post = post;
    }

    @Override
    public final Object invoke(Object obj) {
        ShareHelper.sharePost(this.activity, this.uri, this.title, this.subtitle, this.post, (String) obj);
        // Returns null instead of Unit.INSTANCE, so a caller that casts the result to Unit
        // receives null.
        return null;
    }
}
