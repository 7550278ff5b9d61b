// Stand-in for Firebase Dynamic Links (a Google service, not to be had here): the deep link a dynamic link carried.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public class PendingDynamicLinkData {
    private final Uri link;

    public PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    /** The deep link the dynamic link pointed at. */
    public Uri getLink() {
        return link;
    }
}
