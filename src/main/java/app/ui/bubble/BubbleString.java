/*
 * A value holding one string used as bubble text. Equality, hashing and toString all depend on
 * that string alone.
 */
package app.ui.bubble;

import kotlin.jvm.internal.Intrinsics;

/**
 * BubbleString
 *
 */
public final class BubbleString implements BubbleTextProvider {

    public final String text;

    public BubbleString(String text){
        // Throws at construction when text is null, so the final field is never null afterwards.
        Intrinsics.checkParameterIsNotNull(text, "text");
        this.text = text;
    }

    @Override
    public String getBubbleText() {
        return this.text;
    }

    @Override
    public boolean equals(Object text) {
        // The same reference is equal at once. Otherwise only another BubbleString whose text
        // compares equal reaches the break and returns true; for example, two instances built from
        // "a" are equal, while a BubbleString and a plain String "a" are not.
        if (this != text) {
            checked: {
                if (text instanceof app.ui.bubble.BubbleString) {
                    BubbleString other =(BubbleString) text;
                    if (Intrinsics.areEqual((Object) this.text, (Object) other.text)) {
                        break checked;
                    }
                }

                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        String value = this.text;
        return value != null ? value.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "BubbleString(text=" + this.text + ")";
    }
}
