package app.report;

import d.k.e.z.b;

import p3.u.b.p;

/**
 * Base for report payloads; itemType is final and set only by the constructor.
 */
public abstract class ReportData {
    @b("item_type")
    public final String itemType;

    public ReportData(String type) {
        p.d(type, "type");
        this.itemType = type;
    }
}
