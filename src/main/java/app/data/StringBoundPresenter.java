package app.data;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The app's log directory, bound at construction, and the helpers that pack its log folders
 * into one zip for a debug report.
 */
public final class StringBoundPresenter {

    /** Only the log folders under the directory, not loose files. */
    public static final FileFilter logFolderFilter = File::isDirectory;

    public final String logDirectoryPath;

    public StringBoundPresenter(String logDirectoryPath) {
        this.logDirectoryPath = logDirectoryPath;
    }

    /** Adds every file under folder to the zip, named by its path below prefix + folder name. */
    public static void zipFolder(ZipOutputStream stream, File folder, String prefix) throws IOException {
        String base = prefix + folder.getName() + "/";
        File[] children = folder.listFiles();
        if (children == null) {
            return;
        }
        byte[] buffer = new byte[8192];
        for (File child : children) {
            if (child.isDirectory()) {
                zipFolder(stream, child, base);
                continue;
            }
            stream.putNextEntry(new ZipEntry(base + child.getName()));
            try (InputStream in = new FileInputStream(child)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    stream.write(buffer, 0, read);
                }
            }
            stream.closeEntry();
        }
    }
}
