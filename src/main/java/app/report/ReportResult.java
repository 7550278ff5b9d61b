/*
 * Reply from the report call, with its processed flag read from the processed key;
 * ProcessedResultPredicate tests that flag.
 */
package app.report;

import com.google.gson.annotations.SerializedName;

public final class ReportResult {
    @SerializedName("processed")
    public final boolean processed;

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ReportResult) {
                ReportResult reportResult = (ReportResult) obj;
                if (this.processed == reportResult.processed) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Hashes true to 1 and false to 0, which matches equals because equals compares only the flag.
     */
    @Override
    public final int hashCode() {
        boolean z = this.processed;
        if (z) {
            z = true;
        }
        return (z ? 1 : 0);
    }

    @Override
    public final String toString() {
        // Yields text like ReportResult(processed=true).
        StringBuilder stringBuilder = new StringBuilder("ReportResult(processed=");
        stringBuilder.append(this.processed);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    /**
     * The flag is final and is set only here.
     */
    public ReportResult(boolean processed) {
        this.processed = processed;
    }
}
