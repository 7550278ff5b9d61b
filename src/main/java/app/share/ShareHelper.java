/*
 * Builds share links on one host and hands channels, episodes, posts and lists to other apps.
 * Channel, episode and post shares open a bottom sheet with a callback object holding title,
 * subtitle, cover and link. The picked target then reaches shareByName or sharePost, which copy,
 * mail, send plain text or build a story image. Each launch records shareStartTime for
 * isShareTimeout. Story images are drawn on the io scheduler, written as PNG under storyDir and
 * sent through the app's FileProvider on the main thread; storyDir and shareStartTime are static
 * state shared by all callers.
 */
package app.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;

import app.config.remote.RemoteConfigRepository;
import app.toast.ToastUtils;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.model.post.Post;
import fm.welvilin.audio.radio.podcast.ui.util.dynamiclinks.ShareBottomSheetDialogFragment;
import fm.welvilin.audiobook.radio.podcastz.R;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Pair;

/**
 * Shares channels, episodes, posts and shared channel lists: the share sheet, the text and link
 * handed to the picked app, and the story image for the stories targets. A share goes out with
 * request code 1001; isShareTimeout tells on return whether the user stayed away long enough to
 * have shared.
 */
public final class ShareHelper {
    /**
     * Every link starts here: episodes under ep/, channels under ch/, lists under cl/, posts under
     * post/.
     */
    public static final String SHARE_HOST = "https://welvilin.fm/";
    /**
     * Every launch uses this code, so a returning result can be matched to a share.
     */
    public static final int REQUEST_SHARE = 1001;
    /** Seconds away from the app after which a share counts as done, when the remote config has none. */
    public static final long DEFAULT_SHARE_TIMEOUT = 10;

    /**
     * Wall-clock millis of the last launch; 0 means none was started or the launch failed.
     */
    public static long shareStartTime;

    private ShareHelper() {
    }

    /**
     * E.g. eid "e1" and source "home" give the path ep/e1 with utm_source=home.
     */
    public static Uri buildShareUri(String eid, String source) {
        return withSource(Uri.parse(SHARE_HOST + "ep/" + eid), source);
    }

    public static Uri buildChannelUri(String cid, String source) {
        return withSource(Uri.parse(SHARE_HOST + "ch/" + cid), source);
    }

    public static Uri buildChannelsUri(String createId, String source) {
        return withSource(Uri.parse(SHARE_HOST + "cl/" + createId), source);
    }

    private static Uri withSource(Uri uri, String source) {
        // An empty or null source leaves the link without a utm_source.
        return TextUtils.isEmpty(source) ? uri : uri.buildUpon().appendQueryParameter("utm_source", source).build();
    }

    public static boolean isShareTimeout(RemoteConfigRepository config) {
        // The remote value is in seconds; a missing config, or a value of 0 or less, falls back to
        // 10.
        long timeout = config != null && config.remoteConfig != null ? config.remoteConfig.getLong("share_timeout") : 0;
        if (timeout <= 0) {
            timeout = DEFAULT_SHARE_TIMEOUT;
        }
        // E.g. with the 10 s default, a share started 12,000 ms ago gives 12,000 >= 10,000, true;
        // 8,000 ms gives false, and with no share started the answer is false.
        return shareStartTime > 0 && System.currentTimeMillis() - shareStartTime >= timeout * 1000;
    }

    public static void showChannelShareSheet(Activity activity, RemoteConfigRepository config, Channel channel, String source) {
        // A null channel shows nothing; the sheet opens in its non-post form.
        if (channel == null) {
            return;
        }
        showSheet((AppCompatActivity) activity, false, new ShareUriCallback(channel.getCoverUrl(), (AppCompatActivity) activity, channel.getTitle(), channel.getAuthor(),
                buildChannelUri(channel.getCid(), source)));
    }

    public static void shareChannel(Activity activity, RemoteConfigRepository config, Channel channel, String source) {
        showChannelShareSheet(activity, config, channel, source);
    }

    /**
     * time, when given, is the play position the link starts at ("MM:SS").
     */
    public static void shareEpisode(Activity activity, RemoteConfigRepository config, Episode episode, String source, String time) {
        if (episode == null) {
            return;
        }
        Uri uri = buildShareUri(episode.getEid(), source);
        // A time adds a t parameter and goes into the title too: time "12:30" yields t=12:30 and
        // "<title> @12:30".
        if (!TextUtils.isEmpty(time)) {
            uri = uri.buildUpon().appendQueryParameter("t", time).build();
        }
        String title = TextUtils.isEmpty(time) ? episode.getTitle() : episode.getTitle() + " @" + time;
        showSheet((AppCompatActivity) activity, false, new ShareUriCallback(episode.getCoverUrl(), (AppCompatActivity) activity, title, episode.getChannelTitle(), uri));
    }

