package fm.welvilin.audio.radio.podcast.ui.personal;

import kotlin.Metadata;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Metadata(d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\u0010\n\0\n\u0002\u0010\b\n\u0002\b\t\b\u0086\u0001\u0018\0 \u000b2\b\u0012\u0004\u0012\u00020\u00000\u0001:\u0001\u000bB\u000f\b\u0002\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0006\u0010\u0007\u001a\u00020\0R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006j\u0002\b\bj\u0002\b\tj\u0002\b\n\u00a8\u0006\f", d2 = {"Lfm/welvilin/audio/radio/podcast/ui/personal/EpisodesListUIStyle;",
        "", "value", "", "(Ljava/lang/String;II)V", "getValue", "()I", "next", "LIST", "GROUP_LIST", "GRID",
        "Companion", "app_gpRelease"}, mv = {1, 1, 16})
public enum EpisodesListUIStyle {
    LIST(1),
    GROUP_LIST(2),
    GRID(4);

    public static final Companion Companion = new Companion(null);
    public final int value;

    EpisodesListUIStyle(int value) {
        this.value = value;
    }

    public static final EpisodesListUIStyle translate(Integer value) {
        return Companion.fromValue(value);
    }

    /**
     * Return the next style
     */
    public final EpisodesListUIStyle next() {
        int ordinal = ordinal();
        EpisodesListUIStyle style;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new NoWhenBranchMatchedException();
                }
                style = LIST;
            } else {
                style = GRID;
            }
        } else {
            style = GROUP_LIST;
        }
        return style;
    }

    public final int getValue() {
        return this.value;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final EpisodesListUIStyle fromValue(Integer value) {
            int listValue = EpisodesListUIStyle.LIST.getValue();
            EpisodesListUIStyle style;
            if (value == null || value.intValue() != listValue) {
                int groupListValue = EpisodesListUIStyle.GROUP_LIST.getValue();
                if (value == null || value.intValue() != groupListValue) {
                    int gridValue = EpisodesListUIStyle.GRID.getValue();
                    style = value == null || value.intValue() != gridValue ? EpisodesListUIStyle.LIST
                            : EpisodesListUIStyle.GRID;
                } else {
                    style = EpisodesListUIStyle.GROUP_LIST;
                }
            } else {
                style = EpisodesListUIStyle.LIST;
            }
            return style;
        }
    }
}
