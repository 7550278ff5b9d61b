/*
 * Holds one error log record: a type, a message, and a free-form key/value map. Equality covers
 * only a fixed subset of fields. Two records match when their type and message match and their
 * "url", "responseCode" and "Content-Type" map entries match. Other map entries are ignored by
 * equals, hashCode and toString.
 */
package fm.welvilin.audio.radio.podcast.data.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Objects;

public class ReportErrorData {

    @SerializedName("log_msg")
    public String mLogMsg;
    @SerializedName("log_type")
    public String mLogType;
    @SerializedName("data")
    public HashMap<String, Object> mData;

    public ReportErrorData(String logType, String logMsg) {
        mLogType = logType;
        mLogMsg = logMsg;
        // The map starts empty, so addData, getData and removeData work straight after
        // construction.
        mData = new HashMap<>();
    }

    /**
     * Returns false when the key is missing or mapped to null on either side. So two records that
     * both lack, say, "url" do not compare equal.
     */
    private boolean dataEquals(String key, @NonNull ReportErrorData rd) {
        Object d1 = mData.get(key);
        Object d2 = rd.getData(key);
        if (d1 == null || d2 == null) {
            return false;
        }
        return d1.equals(d2);
    }

    public void addData(String key, Object data) {
        mData.put(key, data);
    }

    @Override
    public boolean equals(Object obj) {
        // Any argument that is not a ReportErrorData, including null, falls back to Object
        // identity comparison, which yields false for it.
        if (!(obj instanceof ReportErrorData)) {
            return super.equals(obj);
        }

        ReportErrorData rd = (ReportErrorData) obj;

        // 如果消息类型和消息内容不同
        if (!mLogType.equals(rd.mLogType) || !mLogMsg.equals(rd.mLogMsg)) {
            return false;
        }

        // 如果url、responseCode或Content-Type不同
        if (!dataEquals("url", rd) || !dataEquals("responseCode", rd)
                || !dataEquals("Content-Type", rd)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same five values that equals compares, so equal records get equal hashes.
        // Objects.hash accepts null entries.
        return Objects.hash(mLogType, mLogMsg, mData.get("url"), mData.get("responseCode"), mData.get("Content-Type"));
    }

    public Object getData(String key) {
        return mData.get(key);
    }

    public void removeData(String key) {
        mData.remove(key);
    }

    @Override
    public String toString() {
        return String.format("[type:%s responseCode:%s url:%s]", mLogType, mData.get("responseCode"), mData.get("url"));
    }

}
