package app.core.media.file.cache;

import java.util.Locale;

/**
 * Tells audio and video files apart by the extension of their path.
 */
public final class LocalUrlChecker {

    /** The media files the player knows, by extension, with their MIME type. */
    public enum MediaFileType {
        MP3("mp3", "audio/mp3"),
        M4A("m4a", "audio/mp4"),
        AAC("aac", "audio/aac"),
        OGG("ogg", "audio/ogg"),
        OPUS("opus", "audio/ogg"),
        WAV("wav", "audio/wav"),
        FLAC("flac", "audio/flac"),
        MP4("mp4", "video/mp4"),
        M4V("m4v", "video/mp4"),
        MOV("mov", "video/quicktime"),
        WEBM("webm", "video/webm"),
        MKV("mkv", "video/x-matroska"),
        M3U8("m3u8", "application/x-mpegURL");

        public final String extension;
        public final String mimeType;

        MediaFileType(String extension, String mimeType) {
            this.extension = extension;
            this.mimeType = mimeType;
        }
    }

    private LocalUrlChecker() {
    }

    /** The type of the path's extension, or null for a path without a known one. */
    public static MediaFileType getFileType(String path) {
        if (path == null) {
            return null;
        }
        int dot = path.lastIndexOf('.');
        if (dot < 0 || dot < path.lastIndexOf('/')) {
            return null;
        }
        String extension = path.substring(dot + 1).toLowerCase(Locale.US);
        for (MediaFileType type : MediaFileType.values()) {
            if (type.extension.equals(extension)) {
                return type;
            }
        }
        return null;
    }

    public static boolean isAudioPath(String path) {
        MediaFileType type = getFileType(path);
        return type != null && type.mimeType.startsWith("audio/");
    }

    public static boolean isVideoPath(String path) {
        MediaFileType type = getFileType(path);
        return type != null && type.mimeType.startsWith("video/");
    }
}
