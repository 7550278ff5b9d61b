/*
 * Resolves an Android Uri to an existing local File, returning null when no usable path is found,
 * and normalizes network URLs. getFileFromUri dispatches on document authority or URI scheme, and
 * its document and content branches call queryFilePath, which reads the DATA column through the
 * content resolver. normalizeUrl rewrites https URLs whose host contains an underscore to http,
 * and falls back to OkHttp's HttpUrl parsing when java.net.URI rejects the string.
 */
package app.cache3;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.URLUtil;

import java.io.File;
import java.net.URI;

import okhttp3.HttpUrl;

/**
 * 处理Uri转File
 */
public final class UriFileUtils {

    public static File getFileFromUri(final Context context, final Uri uri) {
        File file = null;

        //DocumentProvider
        if (DocumentsContract.isDocumentUri(context.getApplicationContext(), uri)) {
            //ExternalStorageProvider
            final String docId = DocumentsContract.getDocumentId(uri);

            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // A limit of -1 keeps trailing empty parts, so "primary:Download/a.txt" gives
                // ["primary", "Download/a.txt"] and resolves under the external storage root;
                // other volumes give null.
                final String[] split = docId.split(":", -1);

                if (split.length >= 2) {
                    if ("primary".equalsIgnoreCase(split[0])) {
                        file = new File(Environment.getExternalStorageDirectory(), split[1]);
                    }
                }
            }
            //DownloadsProvider
            else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // Long.parseLong throws NumberFormatException for a non-numeric id; such an id
                // yields null.
                try {
                    final Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));

                    file = queryFilePath(context, contentUri, null);
                } catch (NumberFormatException ignored) {
                }
            }
            //MediaProvider
            else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // For example, "image:17" queries the images table with _id=17; a type other than
                // image, video or audio leaves externalUri null and returns null.
                final String[] split = docId.split(":", -1);

                if (split.length >= 2) {
                    final String type = split[0];

                    Uri externalUri = null;
                    switch (type) {
                        case "image":
                            externalUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                            break;
                        case "video":
                            externalUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                            break;
                        case "audio":
                            externalUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                            break;
                    }

                    if (null != externalUri) {
                        file = queryFilePath(context, externalUri, "_id=?", split[1]);
                    }
                }
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            String filePath = uri.getPath();
            if (filePath != null) {
                if (!TextUtils.isEmpty(filePath)) {
                    final File candidate = new File(filePath);
                    // Only a path that exists on disk is returned.
                    if (candidate.exists()) {
                        file = candidate;
                    }
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            file = queryFilePath(context, uri, null);
        }

        return file;
    }

    public static File queryFilePath(final Context context,
                                     final Uri uri, final String selection, final String... selectionArgs) {
        File file = null;
        Cursor cursor = null;
        // The single requested column is the media DATA path column.
        String[] projection = {MediaStore.Images.Media.DATA};

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);

            // Only the first row is read; an empty or null cursor returns null.
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                String filePath = cursor.getString(columnIndex);

                if (!TextUtils.isEmpty(filePath)) {
                    final File candidate = new File(filePath);
                    if (candidate.exists()) {
                        file = candidate;
                    }
                }
            }
        } catch (Throwable throwable) {

        } finally {

            // Closes the cursor on both success and failure.
            if (null != cursor) {
                cursor.close();
            }
        }

        return file;
    }

    public static String normalizeUrl(final String rawUrl) {
        // Anything that is not an http or https URL returns null.
        if (!URLUtil.isNetworkUrl(rawUrl)) {
            return null;
        }

        try {
            final URI uri = URI.create(rawUrl);

            // The prefix check is case-sensitive, so "HTTPS" is returned unchanged.
            if (rawUrl.startsWith("https")) {
                String host = uri.getHost();
                // a null host throws here and falls back to the HttpUrl parsing below
                if (host.indexOf('_') >= 0) {
                    // Replaces only the leading "https" with "http" and keeps the rest of the
                    // string.
                    return "http" + rawUrl.substring("https".length());
                }
            }

            return rawUrl;
        } catch (Throwable e) {
            // Reached when URI.create rejects the string or the host is null.
            HttpUrl wrapperHttpUrl = null;
            try {
                wrapperHttpUrl = HttpUrl.parse(rawUrl);
            } catch (IllegalArgumentException ignored) {
            }

            // Null when both URI.create and HttpUrl.parse fail.
            return (wrapperHttpUrl != null) ? wrapperHttpUrl.toString() : null;
        }
    }
}
