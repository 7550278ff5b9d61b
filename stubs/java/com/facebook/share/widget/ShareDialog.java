// Stand-in for the Facebook share SDK's ShareDialog (com.facebook.share.widget): the link goes to the
// Facebook app as shared text (no SDK dialog).
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.share.model.ShareLinkContent;

public final class ShareDialog {
    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    /** Links can always be handed on. */
    public static boolean canShow(Class<?> contentType) {
        return contentType == ShareLinkContent.class;
    }

    public void show(ShareLinkContent content) {
        LinkSender.send(activity, content, "com.facebook.katana");
    }
}
