package app.report;

import d.k.e.z.b;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base for report payloads; itemType is final and set only by the constructor.
 */
public abstract class ReportData {
    @b("item_type")
    public final String itemType;

    public ReportData(String type) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        this.itemType = type;
    }
}
