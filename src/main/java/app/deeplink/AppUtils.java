package app.deeplink;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

/**
 * The app's shared helpers: theme attributes, files and sizes, device and package facts, soft
 * input, bitmaps and colours, and text. app.util.CommonHelpers is the same class under a second
 * name.
 */
public class AppUtils {

    protected AppUtils() {
    }

    // ---- theme

    /** The resource id an attribute of the context's theme points at. */
    public static int getThemeResourceId(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.resourceId;
    }

    public static int resolveAttrResource(Context context, int attr) {
        return getThemeResourceId(context, attr);
    }

    /** The value of an attribute of the context's theme, e.g. a colour. */
    public static int getThemeAttributeData(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }

    public static int getThemeColor(Context context, int attr) {
        return getThemeAttributeData(context, attr);
    }

    // ---- text and numbers

    /** 999 stays "999", 1234 gives "1.2K", 2500000 gives "2.5M". */
    public static String formatCount(long count) {
        if (count < 1000L) {
            return String.valueOf(count);
        }
        if (count < 1000000L) {
            return trimZero(count / 1000.0) + "K";
        }
        return trimZero(count / 1000000.0) + "M";
    }

    public static String formatCount(int count) {
        return formatCount((long) count);
    }

    private static String trimZero(double value) {
        String text = String.format(Locale.US, "%.1f", Math.floor(value * 10) / 10);
        return text.endsWith(".0") ? text.substring(0, text.length() - 2) : text;
    }

    public static String join(String separator, Iterable<?> items) {
        StringBuilder builder = new StringBuilder();
        Iterator<?> it = items.iterator();
        while (it.hasNext()) {
            builder.append(it.next());
            if (it.hasNext()) {
                builder.append(separator);
            }
        }
        return builder.toString();
    }

    public static String joinStrings(String separator, Iterable<?> items) {
        return join(separator, items);
    }

    /** The trimmed text, or null when nothing is left. */
    public static String trimToNull(String text) {
        if (text == null) {
            return null;
        }
        String trimmed = text.trim();
        return trimmed.isEmpty() ? null : trimmed;
    }

    public static String toUpperCaseLocale(String text, Context context) {
        return text.toUpperCase(context.getResources().getConfiguration().locale);
    }

