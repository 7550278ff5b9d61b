/*
 * Record of one slice of a file being uploaded in segments. It holds the file, its total size, a
 * session id, the slice's index, the slice's byte offset and length, its upload status and a byte
 * counter. status and bytesWritten are mutable, and equals and hashCode cover every field,
 * including these two.
 */
package app.live.upload.segment;

import fm.welvilin.live.ui.utils.upload.UploadStatus;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class SegmentFileData {
    /**
     * Apart from status, the only non-final field; it starts at 0 unless the constructor is given
     * a value and the mask leaves it alone.
     */
    public long bytesWritten;
    public final File file;
    public final long fileSize;
    public final int index;
    /**
     * The number of bytes this segment spans from offset; SegmentRequestBody reports it as the
     * content length.
     */
    public final long length;
    /**
     * Start position in file; for example, with UploadConfig's 5242880-byte chunks, index 1 would
     * start at offset 5242880.
     */
    public final long offset;
    /**
     * SessionIdMapper reads this from the first segment of a list, and CheckUploadMapper uses it
     * to check the upload.
     */
    public final String sessionId;
    /**
     * NextPendingSegmentMapper selects segments whose status is INIT and switches them to
     * UPLOADING.
     */
    public UploadStatus status;

    /**
     * Mask-taking form of the constructor; no mask bit other than 0x80 is read.
     */
    public SegmentFileData(File file2, long j, String str, int i, UploadStatus uploadStatus, long j2, long j3, long j4, int i2) {
        // bit 0x80 of the mask means bytesWritten was not given
        j4 = (i2 & 128) != 0 ? 0 : j4;
        Intrinsics.checkParameterIsNotNull(file2, "file");
        Intrinsics.checkParameterIsNotNull(str, "sessionId");
        Intrinsics.checkParameterIsNotNull(uploadStatus, "status");
        this.file = file2;
        this.fileSize = j;
        this.sessionId = str;
        this.index = i;
        this.status = uploadStatus;
        this.offset = j2;
        this.length = j3;
        this.bytesWritten = j4;
    }

    /** The Kotlin form, every value given (SegmentSplitter). */
    public SegmentFileData(File file2, long j, String str, int i, UploadStatus uploadStatus, long j2, long j3, long j4) {
        this(file2, j, str, i, uploadStatus, j2, j3, j4, 0);
    }

    public final void setStatus(UploadStatus uploadStatus) {
        Intrinsics.checkParameterIsNotNull(uploadStatus, "<set-?>");
        this.status = uploadStatus;
    }

    /**
     * Compares all eight fields: the file, session id and status through Intrinsics.areEqual, and
     * the numbers with ==.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SegmentFileData) {
                SegmentFileData segmentFileData = (SegmentFileData) obj;
                if (Intrinsics.areEqual(this.file, segmentFileData.file)) {
                    if ((this.fileSize == segmentFileData.fileSize) && Intrinsics.areEqual((Object) this.sessionId, (Object) segmentFileData.sessionId)) {
                        if ((this.index == segmentFileData.index) && Intrinsics.areEqual(this.status, segmentFileData.status)) {
                            if (this.offset == segmentFileData.offset) {
                                if (this.length == segmentFileData.length) {
                                    if (this.bytesWritten == segmentFileData.bytesWritten) {
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Combines the same eight fields with the usual multiply-by-31 scheme, in constructor order,
     * with a null reference contributing 0.
     */
    public int hashCode() {
        File file2 = this.file;
        int fileHash = ((file2 != null ? file2.hashCode() : 0) * 31 + Long.hashCode(this.fileSize)) * 31;
        String str = this.sessionId;
        int hashCode = (((fileHash + (str != null ? str.hashCode() : 0)) * 31) + this.index) * 31;
        UploadStatus uploadStatus = this.status;
        return ((((hashCode + (uploadStatus != null ? uploadStatus.hashCode() : 0)) * 31 + Long.hashCode(this.offset)) * 31
                + Long.hashCode(this.length)) * 31) + Long.hashCode(this.bytesWritten);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("SegmentFileData(file=");
        sb.append(this.file);
        sb.append(", fileSize=");
        sb.append(this.fileSize);
        sb.append(", sessionId=");
        sb.append(this.sessionId);
        sb.append(", index=");
        sb.append(this.index);
        sb.append(", status=");
        sb.append(this.status);
        sb.append(", offset=");
        sb.append(this.offset);
        sb.append(", length=");
        sb.append(this.length);
        sb.append(", bytesWritten=");
        sb.append(this.bytesWritten);
        sb.append(")");
        return sb.toString();
    }
}
