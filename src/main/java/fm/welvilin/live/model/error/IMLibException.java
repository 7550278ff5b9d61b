package fm.welvilin.live.model.error;

import kotlin.Metadata;

@Metadata(
        mv = {1, 1, 16},
        d1 = {"\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0004\b\u0016\u0018\u00002\u00020\u0001B\u0019\u0012\b\u0010\u0002\u001a\u0004\u0018\u00010\u0003\u0012\b\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u00a2\u0006\u0002\u0010\u0006R\u0013\u0010\u0002\u001a\u0004\u0018\u00010\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0007\u0010\b\u00a8\u0006\t"},
        d2 = {"Lfm/welvilin/live/model/error/IMLibException;", "Lfm/welvilin/live/model/error/LiveIMException;", "errorCode", "Lfm/welvilin/live/model/error/ErrorCode;", "message", "", "(Lfm/welvilin/live/model/error/ErrorCode;Ljava/lang/String;)V", "getErrorCode", "()Lfm/welvilin/live/model/error/ErrorCode;", "live-model_release"}
)
public class IMLibException extends LiveIMException {
    public final ErrorCode errorCode;

    public final ErrorCode getErrorCode() {
        return this.errorCode;
    }

    public IMLibException(ErrorCode errorCode, String message) {
        super(message, null);
        this.errorCode = errorCode;
    }
}
