// Stand-in for the Facebook share SDK's MessageDialog (com.facebook.share.widget): the link goes to
// Messenger as shared text (no SDK dialog).
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.share.model.ShareLinkContent;

public final class MessageDialog {
    private MessageDialog() {
    }

    /** Links can always be handed on. */
    public static boolean canShow(Class<?> contentType) {
        return contentType == ShareLinkContent.class;
    }

    public static void show(Activity activity, ShareLinkContent content) {
        LinkSender.send(activity, content, "com.facebook.orca");
    }
}
