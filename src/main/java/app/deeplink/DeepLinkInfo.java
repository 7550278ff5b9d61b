package app.deeplink;

import android.text.TextUtils;

import app.util.CommonHelpers;

public class DeepLinkInfo {

    public String type;
    public String contentId;
    public String uri;
    public String playlistId;
    public String episodeId;
    public String channelId;
    public String action;
    public boolean enabled;
    public String coverUrl;
    public String extra;
    public String source;
    public String hint;
    public String shareUrl;
    public long timestamp;
    public String description;
    public String title;
    public int position;
    public String alert;
    public String imageUrl;
    public String subtitle;
    public String country;
    public String channelTitle;
    public String deepLink;
    // A push message's fields (PushNotificationHelper builds its notification from them).
    public String id;
    public String text;
    public String notifyType;
    public String pushTime;
    public String contentType;
    public String category;
    // Read by DeepLinkRouter: the link's tab, episode id (of an episode list), episode list channel,
    // auto-play flag, start index, e-mail, search keyword, wallet tab (invite code) and product type.
    public String tab;
    public String eid;
    public String listChannelId;
    public boolean autoPlay;
    public int index;
    public String email;
    public String keyword;
    public String walletTab;
    public String productType;

    // Without a title, the file name between the last "/" and the last "." of the uri is used.
    public String getTitle() {
        if (TextUtils.isEmpty(title)) {
            if (!TextUtils.isEmpty(uri)) {
                int i = uri.lastIndexOf("/");
                int e = uri.lastIndexOf(".");
                // ++i moves i past the slash, so at least one character must lie between "/" and
                // ".". For "a/b/song.mp3", i goes from 3 to 4 and e is 8, giving "song".
                // "/song.mp3", "a/.mp3" and a uri with no dot all give "".
                if (i > 0 && e > 0 && e>++i) {

                    return uri.substring(uri.lastIndexOf("/")+1, uri.lastIndexOf("."));
                }
                return "";
            }
        }
        // With neither title nor uri, the title itself comes back, so the result can be null.
        return title;
    }

    /**
     * Falls back to the derived title, so the id can be empty or null when contentId, title and
     * uri are all empty.
     */
    public String getResolvedId() {
        return TextUtils.isEmpty(contentId) ? getTitle() : contentId;
    }

    @Override
    public String toString() {
        return new StringBuilder("{type:")
                .append(this.type).append(", ")
                .append("id:").append(this.contentId).append(", ")
                .append("action:").append(this.action).append(", ")
                .append("uri:").append(this.uri).append(", ")
                .append("eid:").append(this.episodeId).append(", ")
                .append("cid:").append(this.channelId).append(", ")
                .append("eplId:").append(this.playlistId).append(", ")
                .append("from:").append(this.source).append(", ")
                .append("country:").append(this.country).append(", ")
                .append("pos:").append(this.position).append(", ")
                .append("_t:").append(this.timestamp).append(", ")
                .append("title:").append(this.title).append(", ")
                .append("alert:")
                .append(this.alert).append("}").toString();
    }
}
