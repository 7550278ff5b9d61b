/*
 * Immutable description of an accompaniment playlist: the file paths plus loopback, replace and
 * cycle settings. equals, hashCode and toString cover all four fields, so two playlists with the
 * same values are interchangeable as keys. The list itself is stored as given.
 */
package app.live.playlist;


import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AccompanimentPlaylist {
    public final List<String> filePaths;
    public final boolean loopback;
    public final boolean replace;
    public final int cycle;

    /**
     * Only filePaths is null-checked; an empty list passes here.
     */
    public AccompanimentPlaylist(List<String> filePaths, boolean loopback, boolean replace, int cycle) {
        Intrinsics.checkParameterIsNotNull(filePaths, "filePaths");
        this.filePaths = filePaths;
        this.loopback = loopback;
        this.replace = replace;
        this.cycle = cycle;
    }


    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AccompanimentPlaylist) {
                AccompanimentPlaylist accompanimentPlaylist = (AccompanimentPlaylist) obj;
                if (Intrinsics.areEqual(this.filePaths, accompanimentPlaylist.filePaths) && this.loopback == accompanimentPlaylist.loopback && this.replace == accompanimentPlaylist.replace && this.cycle == accompanimentPlaylist.cycle) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Folds each field in with a factor of 31, booleans as 1 or 0. For an empty list (hash 1),
     * loopback true, replace false, cycle 2: (1*31+1)=32, 32*31+0=992, 992*31+2=30754.
     */
    @Override
    public int hashCode() {
        List<String> list = this.filePaths;
        int hashCode = (list != null ? list.hashCode() : 0) * 31;
        int loopbackHash = this.loopback ? 1 : 0;
        int partial = (hashCode + loopbackHash) * 31;
        int replaceHash = this.replace ? 1 : 0;
        return ((partial + replaceHash) * 31) + this.cycle;
    }

    @Override
    public String toString() {
        StringBuilder newBuilderString = new StringBuilder("AccompanimentPlaylist(filePaths=");
        newBuilderString.append(this.filePaths);
        newBuilderString.append(", loopback=");
        newBuilderString.append(this.loopback);
        newBuilderString.append(", replace=");
        newBuilderString.append(this.replace);
        newBuilderString.append(", cycle=");
        return newBuilderString.append(this.cycle).append(")").toString();
    }
}
