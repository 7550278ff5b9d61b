package app.download.journal;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * File helpers of the download, splash, holiday and record code: existence checks, recursive
 * deletes, directory creation and whole-file reads (UTF-8).
 */
public final class FileUtils {

    private FileUtils() {
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    public static void ensureDirectory(String path) {
        createDirs(new File(path));
    }

    public static boolean createDirs(File dir) {
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean createDirs(String path) {
        return createDirs(new File(path));
    }

    /** Deletes file (a directory with what the filter accepts in it). */
    public static boolean deleteFile(File file, FileFilter filter) {
        return deleteDirectory(file, filter);
    }

    public static boolean deleteFile(File file) {
        return file != null && (!file.exists() || file.delete());
    }

    /** Deletes a file, or a directory with all it holds. */
    public static boolean delete(File file) {
        return deleteDirectory(file, null);
    }

    public static boolean deleteDir(File dir) {
        return deleteDirectory(dir, null);
    }

    /** Deletes what the filter accepts (everything when it is null) under dir, then dir when empty. */
    public static boolean deleteDirectory(File dir, FileFilter filter) {
        if (dir == null || !dir.exists()) {
            return true;
        }
        File[] children = dir.isDirectory() ? dir.listFiles() : null;
        boolean ok = true;
        if (children != null) {
            for (File child : children) {
                if (filter == null || filter.accept(child)) {
                    ok &= deleteDirectory(child, filter);
                }
            }
        }
        String[] left = dir.list();
        if (left == null || left.length == 0) {
            ok &= dir.delete();
        }
        return ok;
    }

    public static String readToString(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    public static String readText(File file) throws IOException {
        return readToString(file);
    }
}
