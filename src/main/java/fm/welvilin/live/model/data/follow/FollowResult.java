package fm.welvilin.live.model.data.follow;

import com.google.gson.annotations.SerializedName;

import kotlin.Metadata;

@Metadata(d1 = {"\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u000b\n\u0002\b\u0004\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004R\u0016\u0010\u0002\u001a\u00020\u00038\u0006X\u0087\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\u0007"}, d2 = {"Lfm/welvilin/live/model/data/follow/FollowResult;", "", "processed", "", "(Z)V", "getProcessed", "()Z", "live-model_release"}, mv = {1, 1, 16})
public final class FollowResult {
    @SerializedName("processed")
    public final boolean processed;

    public FollowResult(boolean processed) {
        this.processed = processed;
    }

    public final boolean getProcessed() {
        return this.processed;
    }
}
