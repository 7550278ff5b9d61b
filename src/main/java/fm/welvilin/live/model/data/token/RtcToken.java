package fm.welvilin.live.model.data.token;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(
        mv = {1, 1, 16},
        d1 = {"\0\u001a\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\b\u0018\u00002\u00020\u0001:\u0002\f\rB\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0013\u0010\n\u001a\u00020\u00062\b\u0010\u000b\u001a\u0004\u0018\u00010\u0001H\u0096\u0002R\u0011\u0010\u0005\u001a\u00020\u00068F\u00a2\u0006\u0006\u001a\u0004\b\u0005\u0010\u0007R\u0016\u0010\u0002\u001a\u00020\u00038\u0006X\u0087\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\b\u0010\t\u00a8\u0006\u000e"},
        d2 = {"Lfm/welvilin/live/model/data/token/RtcToken;", "", "token", "", "(Ljava/lang/String;)V", "isValid", "", "()Z", "getToken", "()Ljava/lang/String;", "equals", "other", "Auth", "Role", "live-model_release"}
)
public final class RtcToken {
    public final boolean isValid() {
        return !TextUtils.isEmpty(this.token);
    }

    @SerializedName("room_token")
    public final String token;

    public final String getToken() {
        return this.token;
    }

    public RtcToken(String token) {
        Intrinsics.checkParameterIsNotNull(token, "token");
        this.token = token;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof RtcToken) {
            return TextUtils.equals(this.token, ((RtcToken)other).token);
        } else {
            return super.equals(other);
        }
    }

    @Metadata(
            mv = {1, 1, 16},
            d1 = {"\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0003\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0007"},
            d2 = {"Lfm/welvilin/live/model/data/token/RtcToken$Role;", "", "()V", "PUBLISHER", "", "SUBSCRIBER", "UNKNOWN", "live-model_release"}
    )
    public static final class Role {
        public static final int UNKNOWN = -1;
        public static final int SUBSCRIBER = 0;
        public static final int PUBLISHER = 1;
        public static final RtcToken.Role INSTANCE;

        static {
            RtcToken.Role role = new RtcToken.Role();
            INSTANCE = role;
        }
    }

    @Metadata(
            mv = {1, 1, 16},
            d1 = {"\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0002\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0006"},
            d2 = {"Lfm/welvilin/live/model/data/token/RtcToken$Auth;", "", "()V", "NORMAL", "", "PUBLISH", "live-model_release"}
    )
    public static final class Auth {
        public static final int NORMAL = 0;
        public static final int PUBLISH = 1;
        public static final RtcToken.Auth INSTANCE;

        static {
            RtcToken.Auth auth = new RtcToken.Auth();
            INSTANCE = auth;
        }
    }
}