    public static void showPostShareSheet(Activity activity, RemoteConfigRepository config, Post post, boolean debug) {
        // The sheet needs the support fragment manager, so other activities and null posts are
        // skipped; post links always carry source "post".
        if (!(activity instanceof AppCompatActivity) || post == null) {
            return;
        }
        Uri uri = withSource(Uri.parse(SHARE_HOST + "post/" + post.getCmtId()), "post");
        showSheet((AppCompatActivity) activity, true, new ShareCallback((AppCompatActivity) activity, uri, post.getContent(), null, post));
    }

    private static void showSheet(AppCompatActivity activity, boolean postShare, kotlin.jvm.functions.Function1 callback) {
        ShareBottomSheetDialogFragment sheet = ShareBottomSheetDialogFragment.newInstance(callback);
        sheet.showPostShare = postShare;
        sheet.show(activity.getSupportFragmentManager(), "share");
    }

    public static void sharePost(AppCompatActivity activity, Uri uri, String title, String subtitle, Post post, String target) {
        // The community target copies only title and link, leaving out the subtitle; other targets
        // get no cover path, so a story image made from here has no cover.
        if ("community".equals(target)) {
            copyToClipboard(activity, title, joinText(title, uri.toString()), activity.getString(R.string.ac6));
            return;
        }
        shareByName(null, activity, title, subtitle, uri, target);
    }

    /**
     * Hands the title and link to the app of the target; "copylink" copies them instead, the
     * stories targets share a story image made from the cover at path.
     */
    public static void shareByName(String path, AppCompatActivity activity, String title, String subtitle, Uri uri, String target) {
        // The text carries title, subtitle and link, one a line, skipping empty parts; targets not
        // named below are sent as plain text to the package that packageOf gives.
        String text = joinText(title, subtitle, uri.toString());
        switch (target) {
            case "copylink":
                copyToClipboard(activity, title, joinText(title, uri.toString()), activity.getString(R.string.ac6));
                return;
            case "fb_stories":
            case "instagram":
                shareStory(activity, path, uri, "fb_stories".equals(target) ? FACEBOOK : INSTAGRAM);
                return;
            case "email":
                // SENDTO with a mailto: uri keeps the picker to mail apps.
                Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                mail.putExtra(Intent.EXTRA_SUBJECT, title);
                mail.putExtra(Intent.EXTRA_TEXT, text);
                launch(activity, mail);
                return;
            default:
                // E.g. "whatsapp" goes to com.whatsapp; an unknown name gets no package, so any
                // app taking plain text may answer.
                launch(activity, sendIntent(text, packageOf(target)));
        }
    }

    public static final String FACEBOOK = "com.facebook.katana";
    public static final String INSTAGRAM = "com.instagram.android";

    private static String packageOf(String target) {
        // A null target is matched as the empty string, since switching on null would throw;
        // unknown names give null.
        switch (target == null ? "" : target) {
            case "facebook":
                return FACEBOOK;
            case "messager":
                return "com.facebook.orca";
            case "twitter":
                return "com.twitter.android";
            case "whatsapp":
                return "com.whatsapp";
            default:
                return null;
        }
    }

