/*
 * Represents a store purchase in a form that can be sent as JSON, turned into a key-value map or
 * passed through a Parcel. fromPurchase copies the billing library's Purchase into this type.
 * toMap builds the map with keys that mostly match the Gson names. The Parcel constructor must
 * read fields in the same order writeToParcel writes them.
 */
package fm.welvilin.audio.radio.podcast.data.iap;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.billingclient.api.Purchase;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class WelviLinPurchase implements Parcelable {
    @SerializedName("order_id")
    public String orderId;
    @SerializedName("package_name")
    public String packageName;
    @SerializedName("product_id")
    public String productId;
    @SerializedName("purchase_time")
    public long purchaseTime;
    @SerializedName("payment_state")
    public int purchaseState;
    @SerializedName("auto_renewing")
    public boolean autoRenewing;
    @SerializedName("payment_token")
    public String purchaseToken;

    /**
     * Copies the order id, package, SKU, time, auto-renew flag and token from the billing
     * Purchase. purchaseState is always set to 0 here, whatever state the source purchase reports.
     */
    public static WelviLinPurchase fromPurchase(Purchase purchase) {
        WelviLinPurchase welviLinPurchase = new WelviLinPurchase();

        welviLinPurchase.orderId = purchase.getOrderId();
        welviLinPurchase.packageName = purchase.getPackageName();
        welviLinPurchase.productId = purchase.getSku();
        welviLinPurchase.purchaseTime = purchase.getPurchaseTime();
        welviLinPurchase.purchaseState = 0;
        welviLinPurchase.autoRenewing = purchase.isAutoRenewing();
        welviLinPurchase.purchaseToken = purchase.getPurchaseToken();

        return welviLinPurchase;
    }

    /**
     * Prints every field, token included, in a fixed brace-delimited layout.
     */
    @Override
    public String toString() {
        return "WelviLinPurchase{" +
                "orderId='" + orderId + '\'' +
                ", packageName='" + packageName + '\'' +
                ", productId='" + productId + '\'' +
                ", purchaseTime=" + purchaseTime +
                ", purchaseState=" + purchaseState +
                ", autoRenewing=" + autoRenewing +
                ", purchaseToken='" + purchaseToken + '\'' +
                '}';
    }

    public final HashMap<String, Object> toMap() {
        HashMap<String, Object> map = new HashMap<>();

        map.put("order_id", orderId);
        map.put("package_name", packageName);
        map.put("product_id", productId);
        map.put("purchase_time", purchaseTime);
        map.put("purchase_state", purchaseState);
        map.put("auto_renewing", autoRenewing);
        map.put("payment_token", purchaseToken);

        return map;
    }

    /**
     * The no-argument constructor that fromPurchase uses before filling the fields one by one.
     */
    public WelviLinPurchase() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderId);
        dest.writeString(this.packageName);
        dest.writeString(this.productId);
        dest.writeLong(this.purchaseTime);
        dest.writeInt(this.purchaseState);
        // A boolean is written as one byte, 1 or 0. The Parcel constructor treats any non-zero
        // byte as true.
        dest.writeByte(this.autoRenewing ? (byte) 1 : (byte) 0);
        dest.writeString(this.purchaseToken);
    }

    /**
     * Mirrors writeToParcel: string, string, string, long, int, byte, string. A read of the wrong
     * width in any slot would garble every value after it.
     */
    public WelviLinPurchase(Parcel in) {
        this.orderId = in.readString();
        this.packageName = in.readString();
        this.productId = in.readString();
        this.purchaseTime = in.readLong();
        this.purchaseState = in.readInt();
        this.autoRenewing = in.readByte() != 0;
        this.purchaseToken = in.readString();
    }

    public static final Parcelable.Creator<WelviLinPurchase> CREATOR = new Parcelable.Creator<WelviLinPurchase>() {
        @Override
        public WelviLinPurchase createFromParcel(Parcel source) {
            return new WelviLinPurchase(source);
        }

        @Override
        public WelviLinPurchase[] newArray(int size) {
            return new WelviLinPurchase[size];
        }
    };
}
