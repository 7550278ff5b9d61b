/*
 * Base for the report items. It holds the item type that Gson writes as item_type, and its
 * constructor rejects a null type.
 */
package app.report;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public abstract class ReportData {
    @SerializedName("item_type")
    public final String itemType;

    public ReportData(String type) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        this.itemType = type;
    }
}