    private static Intent sendIntent(String text, String pkg) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // Without a package the intent is left open to any app that takes plain text.
        if (pkg != null) {
            intent.setPackage(pkg);
        }
        return intent;
    }

    /**
     * Starts the share; when the app of the target is not installed the system picker is offered.
     */
    private static void launch(Activity activity, Intent intent) {
        // The time is recorded before starting. If the named app is missing, the package is
        // dropped and the system picker offered, and only when that fails too is the time reset to
        // 0, so isShareTimeout stays false.
        shareStartTime = System.currentTimeMillis();
        try {
            activity.startActivityForResult(intent, REQUEST_SHARE);
        } catch (ActivityNotFoundException e) {
            intent.setPackage(null);
            try {
                activity.startActivityForResult(Intent.createChooser(intent, null), REQUEST_SHARE);
            } catch (ActivityNotFoundException e2) {
                shareStartTime = 0;
            }
        }
    }

    /**
     * Shares a created list of subscriptions: its link (the import page of the app) with the
     * title (the tag's name when it has none) is copied, toast tells so, and the system picker
     * offers to send it.
     */
    public static void shareChannels(Activity activity, String title, String createId, String toast, String tagName) {
        // The body falls back to the tag name when the title is empty, but the clip label keeps
        // the title as given; the body is copied before the picker opens, so it stays on the
        // clipboard even if the send is abandoned.
        String body = joinText(TextUtils.isEmpty(title) ? tagName : title, buildChannelsUri(createId, "share_channels").toString());
        copyToClipboard(activity, title, body, toast);
        launch(activity, Intent.createChooser(sendIntent(body, null), title));
    }

    public static void copyToClipboard(Context context, String title, String text, String toast) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The title becomes the clip's label; a toast shows only when a text is given.
        clipboard.setPrimaryClip(ClipData.newPlainText(title, text));
        if (!TextUtils.isEmpty(toast)) {
            ToastUtils.showToastText(toast);
        }
    }

    /**
     * A tweet link opened in a web page: the text and url go to the share picker instead.
     */
    public static boolean openUrlIntent(Activity activity, String text, String url, String source, String campaign) {
        // The twitter package is set on the inner intent, which is then wrapped in a chooser; text
        // and url are joined one a line, and the result is always true.
        launch(activity, Intent.createChooser(sendIntent(joinText(text, null, url), packageOf("twitter")), null));
        return true;
    }

    public static boolean shareToFacebookLink(Activity activity, String href, String source, String campaign) {
        // An empty href returns false and starts nothing; otherwise the bare href is sent to the
        // FACEBOOK package, falling back to the picker in launch.
        if (TextUtils.isEmpty(href)) {
            return false;
        }
        launch(activity, sendIntent(href, FACEBOOK));
        return true;
    }

    /** Where the story images are written: the cache of the sharing activity. */
    public static File storyDir;

    private static void shareStory(AppCompatActivity activity, String path, Uri link, String pkg) {
        // storyDir is set here, on the calling thread before the io work starts; the save helpers
        // write into it, so they need a shareStory to have run first.
        storyDir = new File(activity.getCacheDir(), "share");
        // A null path becomes "" since just() does not take null; the first map turns the path
        // into an image using the activity, and the second, picked by target, yields the file used
        // below.
        Observable.just(path == null ? "" : path)
                .subscribeOn(Schedulers.io())
                .map(new ActivityPathFunction(activity))
                .map(FACEBOOK.equals(pkg) ? BitmapShareFunction.INSTANCE : BitmapConverter.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    // The stories intent starts with one action and is swapped for the other when
                    // pkg is FACEBOOK; the link rides along as content_url.
                    Intent intent = new Intent("com.instagram.share.ADD_TO_STORY");
                    if (FACEBOOK.equals(pkg)) {
                        intent = new Intent("com.facebook.stories.ADD_TO_STORY");
                    }
                    // The authority is the package name plus ".provider", which has to match the
                    // app's declared FileProvider; the read grant lets the target app open the
                    // file.
                    intent.setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", (File) file), "image/png");
                    intent.putExtra("content_url", link.toString());
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setPackage(pkg);
                    // launch falls back to the picker if the target app is missing.
                    launch(activity, intent);
                }, LogErrorConsumer.INSTANCE);
    }

    /**
     * The story image: the cover (a file path or a url; none gives a plain one) centred on a
     * 1080x1920 canvas.
     */
    public static Bitmap buildStoryPhoto(Activity activity, String path) throws Exception {
        Bitmap cover = null;
        // An existing local file is decoded directly; any other path is loaded by Glide as a url
        // at 720x720, and its blocking get() means this must run off the main thread, as it does
        // in shareStory.
        if (!TextUtils.isEmpty(path)) {
            cover = new File(path).exists() ? BitmapFactory.decodeFile(path)
                    : com.bumptech.glide.Glide.with(activity).asBitmap().load(path).submit(720, 720).get();
        }
        Bitmap story = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(story);
        // Without a cover the image stays a plain dark gray 1080x1920.
        canvas.drawColor(Color.DKGRAY);
        if (cover != null) {
            Pair<Bitmap, Integer> pair = makePair(cover, 720);
            // The cover is scaled to a 720 square, stretching a non-square one, and centred: x =
            // (1080-720)/2 = 180, y = (1920-720)/2 = 600.
            Bitmap scaled = Bitmap.createScaledBitmap(pair.getFirst(), pair.getSecond(), pair.getSecond(), true);
            canvas.drawBitmap(scaled, (1080 - pair.getSecond()) / 2f, (1920 - pair.getSecond()) / 2f, null);
        }
        return story;
    }

    public static Pair<Bitmap, Integer> makePair(Bitmap bitmap, Integer size) {
        return new Pair<>(bitmap, size);
    }

    /**
     * The file names are fixed, so each story image overwrites the last one of its kind.
     */
    public static File saveFacebookStoryImage(Bitmap bitmap) throws Exception {
        return saveStoryImage(bitmap, "fb_story.png");
    }

    public static File saveInstagramStoryImage(Bitmap bitmap) throws Exception {
        return saveStoryImage(bitmap, "ins_story.png");
    }

    public static Observable<File> toShareObservable(Bitmap bitmap) throws Exception {
        return Observable.just(saveStoryImage(bitmap, "share.png"));
    }

    private static File saveStoryImage(Bitmap bitmap, String name) throws Exception {
        // mkdirs creates the share folder on first use; try-with-resources closes the stream even
        // if writing fails, and PNG ignores the quality value.
        storyDir.mkdirs();
        File file = new File(storyDir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The text of a share: its non-empty parts, one a line. */
    static String joinText(String... parts) {
        // E.g. ("T", null, "L") gives "T\nL"; all parts empty gives "".
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                sb.append(part);
            }
        }
        return sb.toString();
    }
}
