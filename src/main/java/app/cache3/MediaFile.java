package app.cache3;

public final class MediaFile {

    private MediaFile() {
    }

    /** The extension of the file a path names (without the dot), or "" when its name has none. */
    public static String getFileExtension(String path) {
        if (path == null) {
            return "";
        }
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        return dot > slash + 1 ? path.substring(dot + 1) : "";
    }
}
