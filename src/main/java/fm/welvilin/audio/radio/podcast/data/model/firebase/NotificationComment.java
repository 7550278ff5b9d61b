/*
 * Gson-mapped comment notification holding ids, times, text, type and the replying account, all
 * read by their serialized names. It offers plain getters and setters and a one-line toString
 * summary.
 */
package fm.welvilin.audio.radio.podcast.data.model.firebase;

import com.google.gson.annotations.SerializedName;

import fm.welvilin.audio.radio.podcast.data.model.account.Account;

public class NotificationComment {
    @SerializedName("cmt_id")
    public String cmtId;

    /**
     * Unlike NotificationInfo, both times stay as raw strings here, and nothing in this class
     * parses them.
     */
    @SerializedName("cmt_time")
    public String cmtTime;

    @SerializedName("content")
    public String content;

    @SerializedName("nft_time")
    public String nftTime;

    @SerializedName("short_id")
    public String shortId;

    @SerializedName("type")
    public String type;

    @SerializedName("reply_root_cmt_id")
    public String rootCmtId;

    /**
     * The uid key is bound to an Account rather than a String, so what Gson builds here depends on
     * how Account is deserialized.
     */
    @SerializedName("uid")
    public Account replyUser;

    public String getCmtId() {
        return cmtId;
    }

    public String getCmtTime() {
        return cmtTime;
    }

    public String getContent() {
        return content;
    }

    public String getNftTime() {
        return nftTime;
    }

    public Account getReplyUser() {
        return replyUser;
    }

    public String getRootCmtId() {
        return rootCmtId;
    }

    public String getShortId() {
        return shortId;
    }

    public String getType() {
        return type;
    }

    public void setCmtId(String cmtId) {
        this.cmtId = cmtId;
    }

    public void setCmtTime(String cmtTime) {
        this.cmtTime = cmtTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setNftTime(String nftTime) {
        this.nftTime = nftTime;
    }

    public void setReplyUser(Account replyUser) {
        this.replyUser = replyUser;
    }

    public void setRootCmtId(String rootCmtId) {
        this.rootCmtId = rootCmtId;
    }

    public void setShortId(String shortId) {
        this.shortId = shortId;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Prints cmtId, content, cmtTime, shortId, type and the reply user's uid. It writes null for a
     * missing user instead of calling getUid on it. nftTime and rootCmtId are left out.
     */
    @Override
    public String toString() {
        return new StringBuilder("cmtId:").append(cmtId)
                .append(", content:").append(content)
                .append(", cmtTime:").append(cmtTime)
                .append(", shortId:").append(shortId)
                .append(", type:").append(type)
                .append(", uid:").append(replyUser == null ? "null" : replyUser.getUid())
                .toString();
    }
}
