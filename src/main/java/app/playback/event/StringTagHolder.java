/*
 * Holds one tag string that must be non-null at construction but can be reassigned later.
 */
package app.playback.event;

import kotlin.jvm.internal.Intrinsics;

public class StringTagHolder {
    public String tag;

    public StringTagHolder(boolean marker, String msg) {
        Intrinsics.checkParameterIsNotNull(msg, "tag");
        this.tag = msg;
    }

}
