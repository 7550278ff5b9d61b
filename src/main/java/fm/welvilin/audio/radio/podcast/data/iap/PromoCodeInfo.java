/*
 * Holds a promo-code offer read from JSON through Gson field names, and moves it between Android
 * components as a Parcelable. Parcel writing and reading go field by field in a fixed order, with
 * the nested actions object carried as a Serializable. Validity is checked by handing the internal
 * product id to a premium check elsewhere.
 */
package fm.welvilin.audio.radio.podcast.data.iap;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PromoCodeInfo implements Parcelable {
    @SerializedName("package_name")
    public String packageName;
    @SerializedName("internal_product_id")
    public String internalProductId;
    @SerializedName("product_id")
    public String productId;
    @SerializedName("payment_type")
    public String paymentType;
    @SerializedName("promo_product_id")
    public String promoProductId;
    @SerializedName("promo_payment_type")
    public String promoPaymentType;
    @SerializedName("product_uri")
    public String productUri;
    @SerializedName("promo_code")
    public String promoCode;
    @SerializedName("uri")
    public String uri;

    /**
     * Wraps internalProductId, which may be null, in a one-element list and returns whatever
     * AppUtils.isPremium decides for it. No other field is looked at.
     */
    public boolean isValid() {
        ArrayList<String> ids = new ArrayList<>();

        ids.add(internalProductId);

        return app.deeplink.AppUtils.isPremium(ids);
    }

    @SerializedName("actions")
    public Actions actions;

    /**
     * Non-static inner class, so each instance is tied to an enclosing PromoCodeInfo; it is
     * parcelled through Java serialization, not as its own Parcelable.
     */
    public class Actions implements Serializable {
        @SerializedName("view")
        public String view;
    }


    /**
     * Reads the fields in exactly the order writeToParcel writes them: nine strings, then the
     * serialized actions. Adding or reordering a field on one side without the other shifts every
     * later value.
     */
    public PromoCodeInfo(Parcel in) {
        this.packageName = in.readString();
        this.internalProductId = in.readString();
        this.productId = in.readString();
        this.paymentType = in.readString();
        this.promoProductId = in.readString();
        this.promoPaymentType = in.readString();
        this.productUri = in.readString();
        this.promoCode = in.readString();
        this.uri = in.readString();
        this.actions = (PromoCodeInfo.Actions) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int defaultFlags) {
        dest.writeString(this.packageName);
        dest.writeString(this.internalProductId);
        dest.writeString(this.productId);
        dest.writeString(this.paymentType);
        dest.writeString(this.promoProductId);
        dest.writeString(this.promoPaymentType);
        dest.writeString(this.productUri);
        dest.writeString(this.promoCode);
        dest.writeString(this.uri);
        dest.writeSerializable(this.actions);
    }

    /**
     * Lets Android rebuild instances and typed arrays from a Parcel, for example when one is
     * passed in an Intent extra.
     */
    public static final Parcelable.Creator<PromoCodeInfo> CREATOR = new Parcelable.Creator<PromoCodeInfo>() {
        @Override
        public PromoCodeInfo createFromParcel(Parcel source) {
            return new PromoCodeInfo(source);
        }

        @Override
        public PromoCodeInfo[] newArray(int size) {
            return new PromoCodeInfo[size];
        }
    };
}
