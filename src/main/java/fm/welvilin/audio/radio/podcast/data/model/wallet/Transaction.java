/*
 * Holds one wallet transaction in public fields and passes it between screens as a Parcelable.
 * writeToParcel writes the eight strings and then the two longs, and the Parcel constructor reads
 * them back in that same order. CREATOR is what Android uses to rebuild the object from a Parcel.
 */
package fm.welvilin.audio.radio.podcast.data.model.wallet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One wallet transaction; note is a JSON TransactionNote. Parcelled to the detail page, in the
 * order writeToParcel writes.
 */
public class Transaction implements Parcelable {

    public String txid;
    public String from_address;
    public String to_address;
    public String token_amount;
    public String token_symbol;
    public String fee;
    public String state;
    public String note;
    public long create_at;
    public long update_at;

    /**
     * Android's entry point for unparcelling: each object is rebuilt by the Parcel constructor,
     * and newArray only makes an empty array of the given size.
     */
    public static final Creator<Transaction> CREATOR = new Creator<Transaction>() {
        public Transaction createFromParcel(Parcel in) {
            return new Transaction(in);
        }

        public Transaction[] newArray(int size) {
            return new Transaction[size];
        }
    };

    /**
     * Reads in writeToParcel's exact order; moving or adding a field on one side alone shifts
     * every later read, so later fields receive the wrong values.
     */
    public Transaction(Parcel in) {
        txid = in.readString();
        from_address = in.readString();
        to_address = in.readString();
        token_amount = in.readString();
        token_symbol = in.readString();
        fee = in.readString();
        state = in.readString();
        note = in.readString();
        create_at = in.readLong();
        update_at = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(txid);
        dest.writeString(from_address);
        dest.writeString(to_address);
        dest.writeString(token_amount);
        dest.writeString(token_symbol);
        dest.writeString(fee);
        dest.writeString(state);
        dest.writeString(note);
        dest.writeLong(create_at);
        dest.writeLong(update_at);
    }

    /**
     * No file descriptors are written, so no flags are returned.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getTxid() {
        return txid;
    }

    public String getFrom_address() {
        return from_address;
    }

    public String getTo_address() {
        return to_address;
    }

    public String getToken_amount() {
        return token_amount;
    }

    public String getToken_symbol() {
        return token_symbol;
    }

    public String getFee() {
        return fee;
    }

    public String getState() {
        return state;
    }

    public String getNote() {
        return note;
    }

    public long getCreate_at() {
        return create_at;
    }

    public long getUpdate_at() {
        return update_at;
    }
}
