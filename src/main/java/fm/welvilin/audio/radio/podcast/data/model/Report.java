/*
 * Models a reporting-options response as a reason dictionary, holding one list of reason entries
 * for channels and another for comments, plus a list of type strings. Each field is bound to its
 * JSON key through Gson annotations.
 */
package fm.welvilin.audio.radio.podcast.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Report {

    /**
     * One reason entry, pairing a numeric id under "reason_id" with its text under "reason_text".
     * As a non-static inner class, each instance is tied to an enclosing Report.
     */
    public class Comment {

        @SerializedName("reason_id")
        public int reasonId;
        @SerializedName("reason_text")
        public String reasonText;

        public int getReasonId() {
            return this.reasonId;
        }

        public String getReasonText() {
            return this.reasonText;
        }

        public void setReasonId(int reasonId) {
            this.reasonId = reasonId;
        }

        public void setReasonText(String reasonText) {
            this.reasonText = reasonText;
        }

    }

    /**
     * Both lists use Comment as the entry type, so channel reasons and comment reasons have the
     * same id-and-text shape. Either list stays null when its key is absent from the input.
     */
    public class ReasonDict {

        @SerializedName("channel")
        public List<Comment> channels;
        @SerializedName("comment")
        public List<Comment> comments;

        public List<Comment> getChannels() {
            return this.channels;
        }

        public List<Comment> getComments() {
            return this.comments;
        }

        public void setChannels(List<Comment> channels) {
            this.channels = channels;
        }

        public void setComments(List<Comment> comments) {
            this.comments = comments;
        }

    }

    @SerializedName("reason_dict")
    public ReasonDict reasonDict;
    @SerializedName("type")
    public List<String> type;

    public ReasonDict getReasonDict() {
        return this.reasonDict;
    }

    public List<String> getType() {
        return this.type;
    }

    public void setReasonDict(ReasonDict reasonDict) {
        this.reasonDict = reasonDict;
    }

    public void setType(List<String> type) {
        this.type = type;
    }

}
