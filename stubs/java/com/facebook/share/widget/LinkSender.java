// Part of the Facebook share SDK stand-in (com.facebook.share.widget): hands a link to a Facebook app.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.facebook.share.model.ShareLinkContent;

final class LinkSender {
    private LinkSender() {
    }

    /** Sends the link as text to the app {@code packageName}, or to any app that takes text when it is missing. */
    static void send(Activity activity, ShareLinkContent content, String packageName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, String.valueOf(content.getContentUrl()));
        intent.setPackage(packageName);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setPackage(null);
            activity.startActivity(Intent.createChooser(intent, null));
        }
    }
}
