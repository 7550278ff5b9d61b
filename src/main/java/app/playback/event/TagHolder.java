/*
 * Same shape as StringTagHolder: a tag required non-null at construction, kept in a public mutable
 * field.
 */
package app.playback.event;

import kotlin.jvm.internal.Intrinsics;

public class TagHolder {
    public String tag;

    public TagHolder(boolean _marker, String tag) {
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        this.tag = tag;
    }
}
