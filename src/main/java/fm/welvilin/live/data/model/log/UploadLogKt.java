package fm.welvilin.live.data.model.log;

import java.util.regex.Pattern;

import kotlin.Metadata;

@Metadata(d1 = {"\0\u0012\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\b\"\u0016\u0010\0\u001a\n \u0002*\u0004\u0018\u00010\u00010\u0001X\u0082\u0004\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0003\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0005\u001a\u00020\u0004X\u0082D\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0006\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0007\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0\"\u000e\u0010\b\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0\"\u000e\u0010\t\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0\"\u000e\u0010\n\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u000b\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0\u00a8\u0006\f"}, d2 = {"ANONYMOUS_CLASS", "Ljava/util/regex/Pattern;", "kotlin.jvm.PlatformType", "ASSERT", "", "CALL_STACK_INDEX", "DEBUG", "DISPLAY_LOG_PRIORITY", "ERROR", "INFO", "VERBOSE", "WARN", "app_gpRelease"}, mv = {1, 1, 16})
public final class UploadLogKt {
    // Matches the trailing numeric suffixes of anonymous class names, e.g. "$1$2".
    public static final Pattern ANONYMOUS_CLASS = Pattern.compile("(\\$\\d+)+$");
    public static final int ASSERT = 7;
    public static final int CALL_STACK_INDEX = 5;
    public static final int DEBUG = 3;
    public static final int DISPLAY_LOG_PRIORITY = 2;
    public static final int ERROR = 6;
    public static final int INFO = 4;
    public static final int VERBOSE = 2;
    public static final int WARN = 5;
}
