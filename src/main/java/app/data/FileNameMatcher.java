/*
 * FilenameFilter that accepts a directory entry exactly when
 * DownloadFileHelper.matchesCancelledFile returns true for the given directory and name.
 */
package app.data;

import java.io.File;
import java.io.FilenameFilter;

public final class FileNameMatcher implements FilenameFilter {
    public static final FileNameMatcher INSTANCE = new FileNameMatcher();

    private FileNameMatcher() {
    }

    @Override
    public final boolean accept(File file, String str) {
        return DownloadFileHelper.matchesCancelledFile(file, str);
    }
}
