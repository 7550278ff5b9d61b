package fm.welvilin.meditation.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.Metadata;

@Metadata(d1 = "\0\n\n\u0002\u0018\u0002\n\u0002\u0010\u001b\n\0\b\u0087\u0002\u0018\u00002\u00020\u0001B\0\u00a8\u0006\u0002", d2 = {"Lfm/welvilin/meditation/utils/LogPriority;", "", "meditation_release"}, mv = {1, 1, 16})
@Retention(RetentionPolicy.SOURCE)
public @interface LogPriority {
}