    /** "name text url", leaving out an empty name. */
    public static String buildShareText(String name, String text, String url) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(name)) {
            builder.append(name).append(' ');
        }
        return builder.append(text).append(' ').append(url).toString();
    }

    /** The elements in exactly one of the two sets. */
    public static <T> Set<T> symmetricDifference(Set<T> first, Set<T> second) {
        Set<T> result = new HashSet<>(first);
        for (T item : second) {
            if (!result.remove(item)) {
                result.add(item);
            }
        }
        return result;
    }

    public static String getLocaleTag() {
        return Locale.getDefault().toLanguageTag();
    }

    public static String getCountryDisplayName(String countryCode) {
        return new Locale("", countryCode).getDisplayCountry();
    }

    // ---- sizes

    public static String formatSize(long bytes, int scale) {
        double size = bytes;
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return new BigDecimal(size).setScale(scale, RoundingMode.HALF_UP).toPlainString() + units[unit];
    }

    public static String formatSizeWithScale(long bytes, int scale) {
        return formatSize(bytes, scale);
    }

    /** LiveMyReplaysAdapter's name for formatByteSize. */
    public static String formatFileSize(long bytes) {
        return formatByteSize(bytes);
    }

    public static String formatByteSize(long bytes) {
        return formatSize(bytes, 1);
    }

    /** The size of the file at path, as Android shows file sizes. */
    public static String formatPathSize(Context context, String path) {
        return Formatter.formatFileSize(context, path == null ? 0L : getFileSize(new File(path)));
    }

    // ---- files

    /** The length of a file, or the sum of the files under a directory. */
    public static long getFileSize(File file) {
        if (file == null || !file.exists()) {
            return 0L;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0L;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }

    public static Date getFileLastModified(File file) {
        return new Date(file.lastModified());
    }

    /** Whether the directory at path is there (made if needed) and can be written. */
    public static boolean isSmallFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File dir = new File(path);
        return (dir.isDirectory() || dir.mkdirs()) && dir.canWrite();
    }

    public static boolean ensureDirectory(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean createDirectory(String path) {
        return ensureDirectory(path);
    }

    /** The shared storage root, ending with a separator. */
    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }

    public static String getDefaultPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** The duration in milliseconds of the media file at path, or 0 when it does not read. */
    public static int getMediaDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Integer.parseInt(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** The _data column of a content uri, or null. */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {"_data"};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
        }
        return null;
    }

    // ---- device, packages and versions

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return isPackageInstalled(context, packageName);
    }

    public static String getAppVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getVersionName(Context context) {
        return getAppVersionName(context);
    }

    /** The version name without what follows a '-', e.g. "5.0" for "5.0-beta". */
    public static String getBaseVersionName(Context context) {
        String version = getAppVersionName(context);
        int dash = version.indexOf('-');
        return dash < 0 ? version : version.substring(0, dash);
    }

    /** Whether the installed version is below the given one, compared part by part. */
    public static boolean needsUpgrade(Context context, String version) {
        if (TextUtils.isEmpty(version)) {
            return false;
        }
        String[] current = getBaseVersionName(context).split("\\.");
        String[] wanted = version.trim().split("\\.");
        for (int i = 0; i < Math.max(current.length, wanted.length); i++) {
            int have = i < current.length ? parseIntOrZero(current[i]) : 0;
            int want = i < wanted.length ? parseIntOrZero(wanted[i]) : 0;
            if (have != want) {
                return have < want;
            }
        }
        return false;
    }

    private static int parseIntOrZero(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + " - Android " + Build.VERSION.RELEASE;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
    }

    public static boolean isSamsungDevice() {
        return "samsung".equalsIgnoreCase(getManufacturer());
    }

    /** Fewer than two cores, or a heap limit under 64 MB. */
    public static boolean isLowEndDevice() {
        return Runtime.getRuntime().availableProcessors() < 2 || Runtime.getRuntime().maxMemory() < 64L * 1024 * 1024;
    }

    public static boolean isTabletMode() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The last character of the Android id, which splits devices into groups. */
    public static String getAndroidIdSuffix(Context context) {
        String id = getAndroidId(context);
        return id.isEmpty() ? "" : id.substring(id.length() - 1);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Whether the context's activity is there and neither finishing nor destroyed. */
    public static boolean isActivityAlive(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            return false;
        }
        Activity activity = (Activity) context;
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    public static void openMarket(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(web);
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }

    public static void openStore(Context context) {
        openMarket(context, context.getPackageName());
    }

    // ---- views

    public static void hideSoftInput(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showSoftInput2(Context context, View view) {
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Closes the popup, then hands the click on. */
    public static void dismissPopup(PopupWindow popupWindow, View.OnClickListener listener, View view) {
        popupWindow.dismiss();
        if (listener != null) {
            listener.onClick(view);
        }
    }

    // ---- bitmaps and colours

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap convertDrawableToBitmap(Drawable drawable) {
        return drawableToBitmap(drawable);
    }

    /** The colour darkened (dark theme) or lightened by amount, 0..1. */
    public static int shadeColor(int color, boolean dark, float amount) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] = dark ? hsv[2] * (1f - amount) : hsv[2] + (1f - hsv[2]) * amount;
        return Color.HSVToColor(Color.alpha(color), hsv);
    }

    /**
     * A box blur of the given radius over a copy of the bitmap; the source is recycled when
     * recycle is set.
     */
    public static Bitmap blurBitmap(Bitmap source, int radius, boolean recycle) {
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        if (recycle) {
            source.recycle();
        }
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] out = new int[w * h];
        boxBlur(pixels, out, w, h, radius, true);
        boxBlur(out, pixels, w, h, radius, false);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static void boxBlur(int[] in, int[] out, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int p = in[horizontal ? line * w + k : k * w + line];
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                out[horizontal ? line * w + i : i * w + line] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }

    // ---- install channel and deep links

    /** The store the app was installed from ("gp" for Google Play, the default). */
    public static String getCampaignChannel(app.core.ui.AppPreferences prefs) {
        String channel = prefs.getString("pref_campaign_channel", "");
        return TextUtils.isEmpty(channel) ? "gp" : channel;
    }

    /** The install channel sent in the UA header: the campaign channel. */
    public static String getInstallChannel(app.core.ui.AppPreferences prefs) {
        return getCampaignChannel(prefs);
    }

    /** The channel the build names in its manifest meta-data "channel" ("gp" when none). */
    public static String getChannel(Context context) {
        try {
            android.content.pm.ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String channel = info.metaData == null ? null : info.metaData.getString("channel");
            return TextUtils.isEmpty(channel) ? "gp" : channel;
        } catch (PackageManager.NameNotFoundException e) {
            return "gp";
        }
    }

    /** Called once the main screen is created: remembers the time of the first main-screen start. */
    public static void onMainCreated(Activity activity) {
        android.content.SharedPreferences prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(activity);
        if (!prefs.contains("pref_first_main_created")) {
            prefs.edit().putLong("pref_first_main_created", System.currentTimeMillis()).apply();
        }
    }

    /** Samsung's home-card host (Bixby) is on the device. */
    public static boolean isBixbyHomeCardAvailable(Context context) {
        return isSamsungDevice() && isPackageInstalled(context, "com.samsung.android.app.spage");
    }

    /** What a content link names: its type ("ch", "ep", "post"...), id and action (a query "action"). */
    public static final class SchemeInfo {
        public String type;
        public String id;
        public String action;
    }

    /**
     * Parses a content link (/ch/<cid>, /ep/<eid>, /ch/<cid>/ep/<eid>, any scheme) into its type,
     * id and action; null when the link names none. The type of a two-level link is its last.
     */
    public static SchemeInfo parseScheme(String link, String defaultAction) {
        if (TextUtils.isEmpty(link)) {
            return null;
        }
        Uri uri = Uri.parse(link);
        java.util.List<String> segments = new java.util.ArrayList<>(uri.getPathSegments());
        if (!"http".equalsIgnoreCase(uri.getScheme()) && !"https".equalsIgnoreCase(uri.getScheme())
                && !TextUtils.isEmpty(uri.getHost())) {
            segments.add(0, uri.getHost());
        }
        if (segments.size() < 2) {
            return null;
        }
        SchemeInfo info = new SchemeInfo();
        info.type = segments.get(segments.size() - 2);
        info.id = segments.get(segments.size() - 1);
        String action = uri.isHierarchical() ? uri.getQueryParameter("action") : null;
        info.action = TextUtils.isEmpty(action) ? defaultAction : action;
        return info;
    }

    /** Whether the account's properties, as the server last sent them, list a membership. */
    public static boolean isPremium(app.cache.CacheEntryState<fm.welvilin.audio.radio.podcast.data.model.account.UserProperties> properties) {
        if (properties == null || properties.state == null) {
            return false;
        }
        java.util.List<fm.welvilin.audio.radio.podcast.data.model.account.VIP> memberships = properties.state.getVipList();
        return memberships != null && !memberships.isEmpty();
    }

    /** Whether a list of membership (or product) ids names one: a non-empty id in it. */
    public static boolean isPremium(java.util.List<String> vipNames) {
        if (vipNames == null) {
            return false;
        }
        for (String name : vipNames) {
            if (!TextUtils.isEmpty(name)) {
                return true;
            }
        }
        return false;
    }

    /** The value at fraction between two ends: (end - start) * fraction + offset (ExpandableTextView's fade). */
    public static float scaleOffset(float end, float start, float fraction, float offset) {
        return (end - start) * fraction + offset;
    }

    /** The id a content uri ends in (/ch/<cid> gives the cid, /ch/<cid>/ep/<eid> the eid); "" when none. */
    public static String getDeepLinkId(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return "";
        }
        Uri parsed = Uri.parse(uri);
        String id = parsed.getLastPathSegment();
        if (id == null) {
            id = parsed.getHost();
        }
        return id == null ? "" : id;
    }

    /** Each value of the (value, name) pairs must be non-null, else the Kotlin parameter-null exception names it. */
    public static void requireNonNullPairs(Object... valueThenName) {
        for (int i = 0; i + 1 < valueThenName.length; i += 2) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(valueThenName[i], String.valueOf(valueThenName[i + 1]));
        }
    }

    /** The device's advertising id, from Google Play services' client. */
    public static String getAdvertisingId(Context context) {
        return com.google.android.gms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
    }

    /**
     * Reads a content link (/ch/<cid>, /ep/<eid>, /ch/<cid>/ep/<eid>, /<type>/<id>/<action...>, any scheme) as the
     * DeepLinkInfo its callers route and log by: type ("channel", "episode", or the link's own word), id, the
     * action (the path after the id, "/play/service"...), the link and the source it came from; null when the
     * link names no type.
     */
    public static DeepLinkInfo parseDeepLink(String link, String source) {
        if (TextUtils.isEmpty(link)) {
            return null;
        }
        Uri uri = Uri.parse(link);
        java.util.List<String> segments = new java.util.ArrayList<>(uri.getPathSegments());
        if (!"http".equalsIgnoreCase(uri.getScheme()) && !"https".equalsIgnoreCase(uri.getScheme())
                && !TextUtils.isEmpty(uri.getHost())) {
            segments.add(0, uri.getHost());
        }
        if (segments.isEmpty()) {
            return null;
        }
        DeepLinkInfo info = new DeepLinkInfo();
        info.uri = link;
        info.source = source;
        int i = 0;
        if (segments.size() > 3 && "ch".equals(segments.get(0)) && "ep".equals(segments.get(2))) {
            info.channelId = segments.get(1);
            i = 2;
        }
        String type = segments.get(i);
        info.type = "ch".equals(type) ? "channel" : "ep".equals(type) ? "episode" : type;
        info.contentId = segments.size() > i + 1 ? segments.get(i + 1) : "";
        // DeepLinkRouter reads the content's id as id
        info.id = info.contentId;
        if ("channel".equals(info.type)) {
            info.channelId = info.contentId;
        } else if ("episode".equals(info.type)) {
            info.episodeId = info.contentId;
        }
        StringBuilder action = new StringBuilder();
        for (int j = i + 2; j < segments.size(); j++) {
            action.append('/').append(segments.get(j));
        }
        info.action = action.toString();
        if (uri.isHierarchical()) {
            info.country = uri.getQueryParameter("country");
            info.title = uri.getQueryParameter("title");
            info.tab = uri.getQueryParameter("tab");
            info.eid = uri.getQueryParameter("eid");
            info.listChannelId = uri.getQueryParameter("list_channel_id");
            info.autoPlay = "1".equals(uri.getQueryParameter("auto_play")) || "true".equals(uri.getQueryParameter("auto_play"));
            String index = uri.getQueryParameter("index");
            info.index = index != null && index.matches("\\d{1,9}") ? Integer.parseInt(index) : 0;
            info.email = uri.getQueryParameter("email");
            info.keyword = uri.getQueryParameter("keyword");
            info.walletTab = uri.getQueryParameter("wallet_tab");
            info.productType = uri.getQueryParameter("product_type");
        }
        return info;
    }

    /**
     * Facebook sign-in ships in this build (LoginHelper.loginWithFacebook); the welcome page offers
     * it only where the Facebook app is installed, which the caller checks.
     */
    public static boolean isFacebookLoginEnabled() {
        return true;
    }

    /** The installed build's version code, 0 when the package cannot be read. */
    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** The app's Glide requests (GlideApp) bound to the activity's lifecycle. */
    public static app.image.glide.GlideRequestManager getGlideRequests(android.app.Activity activity) {
        return app.image.glide.GlideApp.with(activity);
    }

    /** The app's Glide request manager for this context (AllPlaylistAdapter's covers). */
    public static app.image.glide.GlideRequestManager getGlideRequestManager(android.content.Context context) {
        return app.image.glide.GlideApp.with(context);
    }

    /** The app's Glide request manager for this context (MyChannelAdapter's covers). */
    public static app.image.glide.GlideRequestManager imageLoader(android.content.Context context) {
        return app.image.glide.GlideApp.with(context);
    }

    /** Hides the download animations that stand over a download button (either may be absent) and shows the button. */
    public static void setAnimationVisibility(View loadingAnimation, View doneAnimation, View button) {
        if (loadingAnimation != null) {
            loadingAnimation.setVisibility(View.GONE);
        }
        if (doneAnimation != null) {
            doneAnimation.setVisibility(View.GONE);
        }
        if (button != null) {
            button.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The cover as a background: scaled down so its longer side is at most maxSize, copied when
     * filter is false; the blur comes from the scaling up on display.
     */
    public static Bitmap createBackgroundBitmap(Bitmap source, int maxSize, boolean filter) {
        int width = source.getWidth();
        int height = source.getHeight();
        float scale = Math.min(1f, (float) maxSize / Math.max(Math.max(width, height), 1));
        return Bitmap.createScaledBitmap(source, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), filter);
    }

    /** Puts the text on a tooltip's label (the host's room's tips). */
    public static void styleTipView(ui.widget.TooltipPopup tooltip, String text) {
        tooltip.content.label.setText(text);
    }
}
