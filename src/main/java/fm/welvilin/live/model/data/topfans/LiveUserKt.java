package fm.welvilin.live.model.data.topfans;

import kotlin.Metadata;

@Metadata(
        mv = {1, 1, 16},
        d1 = {"\0\n\n\0\n\u0002\u0010\u000e\n\u0002\b\u0003\"\u000e\u0010\0\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0002\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0003\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0004"},
        d2 = {"TYPE_DAILY_RANKLIST", "", "TYPE_ONLINE", "TYPE_TOTAL_RANKLIST", "live-model_release"}
)
public final class LiveUserKt {
    public static final String TYPE_TOTAL_RANKLIST = "weekly";
    public static final String TYPE_DAILY_RANKLIST = "daily";
    public static final String TYPE_ONLINE = "online";
}
