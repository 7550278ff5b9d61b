/*
 * Value holder pairing a URL string with an optional File. Equality, hashing and the text form are
 * all computed from both fields, so two items match only when both url and file are equal.
 */
package app.wallet.dialog;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class CoverItem {
    public String url;
    public File file;
    /**
     * Delegates with an empty url and no file, so the null check on url in the main constructor
     * passes.
     */
    public CoverItem() {
        this("", null);
    }

    public CoverItem(String url, File file) {
        // A null url throws here; file may be null.
        Intrinsics.checkParameterIsNotNull(url, "url");
        this.url = url;
        this.file = file;
    }

    @Override
    public String toString() {
        return new StringBuilder("CoverItem(url=").append(this.url).append(", file=").append(this.file).append(")").toString();
    }

    @Override
    public int hashCode() {
        int result;

        String str = this.url;
        // A null field counts as 0, so an item with both fields null hashes to 0 * 31 + 0 = 0.
        result = (str != null ? str.hashCode() : 0) * 31;
        File file = this.file;
        return result + (file != null ? file.hashCode() : 0);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CoverItem) {
                CoverItem coverItem = (CoverItem) obj;
                if (!Intrinsics.areEqual((Object) this.url, (Object) coverItem.url) || !Intrinsics.areEqual((Object) this.file, (Object) coverItem.file)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }
}
