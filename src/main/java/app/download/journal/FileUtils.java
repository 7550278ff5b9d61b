package app.download.journal;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * File helpers of the download journal, the splash and holiday files and the record drafts.
 * Deleting is recursive; a filter, where given, picks the files that go.
 */
public final class FileUtils {
    private FileUtils() {
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    public static void ensureDirectory(String path) {
        File dir = new File(path);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IllegalStateException("cannot create " + path);
        }
    }

    public static boolean createDirs(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    public static String readToString(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    public static String readText(File file) throws IOException {
        return readToString(file);
    }

    public static boolean deleteFile(File file) {
        return deleteFile(file, null);
    }

    /** Deletes file (a directory with what it holds); true when nothing of it is left. */
    public static boolean deleteFile(File file, FileFilter filter) {
        if (file == null || !file.exists()) {
            return true;
        }
        boolean ok = true;
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                ok &= deleteFile(child, filter);
            }
        }
        if (filter != null && !filter.accept(file)) {
            return false;
        }
        return file.delete() && ok;
    }

    public static boolean deleteDirectory(File dir, FileFilter filter) {
        return deleteFile(dir, filter);
    }

    public static boolean deleteDir(File dir) {
        return deleteFile(dir, null);
    }

    public static Boolean delete(File file) {
        return deleteFile(file, null);
    }

    /** The splash loader's check before a new campaign: the old folder must be removable. */
    public static boolean isValid(File dir) {
        return deleteFile(dir, null);
    }
}
