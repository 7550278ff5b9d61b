/* Stand-in for Twitter Kit's tweet composer (com.twitter.sdk.android:tweet-composer, not served by Maven Central):
   hands the text to the Twitter app through a send intent, or to the web composer when the app is missing. */
package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class TweetComposer {
    public static class Builder {
        private final Context context;
        private String text = "";

        public Builder(Context context) {
            this.context = context;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Intent createIntent() {
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
            send.setPackage("com.twitter.android");
            if (!context.getPackageManager().queryIntentActivities(send, PackageManager.MATCH_DEFAULT_ONLY).isEmpty()) {
                return send;
            }
            return new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/intent/tweet?text=" + Uri.encode(text)));
        }

        public void show() {
            context.startActivity(createIntent());
        }
    }
}
