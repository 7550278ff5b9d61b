package fm.welvilin.live.model.data.record;

import java.io.File;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(
        mv = {1, 1, 16},
        d1 = {"\0 \n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0010\t\n\u0002\b\u0005\u0018\u00002\u00020\u0001B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006R\u000e\u0010\u0007\u001a\u00020\bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\t\u0010\nR\u0011\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\u000b\u0010\f\u00a8\u0006\r"},
        d2 = {"Lfm/welvilin/live/model/data/record/RecordFile;", "", "file", "Ljava/io/File;", "roomName", "", "(Ljava/io/File;Ljava/lang/String;)V", "begin", "", "getFile", "()Ljava/io/File;", "getRoomName", "()Ljava/lang/String;", "live-model_release"}
)
public final class RecordFile {
    public final long begin;
    public final File file;
    public final String roomName;

    public final File getFile() {
        return this.file;
    }

    public final String getRoomName() {
        return this.roomName;
    }

    public RecordFile(File file, String roomName) {
        Intrinsics.checkParameterIsNotNull(file, "file");
        Intrinsics.checkParameterIsNotNull(roomName, "roomName");
        this.file = file;
        this.roomName = roomName;
        this.begin = System.currentTimeMillis();
    }
}
